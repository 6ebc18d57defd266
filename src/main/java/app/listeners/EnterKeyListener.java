/*
 * Handles a key on a search field. When Enter is released, it hides the soft keyboard and drops
 * focus from the field, which can still be focused again. Kind 0 acts on the favourites activity's
 * search input, and every other kind on the contact search screen's edit box. The event is never
 * consumed.
 */
package app.listeners;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.FavActivity;

import app.contacts.ContactSearchScreen;

public final class EnterKeyListener implements View.OnKeyListener {
    public final int kind;
    public final Object target;

    /**
     * The target must match kind, a FavActivity for 0 and a ContactSearchScreen otherwise, or
     * onKey throws ClassCastException.
     */
    public EnterKeyListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0:
                FavActivity favActivity = (FavActivity) this.target;
                // Only the release of Enter counts, so this runs once per key press.
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    ((InputMethodManager) favActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(favActivity.searchInput.getWindowToken(), 0);
                    // setFocusable(false) clears focus and also turns off focusable-in-touch-mode.
                    // Switching focusable back on and then restoring the touch-mode flag lets a
                    // later tap focus the field again.
                    favActivity.searchInput.setFocusable(false);
                    favActivity.searchInput.setFocusable(true);
                    favActivity.searchInput.setFocusableInTouchMode(true);
                }
                return false;
            default:
                ContactSearchScreen contactSearchScreen = (ContactSearchScreen) this.target;
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    ((InputMethodManager) contactSearchScreen.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(contactSearchScreen.searchEdit.getWindowToken(), 0);
                    contactSearchScreen.searchEdit.setFocusable(false);
                    contactSearchScreen.searchEdit.setFocusable(true);
                    contactSearchScreen.searchEdit.setFocusableInTouchMode(true);
                }
                return false;
        }
    }
}
