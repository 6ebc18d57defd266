/*
 * Confirms block and unblock requests in a dialog before anything changes. The mode fixed at
 * construction decides how the untyped context and item are read: mode 0 takes them as the
 * block-list adapter and a blocked contact, and any other mode as the call-history detail screen
 * and a blocked-number entry. The dialog's confirming action goes to a further listener built
 * around this instance, so that listener can reach the same context, item and holder.
 */
package app.calls.ui;

import android.view.View;
import android.widget.Toast;

import app.call.DispatchClickListener;
import app.helpers.DialogUtils;
import app.listeners.BlockToggleClickListener;
import model.BlockedContact;
import model.BlockedNumberEntry;
import text.MessageTextUtils;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.CallHistoryDetailActivity;

public final class BlockActionClickListener implements View.OnClickListener {
    public final Object context;
    public final int mode;
    public final Object holder;
    public final Object item;


    @Override
    public final void onClick(View v) {
        // Mode 0 only offers unblocking; other modes choose between unblock, block or a toast from
        // the entry's state and the screen's number.
        int i = mode;
        switch (i) {
            case 0:
                // The adapter supplies the host activity for the dialog, and the tapped contact's
                // number goes into the question.
                final BlockListAdapter blockListAdapter = (BlockListAdapter) context;
                DialogUtils.showNumberUnblockDialog(blockListAdapter.activity, "Unlock",
                        MessageTextUtils.join(new StringBuilder("Are you sure want to Unblock this "), ((BlockedContact) item).number, " ?"),
                        "Unblock", new DispatchClickListener(5, this));
                return;
            default:
                if (((BlockedNumberEntry) item).blocked) {
                    final CallHistoryDetailActivity activity = (CallHistoryDetailActivity) context;
                    DialogUtils.showNumberUnblockDialog(activity, "Unblock",
                            MessageTextUtils.join(new StringBuilder("Are you sure want to unblock this "), activity.incomingNumber, " ?"),
                            "Unblock", new BlockToggleClickListener(this, 0));
                    return;
                }
                // Blocking needs a number; when the detail screen has none, only the toast is
                // shown.
                CallHistoryDetailActivity activity2 = (CallHistoryDetailActivity) context;
                if (activity2.incomingNumber != null) {
                    DialogUtils.showNumberUnblockDialog(activity2, "Block",
                            MessageTextUtils.join(new StringBuilder("Are you sure want to Block this "), activity2.incomingNumber, " ?"),
                            "Block", new BlockToggleClickListener(this, 1));
                    return;
                }
                Toast.makeText(activity2.getApplicationContext(), "Contact Number is Not Available", Toast.LENGTH_SHORT).show();
        }
    }


    public BlockActionClickListener(Object context, Object item, Object holder, int mode) {
        this.mode = mode;
        this.context = context;
        this.item = item;
        this.holder = holder;
    }
}
