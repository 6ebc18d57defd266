/*
 * Handles three unrelated buttons with one class by casting three untyped fields according to type
 * at click time. Type 0 checks a message field before closing its dialog and submitting the text.
 * Type 1 submits a name given at construction. Any other type asks the in-call service to send
 * call audio to a Bluetooth device. A mismatch between type and the objects passed shows up only
 * on click, as a ClassCastException.
 */
package ui.listeners;

import android.bluetooth.BluetoothDevice;
import android.os.Build;
import android.telecom.InCallService;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import app.telephony.AnnouncementCountHolder;
import materialdialog.MaterialDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class MultiActionClickListener implements View.OnClickListener {

    /**
     * Type 0 holds the message field, type 1 the name string, and other types the InCallService.
     */
    public final Object owner;

    /**
     * Type 0 holds the MaterialDialog, type 1 the BottomSheetDialog, and other types the
     * BluetoothDevice.
     */
    public final Object target;

    /**
     * Type 0 holds the submit callback, type 1 the AnnouncementCountHolder (which must also
     * implement TextSubmitCallback for the cast to succeed), and other types the device sheet.
     */
    public final Object extra;
    public final int type;

    public MultiActionClickListener(Object owner, Object target, Object extra, int type) {
        this.type = type;
        this.owner = owner;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Fixes type 1 and places the holder in extra and the text in owner, matching the casts made
     * in case 1.
     */
    public MultiActionClickListener(AnnouncementCountHolder announcementCountHolder, String trimmedText, BottomSheetDialog bottomSheetDialog) {
        this.type = 1;
        this.extra = announcementCountHolder;
        this.owner = trimmedText;
        this.target = bottomSheetDialog;
    }

    public final void onClick(View view) {
        switch (type) {
            case 0:
                TextInputEditText textInputEditText = (TextInputEditText) owner;
                MaterialDialog dialog = (MaterialDialog) target;
                TextSubmitCallback textSubmitCallback = (TextSubmitCallback) extra;
                String textContent = textInputEditText.getText().toString();
                // Rejects empty and whitespace-only text by keeping the dialog open with an error
                // so the user can retry; the text that is submitted is the untrimmed original.
                if (TextUtils.isEmpty(textContent) || TextUtils.getTrimmedLength(textContent) == 0) {
                    textInputEditText.setError("Please enter message");
                    return;
                }
                dialog.dismiss();
                textSubmitCallback.submit(textContent);
                return;
            case 1:
                TextSubmitCallback nameCallback = (TextSubmitCallback) extra;
                String trimmedName = (String) owner;
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) target;
                nameCallback.submit(trimmedName);
                bottomSheetDialog.dismiss();
                return;
            default:
                InCallService inCallService = (InCallService) owner;
                BluetoothDevice bluetoothDevice = (BluetoothDevice) target;
                BottomSheetDialog deviceSheet = (BottomSheetDialog) extra;
                // requestBluetoothAudio exists only from API 28; on older releases the sheet just
                // closes and the route stays as it was.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                inCallService.requestBluetoothAudio(bluetoothDevice);
                }
                deviceSheet.dismiss();
                return;
        }
    }
}
