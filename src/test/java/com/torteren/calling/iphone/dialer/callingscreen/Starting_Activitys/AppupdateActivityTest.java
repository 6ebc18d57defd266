/*
 * Checks that the update screen's button starts a view intent for this app's store listing.
 */
package com.torteren.calling.iphone.dialer.callingscreen.Starting_Activitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.torteren.calling.iphone.dialer.callingscreen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The update screen's button opens this app's store listing. */
@RunWith(RobolectricTestRunner.class)
public class AppupdateActivityTest {
    @Test
    public void updateNowOpensTheStoreListing() {
        AppupdateActivity activity = Robolectric.buildActivity(AppupdateActivity.class).setup().get();
        // The click starts the activity synchronously, so the queue can be read straight away.
        activity.findViewById(R.id.btn_update_now).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()), store.getData());
    }
}
