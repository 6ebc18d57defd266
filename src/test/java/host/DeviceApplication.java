package host;

import android.provider.Settings;

import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Application.PhoneApplication;

/**
 * The app's own Application, started the way a device starts it. Robolectric's device has no
 * ANDROID_ID, which every real device has and PhoneApplication derives its key from, so one is set
 * first.
 */
public class DeviceApplication extends PhoneApplication {
    @Override
    public void attachBaseContext(android.content.Context base) {
        super.attachBaseContext(base);
        // A fixed value, so the key that PhoneApplication derives from it is the same on every
        // run.
        Settings.Secure.putString(base.getContentResolver(), Settings.Secure.ANDROID_ID, "5a3c9e17d2b04f68");
    }
}
