/*
 * Click handler for the fake call settings screen, with kind choosing the action. Kind 0 goes
 * back. Kind 1 reloads the saved caller name, number and photo from preferences into the editor
 * and shows the caller info section. Kind 2 shows the ringtone section, and any other kind the
 * schedule section.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.FakeCallSettingActivity;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import androidx.core.content.ContextCompat;
import fakecall.FakeCallViewState;

import java.util.Locale;

public final class FakeCallClickListener implements View.OnClickListener {
    public final int kind;
    public final FakeCallSettingActivity activity;

    public FakeCallClickListener(FakeCallSettingActivity fakeCallSettingActivity, int kind) {
        this.kind = kind;
        this.activity = fakeCallSettingActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                FakeCallViewState input = activity.inputController;
                // "XYZ" and "0123456789" are used when nothing has been saved yet.
                input.name = input.prefs.getString("PREF_FC_NAME", "XYZ");
                input.number = input.prefs.getString("PREF_FC_NUMBER", "0123456789");
                input.nameInput.setText(input.name);
                input.numberInput.setText(input.number);
                // The avatar shows the name's first letter, upper-cased in the default locale, or
                // an empty string for an empty name; "anna" shows "A".
                input.avatarView.showText(ContextCompat.getColor(input.activity, R.color.img_back_color), TextUtils.isEmpty(input.name) ? "" : input.name.substring(0, 1).toUpperCase(Locale.getDefault()));
                String imagePath = input.prefs.getString("PREF_FC_IMAGE", null);
                // A stored path means a photo exists: the remove button is shown and the file is
                // decoded into the avatar. Without a path, the photo is cleared and the button
                // hidden.
                input.hasImage = imagePath != null;
                if (imagePath == null) {
                    input.photo = null;
                    input.removeButton.setVisibility(View.GONE);
                } else {
                    input.removeButton.setVisibility(View.VISIBLE);
                    Bitmap decodeFile = BitmapFactory.decodeFile(imagePath);
                    input.photo = decodeFile;
                    input.avatarView.setImageBitmap(decodeFile);
                }
                // Only after the fields are filled is the caller info section shown with its
                // title.
                activity.showSection(activity.callerInfoLayout, 0, activity.getString(R.string.caller_info));
                return;
            case 2:
                activity.showSection(activity.ringToneLayout, 8, activity.getString(R.string.set_ringtone));
                return;
            default:
                activity.showSection(activity.scheduleLayout, 8, activity.getString(R.string.schedule_call));
                return;
        }
    }
}
