/*
 * Handles the buttons of the call-announcer screen. The flags value given at construction picks
 * the action: 0 goes back, and 1 writes the activity's announcer fields to the preference store
 * and then goes back. Any other value opens a single-choice dialog of announcement counts. Those
 * fields are filled while the user edits, by AnnouncerTextWatcher for the texts and
 * AnnouncerCallback for rate and pitch, so Save only stores what they have already recorded. The
 * count dialog passes the picked row to an AnnouncementCountHolder through a
 * SelectionClickListener.
 */
package app.listeners;

import android.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.core.content.ContextCompat;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.CallAnnouncerActivity;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import app.telephony.AnnouncementCountHolder;
import prefs.PrefsStore;
import ui.listeners.SelectionClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AnnouncerClickListener implements View.OnClickListener {
    public final int flags;
    public final CallAnnouncerActivity annActivity;

    public AnnouncerClickListener(CallAnnouncerActivity annActivity, int flags) {
        this.flags = flags;
        this.annActivity = annActivity;
    }

    @Override
    public final void onClick(View view) {
        int index = flags;
        CallAnnouncerActivity activity = annActivity;

        switch (index) {
            case 0:
                activity.onBackPressed();
                break;

            case 1:
                // Save all announcer settings, then leave the screen.
                PrefsStore prefs = activity.prefs;

                prefs.putString("txt_before", activity.beforeText);
                prefs.putString("txt_after", activity.afterText);
                prefs.putBoolean("speak_name", activity.speakNameSwitch.isChecked());
                prefs.putBoolean("speak_unknown", activity.unknownNumberSwitch.isChecked());
                prefs.putBoolean("speak_in_vibrate", activity.vibrateSwitch.isChecked());
                prefs.putBoolean("speak_in_silent", activity.silentSwitch.isChecked());
                prefs.putString("speak_count", activity.speakCount);

                // Rate and pitch are floats, so they are written through the store's editor
                // directly. Each put is followed by its own synchronous commit.
                prefs.editor.putFloat("speech_rate", activity.speechRate);
                prefs.editor.commit();
                prefs.editor.putFloat("speech_pitch", activity.speechPitch);
                prefs.editor.commit();

                activity.onBackPressed();
                break;

            default:
                // Let the user pick how many times the caller is announced.
                String[] speeds = {"1","2","3","4","5","6","7","8","9","10"};

                List<String> speedList = Arrays.asList(speeds);

                // A stored count of "3" gives row 2. A count that is null or not one of "1" to
                // "10" gives -1, which leaves no row preselected.
                int index2 = speedList.indexOf(activity.speakCount);

                AnnouncementCountHolder listener =
                        new AnnouncementCountHolder(25, activity);

                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyDialogTheme);

                // Masking with 0x00ffffff drops the alpha byte, and the remaining 24 bits become
                // six lowercase hex digits for the font tag. For example, an opaque 0xFF112233
                // gives "#112233".
                String hex = String.format(
                        "#%06x",
                        (ContextCompat.getColor(activity, R.color.black) & 0x00ffffff)
                );

                CharSequence title = Html.fromHtml(
                        "<font color='" + hex + "'>"
                                + "Announcement Count"
                                + "</font>"
                );

                builder.setTitle(title);

                // The selection listener gets its own ArrayList of the same ten strings, in the
                // same order as the adapter rows.
                ArrayList<String> items = new ArrayList<>(speedList);

                ArrayAdapter<String> adapter =
                        new ArrayAdapter<>(activity, R.layout.sort_dialog, speeds);

                builder.setSingleChoiceItems(
                        adapter,
                        index2,
                        new SelectionClickListener(listener, items)
                );

                AlertDialog dialog = builder.create();
                // A tap outside closes the dialog without a selection.
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();

                break;
        }
    }
}
