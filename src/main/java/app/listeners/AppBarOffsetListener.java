/*
 * Reacts to an AppBarLayout scrolling by showing a compact title and divider only while the bar is
 * fully collapsed, and hiding them otherwise. One class serves six screens. The id passed at
 * construction picks which activity type the stored BaseActivity is cast to and which of its views
 * are touched. The id and the activity must therefore match, or the cast throws ClassCastException
 * on the first offset change. Each branch returns after updating, so only one screen's views
 * change per call.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.BlockListActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.CallAnnouncerActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.CallLogActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.DarkModeActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.FakeCallSettingActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.MusicPickerActivity;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener;
import base.BaseActivity;
import java.util.Objects;

public final class AppBarOffsetListener implements OnOffsetChangedListener {
    /**
     * Selects the screen: 0 block list, 1 call announcer, 2 call log, 3 dark mode, 4 fake call
     * settings, and any other value the music picker.
     */
    public final int id;
    public final BaseActivity activity;

    public AppBarOffsetListener(BaseActivity baseActivity, int id) {
        this.id = id;
        this.activity = baseActivity;
    }

    @Override // AppBarLayout.OnOffsetChangedListener
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        switch (this.id) {
            case 0:
                BlockListActivity blockListActivity = (BlockListActivity) this.activity;
                Objects.requireNonNull(blockListActivity);
                // Collapsed test. Math.abs makes the sign of offset irrelevant, so with a scroll
                // range of 200, an offset of -200 gives 200 - 200 = 0 and shows the views, while
                // -150 gives 50 and hides them.
                if (Math.abs(offset) - appBarLayout.getTotalScrollRange() == 0) {
                    blockListActivity.toolbarTitle.setVisibility(View.VISIBLE);
                    blockListActivity.bottomLine.setVisibility(View.VISIBLE);
                    return;
                } else {
                    blockListActivity.toolbarTitle.setVisibility(View.GONE);
                    blockListActivity.bottomLine.setVisibility(View.GONE);
                    return;
                }
            case 1:
                CallAnnouncerActivity callAnnouncerActivity = (CallAnnouncerActivity) this.activity;
                Objects.requireNonNull(callAnnouncerActivity);
                // The call announcer screen keeps its title in titleText rather than toolbarTitle,
                // but follows the same collapsed rule.
                if (Math.abs(offset) - appBarLayout.getTotalScrollRange() == 0) {
                    callAnnouncerActivity.titleText.setVisibility(View.VISIBLE);
                    callAnnouncerActivity.bottomLine.setVisibility(View.VISIBLE);
                    return;
                } else {
                    callAnnouncerActivity.titleText.setVisibility(View.GONE);
                    callAnnouncerActivity.bottomLine.setVisibility(View.GONE);
                    return;
                }
            case 2:
                CallLogActivity callLogActivity = (CallLogActivity) this.activity;
                Objects.requireNonNull(callLogActivity);
                // The call log paints its content white in both states; only the shadow view
                // follows the collapsed state.
                if (Math.abs(offset) - appBarLayout.getTotalScrollRange() == 0) {
                    callLogActivity.contentLayout.setBackgroundColor(callLogActivity.getResources().getColor(R.color.white, null));
                    callLogActivity.shadowView.setVisibility(View.VISIBLE);
                    return;
                } else {
                    callLogActivity.contentLayout.setBackgroundColor(callLogActivity.getResources().getColor(R.color.white, null));
                    callLogActivity.shadowView.setVisibility(View.GONE);
                    return;
                }
            case 3:
                DarkModeActivity darkModeActivity = (DarkModeActivity) this.activity;
                Objects.requireNonNull(darkModeActivity);
                if (Math.abs(offset) - appBarLayout.getTotalScrollRange() == 0) {
                    darkModeActivity.toolbarTitle.setVisibility(View.VISIBLE);
                    darkModeActivity.bottomLine.setVisibility(View.VISIBLE);
                    return;
                } else {
                    darkModeActivity.toolbarTitle.setVisibility(View.GONE);
                    darkModeActivity.bottomLine.setVisibility(View.GONE);
                    return;
                }
            case 4:
                FakeCallSettingActivity fakeCallSettingActivity = (FakeCallSettingActivity) this.activity;
                Objects.requireNonNull(fakeCallSettingActivity);
                if (Math.abs(offset) - appBarLayout.getTotalScrollRange() == 0) {
                    fakeCallSettingActivity.toolbarTitle.setVisibility(View.VISIBLE);
                    fakeCallSettingActivity.bottomLine.setVisibility(View.VISIBLE);
                    return;
                } else {
                    fakeCallSettingActivity.toolbarTitle.setVisibility(View.GONE);
                    fakeCallSettingActivity.bottomLine.setVisibility(View.GONE);
                    return;
                }
            default:
                MusicPickerActivity musicPickerActivity = (MusicPickerActivity) this.activity;
                Objects.requireNonNull(musicPickerActivity);
                // Unlike the other branches, this one does not return inside the if, so the
                // background step below still runs.
                if (Math.abs(offset) - appBarLayout.getTotalScrollRange() == 0) {
                    musicPickerActivity.toolbarTitle.setVisibility(View.VISIBLE);
                    musicPickerActivity.bottomLine.setVisibility(View.VISIBLE);
                } else {
                    musicPickerActivity.toolbarTitle.setVisibility(View.GONE);
                    musicPickerActivity.bottomLine.setVisibility(View.GONE);
                }
                // Runs after either branch, so the list background is set to white on every offset
                // change.
                musicPickerActivity.recyclerView.setBackgroundColor(musicPickerActivity.getResources().getColor(R.color.white, null));
                return;
        }
    }
}
