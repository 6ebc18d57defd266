package com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.appbar.AppBarLayout;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import app.listeners.AppBarOffsetListener;
import app.listeners.DarkModeClickListener;
import base.BaseActivity;
import prefs.PrefsStore;

/**
 * The dark mode setting: follow the system, light or dark. A choice is only marked until Apply,
 * which sets the night mode and stores its code under "systemTheme" (100 system, 101 light, 102
 * dark; DarkModeClickListener), from where PhoneApplication applies it at every start.
 */
public class DarkModeActivity extends BaseActivity {
    public PrefsStore prefs;
    // The AppCompatDelegate night mode and the stored code of the marked choice.
    public int themeMode;
    public int themeCode;
    public AppBarLayout appBar;
    public RelativeLayout backLayout;
    public View toolbarTitle;
    public View bottomLine;
    public RadioButton systemOption;
    public RadioButton lightOption;
    public RadioButton darkOption;
    public Button applyButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dark_mode);
        prefs = new PrefsStore(this, 29);

        appBar = findViewById(R.id.appbarLayout);
        backLayout = findViewById(R.id.back_layout);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        bottomLine = findViewById(R.id.viewBottomLine);
        systemOption = findViewById(R.id.rbSystem);
        lightOption = findViewById(R.id.rbLight);
        darkOption = findViewById(R.id.rbDark);
        applyButton = findViewById(R.id.btnApply);

        // The stored choice is marked at start; unset means following the system, as at start-up.
        themeCode = prefs.sharedPreferences.getInt("systemTheme", 100);
        // Each stored code pairs with one night mode: 101 with MODE_NIGHT_NO, 102 with
        // MODE_NIGHT_YES, anything else with follow-system.
        if (themeCode == 101) {
            themeMode = AppCompatDelegate.MODE_NIGHT_NO;
            selectOption(lightOption);
        } else if (themeCode == 102) {
            themeMode = AppCompatDelegate.MODE_NIGHT_YES;
            selectOption(darkOption);
        } else {
            // Any unknown stored value is set back to 100 here.
            themeCode = 100;
            themeMode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
            selectOption(systemOption);
        }

        backLayout.setOnClickListener(new DarkModeClickListener(this, 0));
        applyButton.setOnClickListener(new DarkModeClickListener(this, 1));
        // These three only mark a choice. Apply (kind 1) is what takes effect.
        systemOption.setOnClickListener(new DarkModeClickListener(this, 2));
        lightOption.setOnClickListener(new DarkModeClickListener(this, 3));
        darkOption.setOnClickListener(new DarkModeClickListener(this, 4));
        appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this, 3));
    }

    /** Marks the given choice and clears the other two. */
    public final void selectOption(View option) {
        // All three are set, so exactly one ends up checked, whatever was checked before.
        systemOption.setChecked(option == systemOption);
        lightOption.setChecked(option == lightOption);
        darkOption.setChecked(option == darkOption);
    }
}
