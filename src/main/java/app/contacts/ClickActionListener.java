/*
 * Handles a tap on a ringtone option through the shared RingtoneHelper. The default option marks
 * its check, saves the default file's path to preferences and prepares that file. The other option
 * opens the music picker and sends the picker's result back through a PermissionPresenter.
 */
package app.contacts;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.MusicPickerActivity;

import launcher.ActivityLauncher;
import prefs.PrefsStore;
import helpers.RingtoneHelper;

import java.io.File;

// Ringtone option clicks: kind 0 selects the bundled default ringtone, any other kind
// opens the music picker.
public final class ClickActionListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; only 0 is tested, so every other value opens the picker.
     */
    public final int kind;
    public final RingtoneHelper owner;
    public ClickActionListener(RingtoneHelper owner, int kind) {
        this.kind = kind; this.owner = owner;
    }

@Override

    public final void onClick(View view) {

              {
                RingtoneHelper selector = owner;
                switch (kind) {
                  case 0:
                    selector.showSelected((AppCompatImageView) selector.defaultCheck);
                    // The preference holds the absolute path of a file in the app's private files
                    // directory, and the same File is then handed to prepareDefaultRingtone.
                    File file = new File(((Activity) selector.activity).getFilesDir(), "fake_def_ring_tone.mp3");
                    ((PrefsStore) selector.prefs).putString("PREF_FC_RINGTONE", file.getAbsolutePath());
                    selector.prepareDefaultRingtone(file);
                    return;
                  default:
                    ActivityLauncher activityLauncher = (ActivityLauncher) selector.launcher;
                    // Kind 1 makes PermissionPresenter.onResult handle the picker result for this
                    // same helper.
                    activityLauncher.launch(new Intent((Activity) selector.activity, (Class<?>) MusicPickerActivity.class), new PermissionPresenter(1, selector));
                    return;
                }
            }
    }
}
