/*
 * Reports the result of copying a ringtone on the music picker. On success it dismisses the
 * fake-call notification and stores the copied file's absolute path under "PREF_FC_RINGTONE". It
 * then returns RESULT_OK and closes the picker. On failure it only shows a toast and leaves the
 * picker open. The file is read only on the success path.
 */
package app.listeners;

import android.app.Activity;
import android.widget.Toast;

import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Main_Calling_Classess.NotificationHandlerService;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.MusicPickerActivity;

import java.io.File;

public final class RingtoneSaveTask implements Runnable {
    public final MusicPickerActivity pActivity;
    public final boolean isSuccess;
    public final File file;

    public RingtoneSaveTask(MusicPickerActivity pActivity, boolean isSuccess, File file) {
        this.pActivity = pActivity;
        this.isSuccess = isSuccess;
        this.file = file;
    }

    @Override
    public final void run() {
        MusicPickerActivity musicActivity = this.pActivity;
        if (this.isSuccess) {
            NotificationHandlerService.dismissFakeCallNotification(musicActivity, musicActivity.prefs);
            musicActivity.prefs.putString("PREF_FC_RINGTONE", this.file.getAbsolutePath());
            musicActivity.setResult(Activity.RESULT_OK);
            musicActivity.finish();
            return;
        }
        Toast toast = Toast.makeText(musicActivity, "Something went wrong!", Toast.LENGTH_SHORT);
        toast.show();
    }
}
