/*
 * Permission setup screen shown before the main dialer. onCreate inflates a full-screen layout and
 * shows a lock-screen row only on Xiaomi devices. It shows the caller-ID marker when the app is
 * the default dialer, wires the start and lock-screen buttons to PermissionButtonListener and
 * seeds the "videouri" preference. checkAllPermissions applies the same grant rule MainActivity
 * uses to decide whether to redirect here, and also fills readable names of the missing groups.
 * The result callbacks record grants in preferences: "SetDefault" and "inCall" after the
 * default-dialer request, and "SetGen" or "isDenied" after the runtime permission request.
 */
package com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torteren.calling.iphone.dialer.callingscreen.R;

import app.listeners.PermissionButtonListener;

import base.BaseActivity;

import prefs.PrefsStore;

import app.permission.PermissionChecker;

import androidx.core.content.ContextCompat;

public class PermissionActivity extends BaseActivity {
    public Button startButton;
    public ImageView callerIdRadio, generalPermIcon, showOnLockLabel, showOnLockImage;
    public LinearLayout showOnLockLayout;

    /**
     * Names of missing permission groups, rebuilt on each checkAllPermissions call; a granted
     * group's text stays empty, a missing one gets a label such as " Media, ".
     */
    public String mediaNames, contactNames, phoneNames, miscNames, telephoneNames, alarmNames;
    public String videoUri, manufacturer;

    public PrefsStore prefs;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_call_permission);
        // FLAG_LAYOUT_NO_LIMITS lets the window lay out past the screen decorations.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        prefs = new PrefsStore(this, 29);
        manufacturer = Build.MANUFACTURER;
        startButton = findViewById(R.id.btn_start);
        callerIdRadio = findViewById(R.id.radioCallerid);
        generalPermIcon = findViewById(R.id.imgGeneralPer);
        showOnLockLayout = findViewById(R.id.loutShowOnLockScreen);
        showOnLockLabel = findViewById(R.id.txtShowOnLockScreen);
        showOnLockImage = findViewById(R.id.imgShowOnLockScreen);

        ProgressDialog progressDialog = new ProgressDialog(this);
        String message = getResources().getString(R.string.Check_Overlay);
        progressDialog.setMessage(message);

        // The lock-screen row starts hidden and is shown only when Build.MANUFACTURER equals
        // "Xiaomi", ignoring case; "SetShowLockScreen" then decides whether its label or its image
        // is visible.
        showOnLockLayout.setVisibility(View.GONE);
        if (manufacturer.equalsIgnoreCase("Xiaomi")) {
            showOnLockLayout.setVisibility(View.VISIBLE);
            if (prefs.sharedPreferences.getBoolean("SetShowLockScreen", false)) {
                showOnLockLabel.setVisibility(View.GONE);
                showOnLockImage.setVisibility(View.VISIBLE);
            } else {
                showOnLockLabel.setVisibility(View.VISIBLE);
                showOnLockImage.setVisibility(View.GONE);
            }
        } else {
            showOnLockLayout.setVisibility(View.GONE);
        }

        showOnLockLayout.setOnClickListener(new PermissionButtonListener(this, 3));
        // INVISIBLE rather than GONE keeps the marker's space in the layout when the app is not
        // the default dialer.
        this.callerIdRadio.setVisibility(PermissionChecker.isDefaultDialer(this) ? View.VISIBLE : View.INVISIBLE);
        startButton.setOnClickListener(new PermissionButtonListener(this, 0));

        // The stored URI is read only when "alvideo" is set. If that still leaves null, a resource
        // URI built from the package name is stored and "alvideo" is set, so later launches reuse
        // the stored value.
        if (prefs.getBoolean("alvideo", false)) {
            videoUri = prefs.getString("videouri");
        }
        if (videoUri == null) {
            videoUri = "android.resource://" + getPackageName() + "/2131886080";
            prefs.putString("videouri", videoUri);
            prefs.putBoolean("alvideo", true);
        }
    }

    /**
     * Returns whether the grants are enough to open the main screen, and rebuilds the
     * missing-group name strings as it goes.
     */
    public final boolean checkAllPermissions() {
        mediaNames = "";
        contactNames = "";
        phoneNames = "";
        miscNames = "";
        telephoneNames = "";
        alarmNames = "";

        int readStorage = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
        int writeStorage = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        int readPhoneState = ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE");
        int readContacts = ContextCompat.checkSelfPermission(this, "android.permission.READ_CONTACTS");
        int writeContacts = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_CONTACTS");
        int callPhone = ContextCompat.checkSelfPermission(this, "android.permission.CALL_PHONE");
        int readCallLog = ContextCompat.checkSelfPermission(this, "android.permission.READ_CALL_LOG");
        int writeCallLog = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_CALL_LOG");
        int setAlarm = ContextCompat.checkSelfPermission(this, "com.android.alarm.permission.SET_ALARM");
        int readMediaImages = ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES");

        // A group's name is set only when its permissions are missing as tested: media when both
        // storage permissions or media images are denied, contacts only when phone state and both
        // contact permissions are all denied, and call log only when both call-log permissions are
        // denied.
        if ((readStorage != 0 && writeStorage != 0) || readMediaImages != 0) {
            mediaNames = " Media, ";
        }
        if (readPhoneState != 0 && readContacts != 0 && writeContacts != 0 ) {
            contactNames = " Contact, ";
        }
        if (callPhone != 0) {
            phoneNames = " Telephone or Phone, ";
        }
        if (readCallLog != 0 && writeCallLog != 0) {
            telephoneNames = " Read Call Log, ";
        }
        if (setAlarm != 0) {
            alarmNames = " Alarm, ";
        }

        // From S_V2, the result is true when both storage permissions are granted or all eight
        // others are; for example, storage granted with contacts denied returns true. Earlier
        // versions need all nine except READ_MEDIA_IMAGES.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            if ((readStorage == 0 && writeStorage == 0) || (readMediaImages == 0 && readPhoneState == 0 && readContacts == 0 && writeContacts == 0 && callPhone == 0 && readCallLog == 0 && writeCallLog == 0 && setAlarm == 0)) {
                return true;
            } else {
                return false;
            }
        } else if (readStorage != 0 || writeStorage != 0 || readPhoneState != 0 || readContacts != 0 || writeContacts != 0 || callPhone != 0 || readCallLog != 0 || writeCallLog != 0 || setAlarm != 0) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when request 320 returns and the app is now the default dialer; the
        // permissions are then rechecked, so the general icon can appear without another request.
        if (requestCode == 320 && PermissionChecker.isDefaultDialer(this)) {
            prefs.putBoolean("SetDefault", true);
            prefs.putBoolean("inCall", true);
            callerIdRadio.setVisibility(View.VISIBLE);

            boolean allGranted = checkAllPermissions();
            if (allGranted) {
                generalPermIcon.setVisibility(View.VISIBLE);
                prefs.putBoolean("SetGen", true);
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean hasPermission = false;
        // An interrupted request delivers no results; it is cancelled, so nothing is saved.
        if (grantResults.length == 0) {
            return;
        }

        // From S_V2, granting indices 0 and 1 alone is enough, matching checkAllPermissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            // grantResults is read by fixed index, so it assumes the request listed permissions in
            // the same order as checkAllPermissions, with index 9 as media images.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                hasPermission = true;
            } else {
                // Otherwise indices 2 to 9 must all be granted; for example, storage (0 and 1)
                // denied but every other entry granted still counts as success.
                if (grantResults[9] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[3] == PackageManager.PERMISSION_GRANTED && grantResults[4] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[5] == PackageManager.PERMISSION_GRANTED && grantResults[6] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[7] == PackageManager.PERMISSION_GRANTED && grantResults[8] == PackageManager.PERMISSION_GRANTED) {
                    hasPermission = true;
                }
            }
        } else {
            // Before S_V2, all of indices 0 to 8 must be granted and index 9 is not read.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[2] == PackageManager.PERMISSION_GRANTED && grantResults[3] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[4] == PackageManager.PERMISSION_GRANTED && grantResults[5] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[6] == PackageManager.PERMISSION_GRANTED && grantResults[7] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[8] == PackageManager.PERMISSION_GRANTED) {
                hasPermission = true;
            }
        }

        // A success shows the general-permission icon and sets "SetGen"; any other outcome sets
        // "isDenied" and leaves "SetGen" untouched.
        if (hasPermission) {
            generalPermIcon.setVisibility(View.VISIBLE);
            prefs.putBoolean("SetGen", true);
        } else {
            prefs.putBoolean("isDenied", true);
        }
    }
}
