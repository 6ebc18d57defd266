/*
 * Runs a fake-call settings screen made of four panels: an option list plus caller-info, ringtone
 * and schedule sections, with only one shown at a time through showSection. onCreate inflates the
 * layout, binds the views, and builds one PrefsStore shared by a FakeCallViewState (which also
 * gets the save text and the launcher) and a RingtoneHelper wired to the default and custom
 * ringtone rows. Click listeners are told apart by the integer passed to them. Pressing back
 * inside a section hides the keyboard and returns to the option list; on the option list it leaves
 * the screen.
 */
package com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import app.listeners.AppBarOffsetListener;
import app.listeners.FakeCallClickListener;
import app.contacts.ClickActionListener;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import base.BaseActivity;

import prefs.PrefsStore;

import helpers.RingtoneHelper;

import java.io.File;

import app.helpers.DialogUtils;

import fakecall.FakeCallViewState;

import launcher.ActivityLauncher;

public class FakeCallSettingActivity extends BaseActivity {

    /**
     * Click code given to the back row's listener; the other rows use 1 to 3 and the app bar
     * listener uses 4.
     */
    public static final int INITIAL_ZERO = 0;

    /* Views */
    public RelativeLayout backLayout;
    public RelativeLayout callerInfoRow;
    public RelativeLayout ringToneRow;
    public RelativeLayout scheduleRow;
    public LinearLayout optionLayout;
    public ConstraintLayout callerInfoLayout;
    public LinearLayout ringToneLayout;
    public LinearLayout scheduleLayout;
    public AppBarLayout appBarLayout;

    public View bottomLine;
    public MaterialTextView saveText;
    public MaterialTextView bigTitle;
    public MaterialTextView toolbarTitle;

    /* Controllers */
    public final ActivityLauncher controller = new ActivityLauncher(this, new StartActivityForResult());
    /**
     * Assigned in setupControllers; onBackPressed reads its nameInput and numberInput, so it must
     * be set before back is handled.
     */
    public FakeCallViewState inputController;

    // == Entry Point ==
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fake_call_setting);
        // Views must be bound first, because setupControllers passes saveText on and
        // setupListeners attaches to these fields.
        initializeUI();
        PrefsStore prefs = new PrefsStore(this, 29);
        setupControllers(prefs);

        RingtoneHelper ringtoneHelper = new RingtoneHelper();
        ringtoneHelper.activity = this;
        ringtoneHelper.prefs = prefs;
        ringtoneHelper.launcher = controller;
        // Only this row is looked up on the activity directly; the other three go through
        // ringtoneHelper.activity, which was set just above to the same activity.
        ringtoneHelper.defaultRow = findViewById(R.id.loutDefault);
        ringtoneHelper.customRow = ringtoneHelper.activity.findViewById(R.id.loutCustom);
        ringtoneHelper.defaultCheck = ringtoneHelper.activity.findViewById(R.id.iv_default);
        ringtoneHelper.customCheck = ringtoneHelper.activity.findViewById(R.id.iv_custom);
        // Codes 0 and 1 tell the shared listener class which ringtone row was tapped.
        ringtoneHelper.defaultRow.setOnClickListener(new ClickActionListener(ringtoneHelper, 0));
        ringtoneHelper.customRow.setOnClickListener(new ClickActionListener(ringtoneHelper, 1));
        // The value read here is kept as it was, so on first start it stays null even after the
        // default path is stored below, and the default check is marked.
        String ringtonePath = prefs.getString("PREF_FC_RINGTONE", null);
        if (ringtonePath == null) {
            // first start: store and prepare the bundled default ringtone
            File file = new File(getFilesDir(), "fake_def_ring_tone.mp3");
            prefs.putString("PREF_FC_RINGTONE", file.getAbsolutePath());
            ringtoneHelper.prepareDefaultRingtone(file);
        }
        // A stored path containing fake_def_ring_tone.mp3, or no stored path, marks the default
        // check; a path such as /storage/music/song.mp3 marks the custom check.
        ringtoneHelper.showSelected((ringtonePath != null && !ringtonePath.contains("fake_def_ring_tone.mp3")
                ? ringtoneHelper.customCheck : ringtoneHelper.defaultCheck));

        new DialogUtils(this);
        // Listeners go on last, once the views and inputController exist.
        setupListeners();
    }

    // == UI Initialization ==
    private void initializeUI() {
        backLayout = findViewById(R.id.back_layout);
        saveText = findViewById(R.id.text_save);
        bigTitle = findViewById(R.id.tv_big_title);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        appBarLayout = findViewById(R.id.appbarLayout);
        bottomLine = findViewById(R.id.viewBottomLine);

        callerInfoRow = findViewById(R.id.loutCallerInfo);
        ringToneRow = findViewById(R.id.loutSetRingTone);
        scheduleRow = findViewById(R.id.loutSetSchedule);

        optionLayout = findViewById(R.id.layoutOption);
        callerInfoLayout = findViewById(R.id.layoutCallerInfo);
        ringToneLayout = findViewById(R.id.layoutSetRingTone);
        scheduleLayout = findViewById(R.id.layoutSetSchedule);
    }

    // == Controllers ==
    private void setupControllers(PrefsStore prefs) {
        inputController = new FakeCallViewState(this, saveText,
                prefs, controller);
    }

    // == Listeners ==
    private void setupListeners() {
        backLayout.setOnClickListener(new FakeCallClickListener(this, INITIAL_ZERO));
        callerInfoRow.setOnClickListener(new FakeCallClickListener(this, 1));
        ringToneRow.setOnClickListener(new FakeCallClickListener(this, 2));
        scheduleRow.setOnClickListener(new FakeCallClickListener(this, 3));
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this, 4));
    }

    /**
     * Hides all four panels before showing the requested one, so layoutToShow should be one of
     * them or nothing stays visible. The save text visibility and both titles change together,
     * e.g. back uses optionLayout with GONE and the fake_call string.
     */
    public final void showSection(ViewGroup layoutToShow, int saveVisibility, String title) {
        optionLayout.setVisibility(View.GONE);
        callerInfoLayout.setVisibility(View.GONE);
        ringToneLayout.setVisibility(View.GONE);
        scheduleLayout.setVisibility(View.GONE);

        saveText.setVisibility(saveVisibility);
        layoutToShow.setVisibility(View.VISIBLE);

        toolbarTitle.setText(title);
        bigTitle.setText(title);
        // Expands the app bar without animation so the big title is fully shown whenever the
        // section changes.
        appBarLayout.setExpanded(true, false);
    }

    @Override
    public final void onBackPressed() {
        // Any visible sub-panel means the user is inside a section rather than on the option list.
        if (callerInfoLayout.getVisibility() == View.VISIBLE ||
                ringToneLayout.getVisibility() == View.VISIBLE ||
                scheduleLayout.getVisibility() == View.VISIBLE) {

            // hide keyboard if open
            FakeCallViewState viewState = inputController;
            View focusedInput = null;
            // If the number field has focus it wins, since it is checked second; with no focused
            // field, no hide request is made.
            if (viewState.nameInput.hasFocus()) {
                focusedInput = viewState.nameInput;
            }
            if (viewState.numberInput.hasFocus()) {
                focusedInput = viewState.numberInput;
            }
            if (focusedInput != null) {
                ((InputMethodManager) viewState.activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(focusedInput.getWindowToken(), 0);
            }

            // Returns to the option list with the save text hidden.
            showSection(optionLayout, View.GONE, getString(R.string.fake_call));
        } else {
            super.onBackPressed();
        }
    }
}
