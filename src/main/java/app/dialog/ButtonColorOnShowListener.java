/*
 * Colors the positive button of an alert dialog with the app's design color once the dialog
 * appears. It runs as a show listener because AlertDialog creates its buttons only when the dialog
 * is shown, so getButton can return null before then.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.torteren.calling.iphone.dialer.callingscreen.R;

import androidx.appcompat.app.AlertDialog;

public final class ButtonColorOnShowListener implements DialogInterface.OnShowListener {

    public final AlertDialog dialog;
    public final Context context;

    public ButtonColorOnShowListener(AlertDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // The positive button gets the OK text.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getColor(R.color.design_color));
    }
}
