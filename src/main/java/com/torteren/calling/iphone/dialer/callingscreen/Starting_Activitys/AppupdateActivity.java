/*
 * Shows the update screen; tapping its update button passes this activity and the app's package
 * name to PlayStore.rateUsOnPlayStore.
 */
package com.torteren.calling.iphone.dialer.callingscreen.Starting_Activitys;

import android.os.Bundle;

import com.torteren.calling.iphone.dialer.callingscreen.R;

import base.BaseActivity;

public class AppupdateActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appupdate);
        findViewById(R.id.btn_update_now).setOnClickListener(v -> {
            // The package name is read from the running app at click time.
            String appPackageName = getPackageName();
            PlayStore.rateUsOnPlayStore(AppupdateActivity.this, appPackageName);
        });
    }
}
