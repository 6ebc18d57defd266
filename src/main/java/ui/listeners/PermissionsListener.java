/*
 * Handles the result of a multiple-permission request made before picking an image. If every
 * permission is granted, it launches the system photo picker, limited to images, through a
 * launcher held by the presenter. If any permission is permanently denied, it shows a dialog whose
 * two buttons either open the app's system settings page or close the activity. Any other outcome,
 * such as a plain denial, does nothing.
 */
package ui.listeners;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.FakeCallSettingActivity;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import java.util.List;
import java.util.Objects;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import app.contacts.PermissionPresenter;
import materialdialog.MaterialDialog;
import materialdialog.ButtonType;
import materialdialog.DialogBuilder;
import androidx.core.content.res.ResourcesCompat;

public final class PermissionsListener implements MultiplePermissionsListener {
    public final PermissionPresenter presenter;
    public final Activity activity;

    public PermissionsListener(FakeCallSettingActivity activity, PermissionPresenter presenter) {
        this.presenter = presenter;
        this.activity = activity;
    }

    /**
     * Tells the library to go on with the request at once, without showing any rationale of its
     * own.
     */
    public void onPermissionRationaleShouldBeShown( List list,  final PermissionToken permissionToken) {
        permissionToken.continuePermissionRequest();
    }

    public void onPermissionsChecked( MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            // The presenter's target must hold an ActivityResultLauncher that accepts a
            // PickVisualMediaRequest; any other object fails this cast.
            ActivityResultLauncher launcher = (ActivityResultLauncher) this.presenter.target;
            ActivityResultContracts.PickVisualMedia.VisualMediaType state = ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE;
            PickVisualMediaRequest request = new PickVisualMediaRequest.Builder().setMediaType(state).build();
            launcher.launch(request);
        } else if (report.isAnyPermissionPermanentlyDenied()) {
            DialogBuilder builder = new DialogBuilder(this.activity);
            builder.setCustomView(R.layout.permission_dialog);
            Resources resources = this.activity.getResources();
            builder.backgroundColor = ResourcesCompat.getColor(resources, R.color.white, null);
            // Both flags are turned off in the builder, leaving the two buttons below as the way
            // to close the dialog.
            builder.canceledOnTouchOutside = false;
            builder.cancelable = false;
            MaterialDialog alertDialog = new MaterialDialog(builder);
            // Throws NullPointerException here if the dialog has no window.
            Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(-1));
            alertDialog.show();
            alertDialog.setButton(ButtonType.POSITIVE, "Settings");
            alertDialog.setButton(ButtonType.NEGATIVE, "Deny");
            alertDialog.getButton(ButtonType.POSITIVE).setTextColor(this.activity.getResources().getColor(R.color.colorAccent));
            alertDialog.getButton(ButtonType.NEGATIVE).setTextColor(this.activity.getResources().getColor(R.color.colorAccent));
            // Type 6 dismisses the dialog and opens this app's details page in system settings,
            // expecting a result with request code 1010.
            alertDialog.getButton(ButtonType.POSITIVE).setOnClickListener(new SettingsClickListener(this.activity, alertDialog, 6));
            // The two-argument constructor sets type 7, which reaches the default branch: dismiss
            // the dialog and finish the activity.
            alertDialog.getButton(ButtonType.NEGATIVE).setOnClickListener(new SettingsClickListener(alertDialog, this.activity));
        }
    }
}
