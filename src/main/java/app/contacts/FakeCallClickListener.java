/*
 * Handles the buttons of the fake call settings screen, chosen by mode, working on the shared
 * FakeCallViewState. Mode 0 stores the name, number and photo in PrefsStore and leaves the screen,
 * mode 1 drops the current photo and shows the name's initial instead, and any other mode opens
 * FavActivity to pick a contact, handing the result to a ClickCallback. A photo removed in mode 1
 * leaves the stored settings only on the next save, which then writes a null image path.
 */
package app.contacts;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.FakeCallSettingActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.FavActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.Costom_Views.CircularContactView;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import app.call.ClickCallback;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

import fakecall.FakeCallViewState;
import prefs.PrefsStore;
import launcher.ActivityLauncher;

/**
 * Click listener for saving fake call settings, removing the image and choosing a contact.
 */
public final class FakeCallClickListener implements View.OnClickListener {

    public final int mode;
    public final FakeCallViewState host;

    public FakeCallClickListener(FakeCallViewState host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                // Save fake call details
                ((PrefsStore) host.prefs).putString("PREF_FC_NAME", (String) host.name);
                ((PrefsStore) host.prefs).putString("PREF_FC_NUMBER", (String) host.number);

                // Save image
                if (host.photo != null) {
                    // The photo is kept under a fixed name in app storage; createNewFile leaves an
                    // existing file alone, but FileOutputStream truncates it, so each save
                    // replaces the last image.
                    File imageFile = new File(((FakeCallSettingActivity) host.activity).getFilesDir(), "fake_call_image.jpg");
                    // Any failure while writing stores a null path, so a failed write leaves no
                    // image path in the settings.
                    try {
                        imageFile.createNewFile();
                        FileOutputStream imageOut = new FileOutputStream(imageFile);
                        ((Bitmap) host.photo).compress(Bitmap.CompressFormat.JPEG, 100, imageOut);
                        imageOut.close();
                        ((PrefsStore) host.prefs).putString("PREF_FC_IMAGE", imageFile.getAbsolutePath());
                    } catch (Exception e) {
                        ((PrefsStore) host.prefs).putString("PREF_FC_IMAGE", null);
                        e.printStackTrace();
                    }
                } else
                    ((PrefsStore) host.prefs).putString("PREF_FC_IMAGE", null);

                // Exit
                ((FakeCallSettingActivity) host.activity).onBackPressed();
                break;
            }
            case 1: {
                // Set image to default
                host.hasImage = false;
                host.photo = null;
                // The avatar falls back to the first letter of the typed name, upper-cased in the
                // default locale, e.g. "maria" shows "M"; an empty name shows no letter.
                String name = ((AppCompatEditText) host.nameInput).getEditableText().toString();
                ((CircularContactView) host.avatarView).showText(ContextCompat.getColor((FakeCallSettingActivity) host.activity, R.color.img_back_color), TextUtils.isEmpty(name) ? "" : name.substring(0, 1).toUpperCase(Locale.getDefault()));
                ((AppCompatButton) host.removeButton).setVisibility(View.GONE);
                break;
            }
            default: {
                // Select contact
                Intent intent = new Intent((FakeCallSettingActivity) host.activity, FavActivity.class);
                // The picked contact comes back through ClickCallback mode 25, not through this
                // listener.
                intent.putExtra("from", "fromFakeCaller");
                ((ActivityLauncher) host.launcher).launch(intent, new ClickCallback(25, host));
                break;
            }
        }
    }
}
