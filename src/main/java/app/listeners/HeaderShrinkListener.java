/*
 * Shrinks the detail header's contact name and avatar in step with how far the app bar has
 * collapsed. Sizes are scaled by a factor that is 1 when the bar is fully expanded and falls
 * toward 0 as it collapses. Scaling stops at half size.
 */
package app.listeners;

import android.util.TypedValue;

import com.google.android.material.appbar.AppBarLayout;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.CallHistoryDetailActivity;

import com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener;
import app.dialog.DimensUtils;

public final class HeaderShrinkListener implements OnOffsetChangedListener {
    public final CallHistoryDetailActivity activity;
    public final float nameTextSize;
    public final float initialsTextSize;

    public HeaderShrinkListener(CallHistoryDetailActivity activity, float nameTextSize, float initialsTextSize) {
        this.activity = activity;
        this.nameTextSize = nameTextSize;
        this.initialsTextSize = initialsTextSize;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int avatarWidth = DimensUtils.dpToPx(80);
        int avatarHeight = DimensUtils.dpToPx(80);
        // The bar's Y runs from 0 when expanded to minus the scroll range when collapsed. With a
        // range of 200 px and a Y of -60, y is 0.7, so the name is drawn at 70% of its size and
        // the avatar at 56 dp.
        float y = (appBarLayout.getY() / appBarLayout.getTotalScrollRange()) + 1;
        // Below 0.5 nothing is updated, so the views keep the last size set at or above half.
        if (y > 0.5d) {
            activity.contactNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameTextSize * y);
            activity.contactView.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, initialsTextSize * y);
            activity.contactView.getLayoutParams().width = (int) (avatarWidth * y);
            activity.contactView.getLayoutParams().height = (int) (avatarHeight * y);
        }
    }
}
