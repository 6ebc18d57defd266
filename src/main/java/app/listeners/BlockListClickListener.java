/*
 * Handles clicks on the block list screen. Id 0 acts like the back key. Any other id opens a
 * "Select Type" choice dialog built from the activity's addOptionItems, and the chosen option is
 * delivered to a ContactCallback that wraps the same activity.
 */
package app.listeners;

import android.view.View;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.BlockListActivity;

import callbacks.ContactCallback;
import app.helpers.DialogUtils;

public final class BlockListClickListener implements View.OnClickListener {
    public final int id;
    public final BlockListActivity activity;

    public BlockListClickListener(BlockListActivity blockListActivity, int id) {
        this.id = id;
        this.activity = blockListActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                BlockListActivity blockListActivity = this.activity;
                blockListActivity.onBackPressed();
                return;
            default:
                DialogUtils.showChoiceDialog(this.activity, "Select Type", this.activity.addOptionItems, new ContactCallback(this.activity));
                return;
        }
    }
}
