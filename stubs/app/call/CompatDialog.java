// Stand-in for AppCompat's AppCompatDialog.
package app.call;

import android.content.Context;
import android.view.KeyEvent;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

/**
 * The AppCompat dialog that AlertDialogController builds and KeyEventForwarder serves: its key
 * dispatcher hands each key event on to the window, as the platform dialog's own dispatch does.
 */
public class CompatDialog extends AppCompatDialog {
    public CompatDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * The dialog's key dispatch without AppCompat's key handling: the window's views get the event.
     */
    public final boolean handleKeyEvent(KeyEvent event) {
        Window window = getWindow();
        // Unlike Dialog.dispatchKeyEvent, this skips the dialog's own onKeyDown and onKeyUp.
        return window != null && window.superDispatchKeyEvent(event);
    }
}
