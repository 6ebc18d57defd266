package appbar;

import com.google.android.material.appbar.AppBarLayout;
import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.NotifacationViewActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.QuickResponseActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.SpeedDialActivity;

import base.BaseActivity;

/**
 * Collapse handler for three more settings screens (the others use
 * app.listeners.AppBarOffsetListener): the small toolbar title and the line under the bar show
 * only while the bar is fully collapsed.
 * id 1 = NotifacationViewActivity
 * id 2 = QuickResponseActivity
 * other = SpeedDialActivity
 */
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Selects the type that activity is cast to; a mismatch throws ClassCastException on the first
     * scroll.
     */
    public final int id;
    public final BaseActivity activity;

    public AppBarOffsetListener(BaseActivity baseActivity, int id) {
        this.id = id;
        this.activity = baseActivity;
    }

    /**
     * Called on every scroll step, so the title and line hide again as soon as the bar expands at
     * all.
     */
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // Fully collapsed when |offset| equals the total scroll range.
        int visibility = Math.abs(offset) - appBarLayout.getTotalScrollRange() == 0 ? 0 : 8;
        // 0 and 8 are View.VISIBLE and View.GONE; e.g. with a scroll range of 200, offset -200
        // shows the title and -150 hides it.
        switch (this.id) {
            case 1:
                NotifacationViewActivity notificationViewActivity = (NotifacationViewActivity) this.activity;
                notificationViewActivity.toolbarTitle.setVisibility(visibility);
                notificationViewActivity.bottomLine.setVisibility(visibility);
                return;
            case 2:
                QuickResponseActivity quickResponseActivity = (QuickResponseActivity) this.activity;
                quickResponseActivity.toolbarTitle.setVisibility(visibility);
                quickResponseActivity.bottomLine.setVisibility(visibility);
                return;
            default:
                SpeedDialActivity speedDialActivity = (SpeedDialActivity) this.activity;
                speedDialActivity.toolbarTitle.setVisibility(visibility);
                speedDialActivity.bottomLine.setVisibility(visibility);
                return;
        }
    }
}
