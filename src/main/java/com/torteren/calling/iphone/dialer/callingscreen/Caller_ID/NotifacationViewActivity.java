/*
 * Lets the user pick one of three notification styles. The saved noti_view value (1 to 3) shows
 * the matching user image at full opacity and dims the other two to 40%. Clicks on back, save and
 * the three cards all go to NotificationViewClickListener, told apart by the index 0 to 4 passed
 * in. An AppBarOffsetListener reacts to the app bar scrolling.
 */
package com.torteren.calling.iphone.dialer.callingscreen.Caller_ID;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import base.BaseActivity;

import prefs.PrefsStore;

import listeners.NotificationViewClickListener;

import appbar.AppBarOffsetListener;

public class NotifacationViewActivity extends BaseActivity {
    public AppBarLayout appBarLayout;
    public MaterialTextView toolbarTitle;
    public View bottomLine;
    public PrefsStore prefs;
    /**
     * Each highlight method sets one image to alpha 1.0 and the other two to 0.4, so exactly one
     * looks selected.
     */
    public final void highlightUser1() {
        findViewById(R.id.imgUser1).setAlpha(1.0f);
        findViewById(R.id.imgUser2).setAlpha(0.4f);
        findViewById(R.id.imgUser3).setAlpha(0.4f);
    }

    public final void highlightUser2() {
        findViewById(R.id.imgUser1).setAlpha(0.4f);
        findViewById(R.id.imgUser2).setAlpha(1.0f);
        findViewById(R.id.imgUser3).setAlpha(0.4f);
    }

    public final void highlightUser3() {
        findViewById(R.id.imgUser1).setAlpha(0.4f);
        findViewById(R.id.imgUser2).setAlpha(0.4f);
        findViewById(R.id.imgUser3).setAlpha(1.0f);
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifacation_view);
        prefs = new PrefsStore(this,29);
        appBarLayout =findViewById(R.id.appbarLayout);
        toolbarTitle =findViewById(R.id.toolbarTitle);
        bottomLine =findViewById(R.id.viewBottomLine);
        // Values other than 1, 2 or 3 leave all three images at their layout alpha.
        if(prefs.getInt("noti_view")==1){
            highlightUser1();
        }
        else if(prefs.getInt("noti_view")==2) {
            highlightUser2();
        }
        else if(prefs.getInt("noti_view")==3) {
            highlightUser3();
        }
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this, 1));
        findViewById(R.id.back_layout).setOnClickListener(new NotificationViewClickListener(this, 0));
        findViewById(R.id.text_save).setOnClickListener(new NotificationViewClickListener(this, 1));
        findViewById(R.id.cardView1).setOnClickListener(new NotificationViewClickListener(this, 2));
        findViewById(R.id.cardView2).setOnClickListener(new NotificationViewClickListener(this, 3));
        findViewById(R.id.cardView3).setOnClickListener(new NotificationViewClickListener(this, 4));

    }


}
