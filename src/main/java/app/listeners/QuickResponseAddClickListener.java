/*
 * Handles two QuickResponseActivity buttons: mode 0 goes back, and any other mode opens a dialog
 * for entering a new quick response. The dialog's Add button gets a MultiActionClickListener
 * holding the input field, the dialog and a ContactCallback wrapped around this listener, while
 * Cancel gets a DialogDismissListener.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.QuickResponseActivity;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import callbacks.ContactCallback;
import materialdialog.MaterialDialog;
import materialdialog.DialogBuilder;
import ui.listeners.DialogDismissListener;
import ui.listeners.MultiActionClickListener;

/**
 * Click listener for two views on QuickResponseActivity.
 * mode 0 = back press
 * other  = shows the add-response dialog
 */
public final class QuickResponseAddClickListener implements View.OnClickListener {

    public final int mode;
    public final QuickResponseActivity activity;

    public QuickResponseAddClickListener(QuickResponseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        QuickResponseActivity self;
        switch (this.mode) {
            case 0: {
                self = this.activity;
                self.onBackPressed();
                break;
            }
            default: {
                self = this.activity;
                // The callback is built on each click, so each opened dialog gets its own.
                ContactCallback cb = new ContactCallback(this);
                DialogBuilder builder = new DialogBuilder(self);
                builder.setCustomView(R.layout.quick_responce_input_dialog);
                // Besides Cancel, the dialog can be dismissed with back or with a tap outside.
                builder.cancelable = true;
                builder.canceledOnTouchOutside = true;
                MaterialDialog dialog = new MaterialDialog(builder);
                // A transparent window background leaves only the custom layout's own drawing
                // visible.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // The labels and listeners are set through dialog.view after show, on the inflated
                // quick_responce_input_dialog layout.
                dialog.show();
                ((TextView) dialog.view.findViewById(R.id.titles)).setText("Add quick response");
                ((TextView) dialog.view.findViewById(R.id.add)).setText("Add");
                ((TextView) dialog.view.findViewById(R.id.cancel)).setText("Cancel");
                TextInputEditText input = dialog.view.findViewById(R.id.quickresponce_number);
                // Both button listeners use mode 0 and receive this same dialog.
                dialog.view.findViewById(R.id.add).setOnClickListener(new MultiActionClickListener(input, dialog, cb, 0));
                dialog.view.findViewById(R.id.cancel).setOnClickListener(new DialogDismissListener(dialog, 0));
                break;
            }
        }
    }
}
