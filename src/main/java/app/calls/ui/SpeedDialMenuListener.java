/*
 * Handles popup-menu choices for two screens, picked by the action number given at construction.
 * Action 0 edits or clears a speed-dial slot of the category list. Any other action reacts only to
 * the report-issue item and opens the contact screen with the previewed file's name. The wrapped
 * click listener supplies the state: its target and payload for speed dial, and its activity for
 * the report.
 */
package app.calls.ui;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import base.DialerStore;
import app.listeners.PreviewClickListener;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.ContactUsActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.PreviewSetActivity;
import com.torteren.calling.iphone.dialer.callingscreen.R;

public final class SpeedDialMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final int menuAction;
    public final View.OnClickListener listener;


    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        final View.OnClickListener listener2 = this.listener;
        switch (this.menuAction) {
            case 0:
                // Edit opens the favourite picker for the row whose menu was shown.
                if (menuItem.getItemId() == R.id.edit_speed_dial) {
                    ActionClickListener actionClickListener = (ActionClickListener) listener2;
                    CategoryListAdapter.openFavoritePicker((CategoryListAdapter) actionClickListener.target, (ContactGroupViewHolder) actionClickListener.payload);
                } else if (menuItem.getItemId() == R.id.remove_speed_dial) {
                    ActionClickListener actionClickListener2 = (ActionClickListener) listener2;
                    // Clearing sets the slot in the list to null and stores null under a key one
                    // above the row position, so row 2 uses speedDial_3. It then redraws just that
                    // row.
                    Object srcParent = actionClickListener2.target;
                    ((CategoryListAdapter) srcParent).items.set(((ContactGroupViewHolder) actionClickListener2.payload).getBindingAdapterPosition(), null);
                    // Speed dial keys are numbered from 1
                    ((DialerStore) ((CategoryListAdapter) srcParent).extra).putValue(null, "speedDial_" + (((ContactGroupViewHolder) actionClickListener2.payload).getBindingAdapterPosition() + 1));
                    ((CategoryListAdapter) srcParent).notifyItemRangeChanged(((ContactGroupViewHolder) actionClickListener2.payload).getBindingAdapterPosition(), 1);
                }
                break;
            default:
                if (menuItem.getItemId() == R.id.report_issue) {
                    PreviewClickListener previewClickListener = (PreviewClickListener) listener2;
                    Intent intent = new Intent(previewClickListener.activity.activity, ContactUsActivity.class);
                    PreviewSetActivity previewSetActivity = previewClickListener.activity;
                    intent.putExtra("fileName", previewSetActivity.fileName);
                    previewSetActivity.startActivity(intent);
                }
        }
        // Returns true for every item, so each click counts as handled.
        return true;
    }


    public SpeedDialMenuListener(int menuAction, View.OnClickListener listener) {
        this.menuAction = menuAction;
        this.listener = listener;
    }
}
