package app.listeners;

import com.google.android.material.slider.Slider;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.CallAnnouncerActivity;

/**
 * Change listener of the announcer's two sliders: flags 0 is the speech rate, 1 the pitch. The
 * value goes to the activity (saved by its Save action) and to the test engine at once.
 */
public final class AnnouncerCallback implements Slider.OnChangeListener {
    public final int flags;
    public final CallAnnouncerActivity pActivity;

    public AnnouncerCallback(CallAnnouncerActivity activity, int flags) {
        this.flags = flags;
        this.pActivity = activity;
    }

    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        CallAnnouncerActivity activity = this.pActivity;
        // As when the screen loads, a value of zero or less is raised to 0.1 for the engine.
        if (value <= 0.0f) {
            value = 0.1f;
        }
        if (this.flags == 0) {
            activity.speechRate = value;
            activity.textToSpeech.setSpeechRate(value);
        } else {
            activity.speechPitch = value;
            activity.textToSpeech.setPitch(value);
        }
    }
}
