package androidx.activity;

import android.telecom.Call;

import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Application.PhoneApplication;
import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Main_Calling_Classess.FakeCallActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Service_Class.CallService;

import app.call.CallActionRunnable;
import app.contacts.DialpadView;
import app.contacts.KeypadHeightCheck;
import prefs.PrefsStore;

/**
 * App code that the build placed in this library package: one Runnable for three screens, picked
 * by kind. 23 starts the fake call screen's theme when it resumes, 24 follows a ringing call for
 * CallService, 27 measures the dialer's keypad once it is laid out.
 */
public final class CallScreenTask implements Runnable {
    public final int kind;
    public final Object target;

    public CallScreenTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Any kind other than 23 and 24 runs the 27 body.
        switch (kind) {
            case 23: {
                FakeCallActivity activity = (FakeCallActivity) target;
                if (activity.wallpaperView.player != null) {
                    // Back from onPause: the theme goes on where it stopped.
                    activity.wallpaperView.play();
                    return;
                }
                PrefsStore prefs = activity.prefs;
                // The theme set for all contacts; the fake caller has no contact theme.
                String themeUri = prefs.getBoolean("alvideo", false) ? prefs.getString("videouri", null) : null;
                CallActionRunnable.showCallTheme(activity.wallpaperView, activity.themeBackground, themeUri);
                return;
            }
            case 24: {
                // Runs on its own thread from onCallAdded while the new call rings. Once it stops
                // ringing (answered, declined or missed) the flash alert may fire again for the
                // next call and the caller announcement is stopped.
                CallService service = (CallService) target;
                // The call is read once. If currentCall later points at another call, this loop
                // still follows the first one. A null call skips the wait.
                Call call = service.currentCall;
                try {
                    while (call != null && call.getState() == Call.STATE_RINGING) {
                        // The state is polled every 500 ms, so the reset below can lag the end of
                        // ringing by up to half a second.
                        Thread.sleep(500L);
                    }
                } catch (InterruptedException e) {
                    // The interrupt flag is restored and the reset below still runs, so an
                    // interrupted wait never leaves the flash alert blocked.
                    Thread.currentThread().interrupt();
                }
                service.ledFlashed = false;
                // The application must be a PhoneApplication, or this cast throws.
                PhoneApplication application = (PhoneApplication) service.getApplicationContext();
                if (application.speechManager != null) {
                    PhoneApplication.stopSpeech(application);
                }
                return;
            }
            default: {
                // 27: posted by DialpadView once, after its first layout pass.
                DialpadView dialpadView = (DialpadView) target;
                // The heights are read at run time, after layout. Read before the first layout
                // pass, both would be 0.
                new KeypadHeightCheck(dialpadView, dialpadView.keypadLayout.getHeight(), dialpadView.phoneNumberView.getHeight()).run();
                return;
            }
        }
    }
}
