/*
 * Routes a click to one of three actions chosen by kind, with target and payload cast to types
 * that depend on that kind. Kind 0 runs the payload listener for a Snackbar action and then
 * dismisses that Snackbar. Kind 1 reopens MainActivity from NotificationHandlerService to place a
 * call to the payload number. Every other kind opens the image picker for FakeCallSettingActivity,
 * asking for storage permission first when neither storage permission is held. Each kind must be
 * paired with its matching target and payload types, or onClick fails with ClassCastException.
 */
package app.snackbar;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import com.karumi.dexter.Dexter;
import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Main_Calling_Classess.NotificationHandlerService;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.FakeCallSettingActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.MainActivity;

import app.common.ErrorListener;
import app.contacts.PermissionPresenter;
import fakecall.FakeCallViewState;
import ui.listeners.PermissionsListener;
import ui.listeners.StoragePermissions;
import java.util.Objects;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; the constructor takes target first, then kind, then payload.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public ActionClickListener(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // getClass() only makes a null target fail with NullPointerException before the
            // listener runs; the dismissal comes after the caller's listener, with event 1.
            case 0:
        ((Snackbar) this.target).getClass();
        ((View.OnClickListener) this.payload).onClick(view);
        ((Snackbar) this.target).dismiss(1);
                return;
            case 1:
        NotificationHandlerService notificationHandlerService = (NotificationHandlerService) this.target;
        String number = (String) this.payload;
        // requireNonNull makes a null service fail here rather than inside the Intent constructor.
        Objects.requireNonNull(notificationHandlerService);
        Intent intent = new Intent(notificationHandlerService, MainActivity.class);
        intent.putExtra("checkAddCall", true);
        intent.putExtra("placeCall", true);
        intent.putExtra("reminderNumber", number);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // NEW_TASK is required because a Service, not an Activity, starts this; CLEAR_TOP brings back
        // a MainActivity already in the task and closes what lies above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notificationHandlerService.startActivity(intent);
                return;
            default:
        FakeCallViewState viewState = (FakeCallViewState) this.target;
        ActivityResultLauncher activityResultLauncher = (ActivityResultLauncher) this.payload;
        // The activity is reached through the view state, so its activity field must hold a
        // FakeCallSettingActivity.
        FakeCallSettingActivity fakeCallSettingActivity = (FakeCallSettingActivity) viewState.activity;
        PermissionPresenter permissionPresenter = new PermissionPresenter(0, activityResultLauncher);
        // A result of 0 is PackageManager.PERMISSION_GRANTED, so holding either permission is
        // enough to skip the request.
        if (fakeCallSettingActivity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == 0 || fakeCallSettingActivity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            // The picker offers images only.
            ActivityResultContracts.PickVisualMedia.VisualMediaType requestType = ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE;
            PickVisualMediaRequest request = new PickVisualMediaRequest.Builder().setMediaType(requestType).build();
            activityResultLauncher.launch(request);
            return;
        }
        // Both storage permissions are missing: ask for them first.
        Dexter.withContext(fakeCallSettingActivity).withPermissions(StoragePermissions.STORAGE_PERMISSIONS)
                .withListener(new PermissionsListener(fakeCallSettingActivity, permissionPresenter))
                .withErrorListener(new ErrorListener(4)).check();
        }
    }
}
