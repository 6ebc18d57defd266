/*
 * Copies a view's width and height into fields on the favourites activity. Kind 0 records the
 * temporary text view as the clear button size, and any other kind records the search input as the
 * search box size. It must run after layout, because before that getWidth and getHeight return 0.
 */
package app.listeners;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.FavActivity;

public final class ViewSizeMeasurer implements Runnable {
    public final int kind;
    public final FavActivity activity;

    public ViewSizeMeasurer(FavActivity favActivity, int kind) {
        this.kind = kind;
        this.activity = favActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                activity.clearButtonWidth = activity.tempText.getWidth();
                activity.clearButtonHeight = activity.tempText.getHeight();
                return;
            default:
                activity.searchBoxWidth = activity.searchInput.getWidth();
                activity.searchBoxHeight = activity.searchInput.getHeight();
                return;
        }
    }
}
