package helpers;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.torteren.calling.iphone.dialer.callingscreen.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import launcher.ActivityLauncher;
import prefs.PrefsStore;

/**
 * The ringtone section of the fake call settings: the bundled tone or a track picked in
 * MusicPickerActivity (rows loutDefault and loutCustom, each with a check mark). The chosen file's
 * path is kept as PREF_FC_RINGTONE; FakeCallNotifier plays it.
 */
public class RingtoneHelper {
    public Activity activity;
    public PrefsStore prefs;
    public ActivityLauncher launcher;
    public RelativeLayout defaultRow;
    public RelativeLayout customRow;
    public AppCompatImageView defaultCheck;
    public AppCompatImageView customCheck;

    /**
     * Shows the check mark of the chosen row (defaultCheck or customCheck) and hides the other.
     */
    public final void showSelected(AppCompatImageView check) {
        // Passing any view other than the two marks hides both.
        defaultCheck.setVisibility(check == defaultCheck ? View.VISIBLE : View.INVISIBLE);
        customCheck.setVisibility(check == customCheck ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Copies the bundled ringtone (res/raw/fake_def_ring_tone.mp3) into the file, unless it is
     * already there; the notification reads it from the app's files through the FileProvider.
     */
    public final void prepareDefaultRingtone(File file) {
        // An empty file is written again; any non-empty file is kept as it is.
        if (file.exists() && file.length() > 0) {
            return;
        }
        // try-with-resources closes both streams even when the copy fails part way.
        try (InputStream in = activity.getResources().openRawResource(R.raw.fake_def_ring_tone);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // Failures are only logged, so callers cannot rely on the file existing afterwards.
            e.printStackTrace();
        }
    }
}
