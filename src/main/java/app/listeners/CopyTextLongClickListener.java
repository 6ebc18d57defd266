package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.CallHistoryDetailActivity;

import clipboard.ClipboardUtils;
import model.BlockedNumberEntry;

/**
 * Long-press listener shared by multiple views on CallHistoryDetailActivity.
 * Copies the entry's number to the clipboard and shows "Text copied".
 * mode 0 = copies with the "email" label
 * other  = copies with the "phoneNumber" label
 */
public final class CopyTextLongClickListener implements View.OnLongClickListener {

    public final int mode;
    public final CallHistoryDetailActivity activity;
    public final BlockedNumberEntry item;

    public CopyTextLongClickListener(CallHistoryDetailActivity activity,
                                     BlockedNumberEntry item, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View view) {
        // Both branches copy the same number and show the same toast; the mode only changes the
        // clipboard label.
        switch (this.mode) {
            case 0: {
                CallHistoryDetailActivity self = this.activity;
                ClipboardUtils.copyText(self, "email", this.item.number);
                Toast.makeText(self, "Text copied", Toast.LENGTH_SHORT).show();
                break;
            }
            default: {
                CallHistoryDetailActivity self = this.activity;
                ClipboardUtils.copyText(self, "phoneNumber", this.item.number);
                Toast.makeText(self, "Text copied", Toast.LENGTH_SHORT).show();
                break;
            }
        }
        // Returning true consumes the long press, so no click or context menu follows it on this
        // view.
        return true;
    }
}
