/*
 * Edits the settings for announcing incoming calls. onCreate binds the switches, text fields and
 * sliders and loads their saved values from a PrefsStore. It also applies the saved speech rate
 * and pitch to a TextToSpeech engine it creates. Saved values go into the views before the text
 * watchers and slider listeners are attached, so loading them notifies neither. Back, save, the
 * speak-count row and the test button each get a listener built with this activity, and onDestroy
 * stops and shuts down the engine.
 */
package com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import app.call.DispatchClickListener;
import base.BaseActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;
import com.torteren.calling.iphone.dialer.callingscreen.R;
import com.suke.widget.SwitchButton;

import app.listeners.AnnouncerCallback;
import app.listeners.AnnouncerClickListener;
import app.listeners.AnnouncerTextWatcher;
import app.listeners.AppBarOffsetListener;
import app.listeners.CallAnnouncerTouchListener;

import prefs.PrefsStore;

import speech.SpeechInitListener;

public class CallAnnouncerActivity extends BaseActivity {
    public RelativeLayout backLayout;
    public MaterialTextView saveText;
    public AppBarLayout appBar;
    public MaterialTextView titleText;
    public View bottomLine;
    public SwitchButton speakNameSwitch;
    public SwitchButton unknownNumberSwitch;
    public SwitchButton vibrateSwitch;
    public SwitchButton silentSwitch;
    public RelativeLayout speakCountLayout;
    public MaterialTextView speakCountText;
    public AppCompatEditText beforeEdit;
    public AppCompatEditText afterEdit;
    public AppCompatEditText testEdit;
    /**
     * Current before, after and test texts; before and after are replaced with the saved values in
     * onCreate.
     */
    public String beforeText = "";
    public String afterText = "";
    public String testText = "";
    public Slider rateSlider;
    public Slider pitchSlider;
    /**
     * Working rate and pitch, 1.0f until onCreate loads the stored values; any stored value of 0
     * or below is raised to 0.1f.
     */
    public float speechRate = 1.0f;
    public float speechPitch = 1.0f;
    public AppCompatButton testButton;
    public TextToSpeech textToSpeech;
    public PrefsStore prefs;
    /**
     * Speak count kept as a string; the same "1" is the fallback passed to prefs.getString.
     */
    public String speakCount = "1";
    public static final int defaultValue = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_call_announcer);

        backLayout = findViewById(R.id.back_layout);
        saveText = findViewById(R.id.text_save);
        titleText = findViewById(R.id.toolbarTitle);
        appBar = findViewById(R.id.appbarLayout);
        bottomLine = findViewById(R.id.viewBottomLine);
        speakNameSwitch = findViewById(R.id.switch_caller_name);
        unknownNumberSwitch = findViewById(R.id.switch_unknown_number);
        vibrateSwitch = findViewById(R.id.switch_enable_vibrate);
        silentSwitch = findViewById(R.id.switch_enable_silent);
        speakCountText = findViewById(R.id.tvSpeakCount);
        speakCountLayout = findViewById(R.id.loutSpeakCount);
        beforeEdit = findViewById(R.id.edt_before);
        afterEdit = findViewById(R.id.edt_after);
        testEdit = findViewById(R.id.edt_test);
        rateSlider = findViewById(R.id.slider_speech_rate);
        pitchSlider = findViewById(R.id.slider_pitch);
        testButton = findViewById(R.id.button_test);
        prefs = new PrefsStore(this, 29);

        // The engine must exist before the rate and pitch calls further down; SpeechInitListener
        // is the listener TextToSpeech calls once initialization finishes.
        textToSpeech = new TextToSpeech(this, new SpeechInitListener(1, this));

        backLayout.setOnTouchListener(new CallAnnouncerTouchListener(this, defaultValue));
        backLayout.setOnClickListener(new AnnouncerClickListener(this, defaultValue));
        saveText.setOnTouchListener(new CallAnnouncerTouchListener(this, 1));
        saveText.setOnClickListener(new AnnouncerClickListener(this, 1));
        speakCountLayout.setOnClickListener(new AnnouncerClickListener(this, 2));
        testButton.setOnClickListener(new DispatchClickListener(7, this));
        appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this, 1));

        // Settings are read under the keys speak_count, speak_name, speak_unknown,
        // speak_in_vibrate and speak_in_silent, and each switch falls back to unchecked.
        speakCount = prefs.getString("speak_count", "1");
        speakCountText.setText(speakCount);
        speakNameSwitch.setChecked(prefs.getBoolean("speak_name", false));
        unknownNumberSwitch.setChecked(prefs.getBoolean("speak_unknown", false));
        vibrateSwitch.setChecked(prefs.getBoolean("speak_in_vibrate", false));
        silentSwitch.setChecked(prefs.getBoolean("speak_in_silent", false));

        beforeText = prefs.getString("txt_before", "");
        // The after text falls back to "is calling", while the before text falls back to an empty
        // string.
        afterText = prefs.getString("txt_after", "is calling");
        speechRate = prefs.getFloat("speech_rate");
        speechPitch = prefs.getFloat("speech_pitch");

        // Keeps the rate positive before it reaches the engine and the slider: a stored 0.0f
        // becomes 0.1f, while 0.05f is kept as it is.
        if (speechRate <= 0.0f) {
            speechRate = 0.1f;
        }
        textToSpeech.setSpeechRate(speechRate);

        // Same floor for pitch: any stored value of 0 or below becomes 0.1f.
        if (speechPitch <= 0.0f) {
            speechPitch = 0.1f;
        }
        textToSpeech.setPitch(speechPitch);

        // The texts are set before the watchers below are added, so filling in the saved values
        // does not run AnnouncerTextWatcher.
        beforeEdit.setText(beforeText);
        afterEdit.setText(afterText);
        beforeEdit.addTextChangedListener(new AnnouncerTextWatcher(this, defaultValue));
        afterEdit.addTextChangedListener(new AnnouncerTextWatcher(this, 1));
        testEdit.addTextChangedListener(new AnnouncerTextWatcher(this, 2));
        // Each slider value is set before its change listener is added, so the initial value does
        // not trigger AnnouncerCallback.
        rateSlider.setValue(speechRate);
        rateSlider.addOnChangeListener(new AnnouncerCallback(this, defaultValue));
        pitchSlider.setValue(speechPitch);
        pitchSlider.addOnChangeListener(new AnnouncerCallback(this, 1));
    }

    @Override
    public final void onDestroy() {
        // Skipped when there is no engine; stop() halts any speech in progress and shutdown()
        // releases the engine before the activity is torn down.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }
}
