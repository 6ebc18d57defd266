package app.listeners;

import android.view.View;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.DarkModeActivity;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Click listener shared by five views on DarkModeActivity.
 * mode 0 = back press
 * mode 1 = applies the chosen night mode and saves the theme code
 * mode 2 = selects systemOption (night mode -1, code 100)
 * mode 3 = selects lightOption  (night mode 1, code 101)
 * other  = selects darkOption   (night mode 2, code 102)
 */
public final class DarkModeClickListener implements View.OnClickListener {

    public final int mode;
    public final DarkModeActivity activity;

    public DarkModeClickListener(DarkModeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DarkModeActivity self;
        switch (this.mode) {
            case 0: {
                self = this.activity;
                self.onBackPressed();
                return;
            }
            case 1: {
                self = this.activity;
                // Mode 1 applies whatever mode and code the last option click set; before any
                // option click it applies the activity's initial values.
                AppCompatDelegate.setDefaultNightMode(self.themeMode);
                // Stored under "systemTheme"; codes 100, 101 and 102 mark system, light and dark, as
                // PhoneApplication reads them at start.
                self.prefs.putInt("systemTheme", self.themeCode);
                return;
            }
            case 2:
                self = this.activity;
                // The option is marked first; nothing is applied or saved until the mode 1 view is
                // clicked.
                self.selectOption(self.systemOption);
                self.themeMode = -1;
                self.themeCode = 100;
                return;
            case 3:
                self = this.activity;
                self.selectOption(self.lightOption);
                self.themeMode = 1;
                self.themeCode = 101;
                return;
            default:
                self = this.activity;
                self.selectOption(self.darkOption);
                // The modes are AppCompatDelegate's: -1 follows the system, 1 is light and 2 dark.
                self.themeMode = 2;
                self.themeCode = 102;
                return;
        }
    }
}
