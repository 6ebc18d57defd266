/*
 * Copies text from the detail screen on long press and shows a short "Text copied" toast.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.CallHistoryDetailActivity;

import clipboard.ClipboardUtils;

public final class CopyLongClickListener implements View.OnLongClickListener {
    public final int mode;
    public final CallHistoryDetailActivity activity;

    public CopyLongClickListener(CallHistoryDetailActivity callactivity, int mode) {
        this.mode = mode;
        this.activity = callactivity;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Mode 0 copies the name currently shown in the title; any other mode copies the
        // activity's incomingNumber, whichever row was pressed. Returning true consumes the long
        // press, so the row's click listener does not also fire.
        int action = mode;
        switch (action) {
            case 0:
                ClipboardUtils.copyText(activity, "contactName", activity.contactNameText.getText().toString());
                Toast.makeText(activity, "Text copied", Toast.LENGTH_SHORT).show();
                return true;
            default:
                ClipboardUtils.copyText(activity, "phoneNumber", activity.incomingNumber);
                Toast.makeText(activity, "Text copied", Toast.LENGTH_SHORT).show();
                return true;
        }
    }
}
