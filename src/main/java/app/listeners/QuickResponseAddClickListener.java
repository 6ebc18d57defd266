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
                // The callback wraps this listener and is handed to the add button, which passes
                // it the entered text.
                ContactCallback cb = new ContactCallback(this);
                DialogBuilder g = new DialogBuilder(self);
                g.setCustomView(R.layout.quick_responce_input_dialog);
                g.cancelable = true;
                g.canceledOnTouchOutside = true;
                MaterialDialog a2 = new MaterialDialog(g);
                // The window background is made transparent so only the dialog layout's own shape
                // shows.
                a2.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // show() must come before the lookups below, since the dialog view exists only
                // once it is shown.
                a2.show();
                ((TextView) a2.view.findViewById(R.id.titles)).setText("Add quick response");
                ((TextView) a2.view.findViewById(R.id.add)).setText("Add");
                ((TextView) a2.view.findViewById(R.id.cancel)).setText("Cancel");
                TextInputEditText input = (TextInputEditText) a2.view.findViewById(R.id.quickresponce_number);
                ((TextView) a2.view.findViewById(R.id.add)).setOnClickListener(new MultiActionClickListener(input, a2, cb, 0));
                ((TextView) a2.view.findViewById(R.id.cancel)).setOnClickListener(new DialogDismissListener(a2, 0));
                break;
            }
        }
    }
}
