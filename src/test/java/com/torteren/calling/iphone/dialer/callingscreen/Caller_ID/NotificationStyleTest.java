/*
 * Checks that the notification style picked on the notification-view screen is stored under the
 * "noti_view" preference and decides the layout of the fake-call notification. Each test drives
 * the screen's cards and Save button and reads the stored number back through PrefsStore. It then
 * fires FakeCallBroadcastReceiver and inspects the layout id of the posted notification, so any
 * preference write has to happen before that call.
 */
package com.torteren.calling.iphone.dialer.callingscreen.Caller_ID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;

import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Service_Class.notification.FakeCallBroadcastReceiver;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.SettingsTab;
import prefs.PrefsStore;

/** The incoming-call notification style chosen in settings and used by the notifier. */
@RunWith(RobolectricTestRunner.class)
public class NotificationStyleTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Both fields use the same Robolectric application, so the values this store writes are the
     * ones the activity and the receiver read, and the assertions rely on that.
     */
    private final PrefsStore prefs = new PrefsStore(app, 29);

    /**
     * Sends the receiver an intent flagged isFakeCall and returns the layout id of the content
     * view posted under id 4241; if nothing was posted there, getNotification returns null and
     * this throws a NullPointerException.
     */
    private int fakeCallLayout() {
        new FakeCallBroadcastReceiver().onReceive(app, new Intent().putExtra("isFakeCall", true));
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        return shadowOf(manager).getNotification(4241).contentView.getLayoutId();
    }

    @Test
    public void chosenStyleIsSavedAndShapesTheCallNotification() {
        Intent intent = SettingsTab.click(R.id.loutManageNotifaction);
        NotifacationViewActivity activity = Robolectric.buildActivity(NotifacationViewActivity.class, intent).setup().get();
        // Tapping the second card and then Save should store 2 and close the screen.
        activity.findViewById(R.id.cardView2).performClick();
        activity.findViewById(R.id.text_save).performClick();

        assertEquals(2, prefs.getInt("noti_view"));
        assertTrue(activity.isFinishing());
        assertEquals(R.layout.notification_view2, fakeCallLayout());
    }

    @Test
    public void saveWithoutAChoiceKeepsTheShownStyle() {
        prefs.putInt("noti_view", 3);
        NotifacationViewActivity activity = Robolectric.buildActivity(NotifacationViewActivity.class).setup().get();
        // When 3 is stored, the screen opens with the third user image at full opacity, and Save
        // with no tap keeps 3.
        assertEquals(1.0f, activity.findViewById(R.id.imgUser3).getAlpha(), 0f);
        activity.findViewById(R.id.text_save).performClick();
        assertEquals(3, prefs.getInt("noti_view"));
        assertEquals(R.layout.notification_view3, fakeCallLayout());

        // Nothing chosen yet: the notification falls back to the first style, and so does Save.
        prefs.putInt("noti_view", 0);
        assertEquals(R.layout.notification_view, fakeCallLayout());
        // When 0 is stored, Save writes 1, the first style, instead of keeping 0.
        Robolectric.buildActivity(NotifacationViewActivity.class).setup().get()
                .findViewById(R.id.text_save).performClick();
        assertEquals(1, prefs.getInt("noti_view"));
    }
}
