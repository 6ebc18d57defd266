/*
 * Shows the start screen; tapping its start button opens MainActivity and closes this activity
 * together with those below it in the task.
 */
package com.torteren.calling.iphone.dialer.callingscreen.Starting_Activitys;

import android.content.Intent;
import android.os.Bundle;

import com.torteren.calling.iphone.dialer.callingscreen.R;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.MainActivity;

import base.BaseActivity;

public class StartActivity extends BaseActivity {
    public static final int INITIAL_STATE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        findViewById(R.id.btn_start).setOnClickListener(v -> {
            startActivity(new Intent(StartActivity.this, MainActivity.class));
            // Called after startActivity, so MainActivity has already been requested when this
            // screen and those below it are finished.
            finishAffinity();
        });
    }
}
