/*
 * Binds the settings screen's rows, switches and label from the host activity and gives each one a
 * SettingsClickListener with its own integer code, so that a single listener class handles every
 * action. It then sets the switches and the answer-button label from stored preferences.
 * toggleFlash and togglePostCallScreen each flip a stored boolean and keep the matching switch in
 * step. The flash toggle also copies its state into AppPreferences under a second key. The
 * constructor must run after the activity's layout is inflated, because every view is looked up by
 * id and used without a null check.
 */
package app.contacts;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.calling.iphone.dialer.callingscreen.R;
import com.suke.widget.SwitchButton;

import prefs.PrefsStore;
import config.AppPreferences;
import flash.FlashLedController;

public final class TabBarHolder {
    public final RelativeLayout blockLayout;
    public final RelativeLayout buttonPosLayout;
    public final RelativeLayout callAnnouncerLayout;
    public final RelativeLayout changeButtonLayout;
    public final RelativeLayout darkThemeLayout;
    public final RelativeLayout fakeCallLayout;
    public final RelativeLayout flashLayout;
    public final RelativeLayout manageNotificationLayout;
    public final RelativeLayout postCallLayout;
    public final PrefsStore prefs;
    public final RelativeLayout quickResponseLayout;
    public final RelativeLayout settingsLayout;
    public final RelativeLayout simSettingsLayout;
    public final RelativeLayout speedDialLayout;
    public final RelativeLayout troubleGuideLayout;
    public final RelativeLayout wallPaperLayout;
    public final SwitchButton flashSwitch;
    public final SwitchButton postCallSwitch;
    public final TextView buttonPosText;
    /**
     * Read once when the holder is built. The constructor uses it only to decide whether the
     * troubleshooting row is shown.
     */
    public final String manufacturer = Build.MANUFACTURER;
    public final Activity activity;
    public TabBarHolder(Activity activity) {
        this.activity = activity;
        // The preference store is created here with the activity and a fixed argument. The
        // constructor and both toggles read and write through it.
        this.prefs = new PrefsStore(activity, 29);
        this.settingsLayout = (RelativeLayout) activity.findViewById(R.id.setting_layout);
        this.simSettingsLayout = (RelativeLayout) activity.findViewById(R.id.lout_SimSettings);
        this.manageNotificationLayout = (RelativeLayout) activity.findViewById(R.id.loutManageNotifaction);
        this.flashLayout = (RelativeLayout) activity.findViewById(R.id.lout_Flash);
        this.postCallLayout = (RelativeLayout) activity.findViewById(R.id.loutPostCallScreen);
        this.blockLayout = (RelativeLayout) activity.findViewById(R.id.loutBlock);
        this.speedDialLayout = (RelativeLayout) activity.findViewById(R.id.loutSpeedDial);
        this.quickResponseLayout = (RelativeLayout) activity.findViewById(R.id.loutQuickResponse);
        this.callAnnouncerLayout = (RelativeLayout) activity.findViewById(R.id.loutCallAnnouncer);
        this.fakeCallLayout = (RelativeLayout) activity.findViewById(R.id.loutFakeCall);
        this.wallPaperLayout = (RelativeLayout) activity.findViewById(R.id.loutChangeWallPaper);
        this.changeButtonLayout = (RelativeLayout) activity.findViewById(R.id.loutChangeButton);
        this.buttonPosLayout = (RelativeLayout) activity.findViewById(R.id.loutBtnPosChange);
        this.darkThemeLayout = (RelativeLayout) activity.findViewById(R.id.loutDarkTheme);
        this.troubleGuideLayout = (RelativeLayout) activity.findViewById(R.id.loutTroubleGuide);
        this.flashSwitch = (SwitchButton) activity.findViewById(R.id.switchFlash);
        this.postCallSwitch = (SwitchButton) activity.findViewById(R.id.switchPostCallScreen);
        this.buttonPosText = (TextView) activity.findViewById(R.id.txtBtnPosChange);
        // Codes 0 through 18 are each used exactly once across these nineteen registrations. When
        // adding a row, pick an unused code, or two rows will trigger the same action.
        this.manageNotificationLayout.setOnClickListener(new SettingsClickListener(this, 0));
        this.simSettingsLayout.setOnClickListener(new SettingsClickListener(this, 10));
        this.flashLayout.setOnClickListener(new SettingsClickListener(this, 11));
        // Both switches get a checked-change listener rather than a click listener, so their codes
        // are reported through a different callback from the row codes.
        this.flashSwitch.setOnCheckedChangeListener(new SettingsClickListener(this, 12));
        this.postCallLayout.setOnClickListener(new SettingsClickListener(this, 13));
        this.postCallSwitch.setOnCheckedChangeListener(new SettingsClickListener(this, 14));
        this.blockLayout.setOnClickListener(new SettingsClickListener(this, 15));
        this.speedDialLayout.setOnClickListener(new SettingsClickListener(this, 16));
        this.quickResponseLayout.setOnClickListener(new SettingsClickListener(this, 17));
        this.callAnnouncerLayout.setOnClickListener(new SettingsClickListener(this, 18));
        this.fakeCallLayout.setOnClickListener(new SettingsClickListener(this, 1));
        this.wallPaperLayout.setOnClickListener(new SettingsClickListener(this, 2));
        this.changeButtonLayout.setOnClickListener(new SettingsClickListener(this, 3));
        this.buttonPosLayout.setOnClickListener(new SettingsClickListener(this, 4));
        this.darkThemeLayout.setOnClickListener(new SettingsClickListener(this, 5));
        this.troubleGuideLayout.setOnClickListener(new SettingsClickListener(this, 6));
        activity.findViewById(R.id.loutRate).setOnClickListener(new SettingsClickListener(this, 7));
        activity.findViewById(R.id.loutShare).setOnClickListener(new SettingsClickListener(this, 8));
        activity.findViewById(R.id.loutPrivacy).setOnClickListener(new SettingsClickListener(this, 9));
        // Reads "flash" straight from the underlying SharedPreferences with a default of false,
        // while the toggles read it through prefs.getBoolean. The switch is only ever set to
        // checked here, so when the value is false it keeps the state given by the layout.
        Boolean flashEnabled = Boolean.valueOf(((SharedPreferences) this.prefs.sharedPreferences).getBoolean("flash", false));
        if (flashEnabled.booleanValue()) {
            this.flashSwitch.setChecked(true);
        }
        // A missing key counts as enabled, so on first launch the post-call switch shows as on.
        if (this.prefs.getBoolean("PostCallScreen", true)) {
            this.postCallSwitch.setChecked(true);
        }
        // A missing "AnswerLeft" key counts as true, so "Left" is shown by default. Html.fromHtml
        // renders the bold tag instead of printing it as literal text.
        if (this.prefs.getBoolean("AnswerLeft", true)) {
            this.buttonPosText.setText(Html.fromHtml("<b> Left</b>"));
        } else {
            this.buttonPosText.setText(Html.fromHtml("<b> Right</b>"));
        }
        // The troubleshooting guide is only offered on these manufacturers' devices.
        this.troubleGuideLayout.setVisibility(View.GONE);
        // equalsIgnoreCase compares Build.MANUFACTURER without regard to case, so "OPPO" and
        // "oppo" both make the row visible.
        if (this.manufacturer.equalsIgnoreCase("Xiaomi") || this.manufacturer.equalsIgnoreCase("Gionee") || this.manufacturer.equalsIgnoreCase("Vivo") || this.manufacturer.equalsIgnoreCase("oppo")) {
            this.troubleGuideLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Flips the stored "flash" value, which is treated as false when missing, and sets flashSwitch
     * to match. It then mirrors the same value into AppPreferences as "led_flash", so the two
     * stores agree after each toggle.
     */
    public final void toggleFlash() {
        if (this.prefs.getBoolean("flash", false)) {
            this.prefs.putBoolean("flash", false);
            this.flashSwitch.setChecked(false);
            // commit() writes the change synchronously before returning.
            AppPreferences instance = AppPreferences.getInstance();
            ((SharedPreferences.Editor) instance.editor).putBoolean("led_flash", false);
            ((SharedPreferences.Editor) instance.editor).commit();
        } else {
            this.prefs.putBoolean("flash", true);
            this.flashSwitch.setChecked(true);
            AppPreferences preferences = AppPreferences.getInstance();
            ((SharedPreferences.Editor) preferences.editor).putBoolean("led_flash", true);
            ((SharedPreferences.Editor) preferences.editor).commit();
            // The LED controller is fetched and given mode 1 only when the flag is turned on. The
            // disabling branch never touches the controller.
            FlashLedController flashLedController = FlashLedController.getInstance(this.activity);
            flashLedController.setMode(1);
        }
    }

    /**
     * Treats a missing key as on, so the first call switches the post-call screen off.
     */
    public final void togglePostCallScreen() {
        if (this.prefs.getBoolean("PostCallScreen", true)) {
            this.postCallSwitch.setChecked(false);
            this.prefs.putBoolean("PostCallScreen", false);
            // The early return keeps the enabling branch below from running after a disable.
            return;
        }
        this.postCallSwitch.setChecked(true);
        this.prefs.putBoolean("PostCallScreen", true);
    }
}
