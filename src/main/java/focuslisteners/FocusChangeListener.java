package focuslisteners;

import android.view.View;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.FavActivity;

import animations.SlideAnimation;
import app.contacts.ContactSearchScreen;
import app.dialog.DimensUtils;

/**
 * When a contact search field gains focus it narrows to make room for the "Cancel" text, which
 * slides open beside it; the clear action plays the reverse (FavActivity.startSearchAnimation,
 * ContactSearchScreen.animateSearch). kind 2 = FavActivity, any other kind = ContactSearchScreen.
 * Nothing moves until the posted measurements have arrived, or while the field is already narrow.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public FocusChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Losing focus does nothing. Only the clear action widens the field back.
        if (!hasFocus) {
            return;
        }
        // The target is cast by kind, so a kind that does not match its target throws
        // ClassCastException.
        switch (this.kind) {
            case 2: {
                FavActivity activity = (FavActivity) this.target;
                // Zero or negative sizes mean the posted measurements are not in yet.
                if (activity.isAnimating || activity.searchBoxWidth <= 0 || activity.searchBoxHeight <= 0
                        || activity.clearButtonWidth <= 0 || activity.clearButtonHeight <= 0) {
                    return;
                }
                // Set until the clear action plays the reverse, so refocusing does not narrow the
                // field twice.
                activity.isAnimating = true;
                // For example, a 300 px field beside a 60 px Cancel text, where 10 dp is 30 px,
                // narrows to 210 px. The height is unchanged.
                SlideAnimation searchAnim = new SlideAnimation(activity.searchInput, activity.searchBoxWidth, activity.searchBoxHeight,
                        activity.searchBoxWidth - activity.clearButtonWidth - DimensUtils.dpToPx(10), activity.searchBoxHeight);
                searchAnim.setDuration(300);
                activity.searchInput.startAnimation(searchAnim);
                // Cancel grows from zero to its measured width over the same 300 ms, filling the
                // space the field gives up.
                SlideAnimation clearAnim = new SlideAnimation(activity.clearText, 0, activity.clearButtonHeight,
                        activity.clearButtonWidth, activity.clearButtonHeight);
                clearAnim.setDuration(300);
                activity.clearText.startAnimation(clearAnim);
                return;
            }
            default: {
                ContactSearchScreen screen = (ContactSearchScreen) this.target;
                if (screen.animating || screen.searchWidth <= 0 || screen.searchHeight <= 0
                        || screen.tempTextWidth <= 0 || screen.tempTextHeight <= 0) {
                    return;
                }
                // This has the same guard and flag as kind 2, using the screen's own fields.
                screen.animating = true;
                SlideAnimation searchAnim = new SlideAnimation(screen.searchEdit, screen.searchWidth, screen.searchHeight,
                        screen.searchWidth - screen.tempTextWidth - DimensUtils.dpToPx(10), screen.searchHeight);
                searchAnim.setDuration(300);
                screen.searchEdit.startAnimation(searchAnim);
                SlideAnimation clearAnim = new SlideAnimation(screen.clearView, 0, screen.tempTextHeight,
                        screen.tempTextWidth, screen.tempTextHeight);
                clearAnim.setDuration(300);
                screen.clearView.startAnimation(clearAnim);
                return;
            }
        }
    }
}
