/*
 * Declines every key event: returning false leaves each one to the view's normal handling.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.View;

public final class NoOpKeyListener implements View.OnKeyListener {
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }
}
