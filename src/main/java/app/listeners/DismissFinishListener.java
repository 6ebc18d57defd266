/*
 * Ends an activity once a dialog closes. Id 0 expects target to be an IndividualPreviewActivity
 * itself. Any other id expects an ActionClickListener whose target field holds a
 * PreviewSetActivity. A mismatched target fails its cast only when the dialog is dismissed.
 */
package app.listeners;

import android.content.DialogInterface;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.IndividualPreviewActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.PreviewSetActivity;

import app.calls.ui.ActionClickListener;

public final class DismissFinishListener implements DialogInterface.OnDismissListener {
    public final int id;
    public final Object target;

    public DismissFinishListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.id) {
            case 0:
                ((IndividualPreviewActivity) this.target).finish();
                return;
            default:
                ((PreviewSetActivity) ((ActionClickListener) this.target).target).finish();
                return;
        }
    }
}
