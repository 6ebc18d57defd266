package a;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.WallpaperActivity;

/**
 * App bar offset change of WallpaperActivity, posted to the main looper (kind 8): while the bar
 * is fully collapsed the compact category strip shows under it, otherwise the strip is gone and
 * the expanded header carries the categories.
 */
public final class AppBarOffsetTask implements Runnable {
    public final Object owner;
    public final AppBarLayout appBarLayout;
    public final int offset;
    public final int kind;

    public AppBarOffsetTask(Object owner, AppBarLayout appBarLayout, int offset, int kind) {
        this.owner = owner;
        this.appBarLayout = appBarLayout;
        this.offset = offset;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Any owner other than a WallpaperActivity makes this cast throw ClassCastException.
        WallpaperActivity activity = (WallpaperActivity) this.owner;
        // Fully collapsed when |offset| reaches the total scroll range.
        if (Math.abs(this.offset) >= this.appBarLayout.getTotalScrollRange()) {
            // With a scroll range of 300 px, an offset of -300 shows the strip and -299 hides it.
            // A range of 0 always shows it.
            activity.collapsingView.setVisibility(View.VISIBLE);
        } else {
            activity.collapsingView.setVisibility(View.GONE);
        }
    }
}
