/*
 * Shows the splash layout for 1500 ms, then opens StartActivity and calls finishAffinity, so the
 * splash is closed and Back cannot return to it.
 */
package com.torteren.calling.iphone.dialer.callingscreen.Starting_Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.torteren.calling.iphone.dialer.callingscreen.R;

import base.BaseActivity;

public class SplashActivity extends BaseActivity {
    public static final int INITIAL_STATE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // onCreate runs on the main thread, so myLooper gives the main looper and the delayed
        // start runs on the UI thread.
        new Handler(Looper.myLooper()).postDelayed(() -> {
            startActivity(new Intent(getApplicationContext(), StartActivity.class));
            finishAffinity();
        }, 1500);
    }
}
