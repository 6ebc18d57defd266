package com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Trace;

public class RequestPermissionsActivity extends Activity {
    public static final String[] requiredPermissions = {Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.WRITE_CALL_LOG,
    };
    public Intent previousIntent;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extras bundle or missing "previous_intent" throws here, so callers must always
        // pass the intent to resume.
        this.previousIntent = (Intent) getIntent().getExtras().get("previous_intent");
        Trace.beginSection("requestPermissions");
        requestPermissions(requiredPermissions, 1);
        Trace.endSection();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A denied permission that may not be asked for again closes this screen, since the
        // system would deny every new request at once.
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED && !shouldShowRequestPermissionRationale(permission)) {
                finish();
                return;
            }
        }
        // Any result other than granted (0) asks for the whole set again, so this screen stays
        // until every permission is granted or one is denied for good. An empty result array
        // counts as all granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                Trace.beginSection("requestPermissions");
                requestPermissions(requiredPermissions, 1);
                Trace.endSection();
                return;
            }
        }

        previousIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(previousIntent);
        finish();
        // Called after finish with zero animations so the handoff to the resumed screen shows no
        // transition.
        overridePendingTransition(0, 0);
    }
}
