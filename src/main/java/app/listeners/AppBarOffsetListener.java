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

/**
 * Collapse handler shared by several screens; id selects which activity to cast to, so a
 * mismatched id and activity throws ClassCastException.
 */
public final class AppBarOffsetListener implements OnOffsetChangedListener {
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
                int blockDefault = BlockListActivity.defaultValue;
                blockListActivity.getClass();
                // True only when the bar is fully collapsed, when |offset| equals the total scroll
                // range.
                if (Math.abs(offset) - appBarLayout.getTotalScrollRange() == 0) {
                    // Visibility 0 is VISIBLE and 8 is GONE.
                    blockListActivity.toolbarTitle.setVisibility(0);
                    blockListActivity.bottomLine.setVisibility(0);
                    return;
                } else {
                    blockListActivity.toolbarTitle.setVisibility(8);
                    blockListActivity.bottomLine.setVisibility(8);
                    return;
                }
            case 1:
                CallAnnouncerActivity callAnnouncerActivity = (CallAnnouncerActivity) this.activity;
                int announcerDefault = CallAnnouncerActivity.defaultValue;
                callAnnouncerActivity.getClass();
                if (Math.abs(offset) - appBarLayout.getTotalScrollRange() == 0) {
                    callAnnouncerActivity.titleText.setVisibility(0);
                    callAnnouncerActivity.bottomLine.setVisibility(0);
                    return;
                } else {
                    callAnnouncerActivity.titleText.setVisibility(8);
                    callAnnouncerActivity.bottomLine.setVisibility(8);
                    return;
                }
            case 2:
                CallLogActivity callLogActivity = (CallLogActivity) this.activity;
                int callLogDefault = CallLogActivity.defaultValue;
                callLogActivity.getClass();
                if (Math.abs(offset) - appBarLayout.getTotalScrollRange() == 0) {
                    // The background is set to white in both branches; only the shadow depends on
                    // collapse.
                    callLogActivity.contentLayout.setBackgroundColor(callLogActivity.getResources().getColor(R.color.white, null));
                    callLogActivity.shadowView.setVisibility(0);
                    return;
                } else {
                    callLogActivity.contentLayout.setBackgroundColor(callLogActivity.getResources().getColor(R.color.white, null));
                    callLogActivity.shadowView.setVisibility(8);
                    return;
                }
            case 3:
                DarkModeActivity darkModeActivity = (DarkModeActivity) this.activity;
                int darkModeDefault = DarkModeActivity.defaultValue;
                darkModeActivity.getClass();
                if (Math.abs(offset) - appBarLayout.getTotalScrollRange() == 0) {
                    darkModeActivity.toolbarTitle.setVisibility(0);
                    darkModeActivity.bottomLine.setVisibility(0);
                    return;
                } else {
                    darkModeActivity.toolbarTitle.setVisibility(8);
                    darkModeActivity.bottomLine.setVisibility(8);
                    return;
                }
            case 4:
                FakeCallSettingActivity fakeCallSettingActivity = (FakeCallSettingActivity) this.activity;
                int fakeCallDefault = FakeCallSettingActivity.INITIAL_ZERO;
                fakeCallSettingActivity.getClass();
                if (Math.abs(offset) - appBarLayout.getTotalScrollRange() == 0) {
                    fakeCallSettingActivity.toolbarTitle.setVisibility(0);
                    fakeCallSettingActivity.bottomLine.setVisibility(0);
                    return;
                } else {
                    fakeCallSettingActivity.toolbarTitle.setVisibility(8);
                    fakeCallSettingActivity.bottomLine.setVisibility(8);
                    return;
                }
            default:
                MusicPickerActivity musicPickerActivity = (MusicPickerActivity) this.activity;
                int musicDefault = MusicPickerActivity.DEFAULT_FLAG;
                musicPickerActivity.getClass();
                if (Math.abs(offset) - appBarLayout.getTotalScrollRange() == 0) {
                    musicPickerActivity.toolbarTitle.setVisibility(0);
                    musicPickerActivity.bottomLine.setVisibility(0);
                } else {
                    musicPickerActivity.toolbarTitle.setVisibility(8);
                    musicPickerActivity.bottomLine.setVisibility(8);
                }
                // Runs after either branch, so the background is set on every offset change.
                musicPickerActivity.recyclerView.setBackgroundColor(musicPickerActivity.getResources().getColor(R.color.white, null));
                return;
        }
    }
}
