package speech;

import android.speech.tts.TextToSpeech;

import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Application.PhoneApplication;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.CallAnnouncerActivity;

import app.call.SpeechAnnouncer;

import java.util.Locale;

/**
 * Init listener of the app's TextToSpeech engines; kind picks the owner. 1: CallAnnouncerActivity's
 * test engine; 29: the announcer kept in PhoneApplication.speechManager, which speaks when ready.
 */
public class SpeechInitListener implements TextToSpeech.OnInitListener {
    /**
     * Only 1 is tested. Every other value takes the PhoneApplication branch.
     */
    public final int kind;
    public final Object target;

    public SpeechInitListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Sets the same fields as the (kind, target) constructor, with the arguments in the other
     * order.
     */
    public SpeechInitListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onInit(int status) {
        switch (kind) {
            case 1: {
                CallAnnouncerActivity activity = (CallAnnouncerActivity) target;
                // Without a working engine the test button could not say anything.
                if (status != TextToSpeech.SUCCESS || activity.textToSpeech == null) {
                    activity.testButton.setEnabled(false);
                    return;
                }
                // The language is set only on success, and it follows the device locale.
                activity.textToSpeech.setLanguage(Locale.getDefault());
                return;
            }
            default: {
                // Any kind other than 1 lands here, so target must then be the PhoneApplication.
                SpeechAnnouncer announcer = ((PhoneApplication) target).speechManager;
                // A failed engine or an announcer that is already gone means nothing is spoken.
                if (status == TextToSpeech.SUCCESS && announcer != null) {
                    announcer.speak();
                }
            }
        }
    }
}
