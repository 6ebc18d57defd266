/*
 * Handles taps on settings rows held by a TabBarHolder, and flips of two switches, through an
 * integer code fixed at construction. Most codes start an in-app screen. Others toggle stored
 * preferences through the holder, share a text message, open the privacy page in a browser or the
 * phone-accounts settings, or show a manufacturer-specific permission dialog. Flash and the
 * post-call screen each have two click codes plus a switch callback, all calling the same holder
 * toggle, so the setting changes from either the row or the switch.
 */
package app.contacts;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.telecom.TelecomManager;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.NotifacationViewActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.BlockListActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.ButtonThemeActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.CallAnnouncerActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.DarkModeActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.FakeCallSettingActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.QuickResponseActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.SpeedDialActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.WallpaperActivity;
import com.torteren.calling.iphone.dialer.callingscreen.R;
import com.suke.widget.SwitchButton;

import materialdialog.MaterialDialog;
import materialdialog.DialogBuilder;
import app.utils.AppUtils;
import prefs.PrefsStore;
import java.util.Objects;

public final class SettingsClickListener implements View.OnClickListener, SwitchButton.OnCheckedChangeListener {
    /**
     * Chooses the onClick case, and also whether onCheckedChanged acts; only 12 and 14 do.
     */
    public final int action;
    public final TabBarHolder owner;

    public SettingsClickListener(TabBarHolder tabBar, int action) {
        this.action = action;
        this.owner = tabBar;
    }

    /**
     * Codes 12 and 14 on the switches themselves (SwitchButton takes no click listener): a flip
     * by the user toggles the setting; a flip made by the toggle itself already matches it.
     */
    @Override
    public final void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // The defaults read here are false for flash and true for PostCallScreen. These must agree
        // with the defaults the holder's toggles use, or an unset preference would cause an extra
        // toggle.
        if (action == 12 && isChecked != owner.prefs.getBoolean("flash", false)) {
            owner.toggleFlash();
        } else if (action == 14 && isChecked != owner.prefs.getBoolean("PostCallScreen", true)) {
            owner.togglePostCallScreen();
        }
    }

    @Override
    public final void onClick(View view) {
        TabBarHolder holder = this.owner;
        switch (action){
            case 0:
                // requireNonNull throws a NullPointerException at once if owner is null; its
                // return value is unused.
                Objects.requireNonNull(holder);
                Activity activity = holder.activity;
                activity.startActivity(new Intent(activity, NotifacationViewActivity.class));
                return;
            case 1:
                Objects.requireNonNull(holder);
                activity = holder.activity;
                activity.startActivity(new Intent(activity, FakeCallSettingActivity.class));
                return;
            case 2:
                Objects.requireNonNull(holder);
                activity = holder.activity;
                activity.startActivity(new Intent(activity, WallpaperActivity.class));
                return;
            case 3:
                Objects.requireNonNull(holder);
                activity = holder.activity;
                activity.startActivity(new Intent(activity, ButtonThemeActivity.class));
                return;
            case 4:
                // The answer-side flag defaults to true, meaning left. On first use a tap
                // therefore stores false and shows Right; each later tap stores the opposite side
                // and labels it.
                PrefsStore prefs = holder.prefs;
                if (prefs.getBoolean("AnswerLeft", true)) {
                    prefs.putBoolean("AnswerLeft", Boolean.FALSE);
                    holder.buttonPosText.setText(Html.fromHtml("<b> Right</b>"));
                    return;
                }
                prefs.putBoolean("AnswerLeft", Boolean.TRUE);
                holder.buttonPosText.setText(Html.fromHtml("<b> Left</b>"));
                return;
            case 5:
                Objects.requireNonNull(holder);
                activity = holder.activity;
                activity.startActivity(new Intent(activity, DarkModeActivity.class));
                return;
            case 6:
                // Only four manufacturer names, compared case-insensitively, get a dialog; on any
                // other device this code does nothing.
                String manufacturer = holder.manufacturer;
                activity = holder.activity;
                if (manufacturer.equalsIgnoreCase("Xiaomi")) {
                    DialogBuilder builder = new DialogBuilder(activity);
                    builder.setCustomView(R.layout.xaomi_device_permission_dialog);
                    builder.cancelable = true;
                    builder.canceledOnTouchOutside = true;
                    MaterialDialog dialog = new MaterialDialog(builder);
                    // A transparent window background lets the custom layout's own shape show
                    // instead of the default dialog frame.
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    // Each button below gets a ui.listeners.SettingsClickListener code: 3, 4 and 5
                    // here, and 1, 0 and 2 in the other branches. The code selects that listener's
                    // action.
                    dialog.show();
                    ((TextView) dialog.view.findViewById(R.id.show_on_lock_screen)).setOnClickListener(new ui.listeners.SettingsClickListener(activity, dialog, 3));
                    ((TextView) dialog.view.findViewById(R.id.auto_start_permission)).setOnClickListener(new ui.listeners.SettingsClickListener(activity, dialog, 4));
                    ((TextView) dialog.view.findViewById(R.id.display_popup_window_permission)).setOnClickListener(new ui.listeners.SettingsClickListener(activity, dialog, 5));
                } else {
                    if (manufacturer.equalsIgnoreCase("Gionee")) {
                        DialogBuilder builder = new DialogBuilder(activity);
                        builder.setCustomView(R.layout.gionee_device_autostart_dialog);
                        builder.cancelable = true;
                        builder.canceledOnTouchOutside = true;
                        MaterialDialog dialog = new MaterialDialog(builder);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.show();
                        ((TextView) dialog.view.findViewById(R.id.grant_permission_now)).setOnClickListener(new ui.listeners.SettingsClickListener(activity, dialog, 1));
                    } else {
                        if (manufacturer.equalsIgnoreCase("Vivo")) {
                            DialogBuilder builder = new DialogBuilder(activity);
                            builder.setCustomView(R.layout.vivo_device_autostart_dialog);
                            builder.cancelable = true;
                            builder.canceledOnTouchOutside = true;
                            MaterialDialog dialog = new MaterialDialog(builder);
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            dialog.show();
                            TextView permissionView = (TextView) dialog.view.findViewById(R.id.auto_start_permission);
                            // The two strings are joined with a space and parsed as HTML, so
                            // markup inside the string resources renders as styled text.
                            permissionView.setText(Html.fromHtml(activity.getString(R.string.allow_auto_start_vivo) + " " + activity.getString(R.string.auto_start_vivo)), TextView.BufferType.SPANNABLE);
                            permissionView.setOnClickListener(new ui.listeners.SettingsClickListener(activity, dialog, 0));
                        } else {
                            if (manufacturer.equalsIgnoreCase("oppo")) {
                                DialogBuilder builder = new DialogBuilder(activity);
                                builder.setCustomView(R.layout.oppo_device_autostart_dialog);
                                builder.cancelable = true;
                                builder.canceledOnTouchOutside = true;
                                MaterialDialog dialog = new MaterialDialog(builder);
                                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                dialog.show();
                                ((TextView) dialog.view.findViewById(R.id.grant_permission_now)).setOnClickListener(new ui.listeners.SettingsClickListener(activity, dialog, 2));
                            }
                        }
                    }
                }
                return;
            case 7:
                AppUtils.launch(holder.activity);
                return;
            case 8:
                Objects.requireNonNull(holder);
                // A plain-text share is sent through a chooser titled "Share link using", so the
                // user picks the target app each time.
                Intent sendIntent =  new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT,"Now, you can enjoy iPhone Dialer in your Android Mobile Phone.\n\n" + "*Phone - iOS Contact Dialer*\n" + "_Try Now_ : " + "https://dialer-app.example/share");
                Intent shareIntent = Intent.createChooser(sendIntent, "Share link using");
                holder.activity.startActivity(shareIntent);
                return;
            case 9:
                activity = holder.activity;
                // If no app handles ACTION_VIEW for this address, startActivity throws and a toast
                // is shown instead.
                try {

                    Intent browserIntent  = new Intent(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse("https://dialer-app.example/privacy"));
                    activity.startActivity(browserIntent);
                    return;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, activity.getString(R.string.default_browser), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                    return;
                }
            case 10:
                Objects.requireNonNull(holder);
                // Opens the system screen for choosing calling accounts; no result is read back.
                Intent phoneIntent =  new Intent(TelecomManager.ACTION_CHANGE_PHONE_ACCOUNTS);
                holder.activity.startActivity(phoneIntent);
                return;
            // Codes 11 and 12 both toggle flash, and 13 and 14 both toggle the post-call screen;
            // 12 and 14 are also the codes onCheckedChanged acts on.
            case 11:
                holder.toggleFlash();
                return;
            case 12:
                holder.toggleFlash();
                return;
            case 13:
                holder.togglePostCallScreen();
                return;
            case 14:
                holder.togglePostCallScreen();
                return;
            case 15:
                Objects.requireNonNull(holder);
                activity = holder.activity;
                activity.startActivity(new Intent(activity, BlockListActivity.class));
                return;
            case 16:
                Objects.requireNonNull(holder);
                activity = holder.activity;
                activity.startActivity(new Intent(activity, SpeedDialActivity.class));
                return;
            case 17:
                Objects.requireNonNull(holder);
                activity = holder.activity;
                activity.startActivity(new Intent(activity, QuickResponseActivity.class));
                return;
            // Every code not listed above, including 18 and higher, opens the call announcer
            // screen.
            default:
                Objects.requireNonNull(holder);
                activity = holder.activity;
                activity.startActivity(new Intent(activity, CallAnnouncerActivity.class));
                return;
        }
    }
}
