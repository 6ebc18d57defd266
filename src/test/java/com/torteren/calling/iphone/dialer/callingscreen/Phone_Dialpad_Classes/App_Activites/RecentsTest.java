/*
 * Tests the recents tab of MainActivity and CallLogActivity against a call log seeded through
 * ContactsHost. The tab groups consecutive log rows from one number into a CallHistoryItem and
 * labels a contact's group with its name and count. On a row, the info area calls, the view button
 * opens CallHistoryDetailActivity with the group's calls, show all starts CallLogActivity, and
 * delete removes the number's log rows. Further tests cover the missed list grouping a number's
 * missed calls across other calls, the tab reading only the newest fifty rows while
 * CallLogActivity reads all of them, back opening recents and storing it as the tab order, a new
 * log insert reaching an open tab, and a row naming the SIM of its phone account. openRecents sets
 * up MainActivity, switches to recents and idles.
 */
package com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.CallLog;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSubscriptionManager;

import app.calls.ui.CallHistoryViewHolder;
import host.ContactsHost;
import host.ReadyDevice;
import model.CallHistoryItem;
import prefs.PrefsStore;
import shape.path.ActivityViews;

/** The recents tab groups the call log; call, details, delete and "show all" act on a row. */
@RunWith(RobolectricTestRunner.class)
public class RecentsTest extends ReadyDevice {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One timestamp per test instance; rows are seeded at now minus whole seconds, so a larger
     * offset means an older call.
     */
    private final long now = System.currentTimeMillis();

    private MainActivity openRecents() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.recentLayout.performClick();
        ReadyDevice.idle();
        return activity;
    }

    private static String name(ActivityViews tab, int position) {
        // Reads a bound row's name text; the position must be bound and hold a
        // CallHistoryViewHolder.
        return ((CallHistoryViewHolder) tab.allCallsList.findViewHolderForAdapterPosition(position)).contactName.getText().toString();
    }

    @Test
    public void callLogRowsAreGroupedCalledOpenedAndDeleted() {
        ContactsHost.contact("Ann", false, "5550101");
        // Ann's two calls, 1 s and 2 s old, form one group, and the unknown outgoing call 3 s old
        // forms a second, so the count is 2.
        ContactsHost.call("5550101", CallLog.Calls.INCOMING_TYPE, now - 1000, 65);
        ContactsHost.call("5550101", CallLog.Calls.INCOMING_TYPE, now - 2000, 5);
        ContactsHost.call("5550303", CallLog.Calls.OUTGOING_TYPE, now - 3000, 0);
        MainActivity activity = openRecents();
        ActivityViews tab = activity.activityViews;
        assertTrue(ReadyDevice.inFront(tab.container));
        assertEquals(2, tab.allCallsAdapter.getItemCount());
        // The name is followed by the group size in parentheses and a trailing space.
        assertEquals("Ann (2) ", name(tab, 0));
        CallHistoryViewHolder first = (CallHistoryViewHolder) tab.allCallsList.findViewHolderForAdapterPosition(0);
        CallHistoryViewHolder last = (CallHistoryViewHolder) tab.allCallsList.findViewHolderForAdapterPosition(1);
        // The first row hides its show all button; the last row's button is tapped below.
        assertEquals(View.GONE, first.showAllButton.getVisibility());

        first.infoLayout.performClick();
        assertEquals(Uri.fromParts("tel", "5550101", null),
                shadowOf(app.getSystemService(TelecomManager.class)).getLastOutgoingCall().address);

        first.viewButton.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(CallHistoryDetailActivity.class.getName(), details.getComponent().getClassName());
        // The extra carries both of Ann's calls, and show_logs is true here, unlike from the
        // favourites info button.
        assertEquals(2, ((CallHistoryItem) details.getSerializableExtra("contact")).calls.size());
        assertTrue(details.getBooleanExtra("show_logs", false));

        last.showAllButton.performClick();
        assertEquals(CallLogActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Deleting removes every calls row for 5550101, which leaves one group.
        first.deleteContainer.performClick();
        ReadyDevice.idle();
        assertEquals(0, ContactsHost.count("calls", "number = ?", "5550101"));
        assertEquals(1, tab.allCallsAdapter.getItemCount());
    }

    @Test
    public void missedListGroupsEveryMissedCallByNumber() {
        // The missed calls from 5550101 at 1 s, 2 s and 4 s are split by an incoming call from
        // 5550202 at 3 s, so the full list holds three rows.
        ContactsHost.call("5550101", CallLog.Calls.MISSED_TYPE, now - 1000, 0);
        ContactsHost.call("5550101", CallLog.Calls.MISSED_TYPE, now - 2000, 0);
        ContactsHost.call("5550202", CallLog.Calls.INCOMING_TYPE, now - 3000, 9);
        ContactsHost.call("5550101", CallLog.Calls.MISSED_TYPE, now - 4000, 0);
        ActivityViews tab = openRecents().activityViews;
        assertEquals(3, tab.allCallsAdapter.getItemCount());
        // The missed list drops the incoming call and puts all three missed calls from 5550101 in
        // one row.
        assertEquals(1, tab.missedCallsAdapter.getItemCount());
        assertEquals(3, ((CallHistoryItem) tab.missedCallsAdapter.items.get(0)).calls.size());
    }

    @Test
    public void tabReadsTheNewestFiftyAndShowAllTheWholeLog() {
        for (int i = 0; i < 51; i++) {
            // Numbers 5551000 to 5551050 are all distinct and each call is one second older than
            // the last, so no two rows group and 51 rows result.
            ContactsHost.call("555" + (1000 + i), i % 2 == 0 ? CallLog.Calls.MISSED_TYPE : CallLog.Calls.INCOMING_TYPE, now - i * 1000L, 0);
        }
        // The tab reads only the newest 50 of the 51 calls.
        assertEquals(50, openRecents().activityViews.allCallsAdapter.getItemCount());

        CallLogActivity log = Robolectric.buildActivity(CallLogActivity.class).setup().get();
        ReadyDevice.idle();
        // CallLogActivity lists all 51.
        assertEquals(51, log.recentAdapter.getItemCount());
        ((View) log.buttonGroup.getChildAt(1)).performClick();
        ReadyDevice.idle();
        assertEquals(View.VISIBLE, log.secondTabLayout.getVisibility());
        assertEquals(View.GONE, log.firstTabLayout.getVisibility());
    }

    @Test
    public void backOpensRecentsWhichFollowTheCallLog() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ReadyDevice.idle();
        // Back on the start tab opens recents instead of finishing, and stores tab_order 2.
        activity.onBackPressed();
        assertTrue(ReadyDevice.inFront(activity.activityViews.container));
        assertEquals(2, new PrefsStore(app, 29).getInt("tab_order"));
        assertTrue(!activity.isFinishing());

        ContentValues call = new ContentValues();
        call.put(CallLog.Calls.NUMBER, "5550404");
        call.put(CallLog.Calls.TYPE, CallLog.Calls.MISSED_TYPE);
        call.put(CallLog.Calls.DATE, now);
        call.put(CallLog.Calls.DURATION, 0);
        // The call is inserted through the content resolver while the activity is open; after
        // idling, both lists show the one missed call.
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call);
        ReadyDevice.idle();
        assertEquals(1, activity.activityViews.allCallsAdapter.getItemCount());
        assertEquals(1, activity.activityViews.missedCallsAdapter.getItemCount());
    }

    @Test
    public void rowNamesTheSimOfItsPhoneAccount() {
        // A SIM account with id 8901 under the telephony component.
        PhoneAccountHandle sim = new PhoneAccountHandle(new ComponentName("com.android.phone", "Telephony"), "8901");
        app.getSystemService(TelecomManager.class).registerPhoneAccount(PhoneAccount.builder(sim, "SIM")
                .setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER).build());
        shadowOf(app.getSystemService(TelecomManager.class)).enablePhoneAccount(sim, true);
        // a calling app's account beside the one SIM
        PhoneAccountHandle voip = new PhoneAccountHandle(new ComponentName("com.example.voip", "Voip"), "v1");
        app.getSystemService(TelecomManager.class).registerPhoneAccount(PhoneAccount.builder(voip, "VoIP")
                .setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER).build());
        shadowOf(app.getSystemService(TelecomManager.class)).enablePhoneAccount(voip, true);
        // One active subscription, id 1 in slot 0, with display name Work.
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0)
                        .setDisplayName("Work").setIconTint(0xFF2196F3).buildSubscriptionInfo());
        ContentValues call = new ContentValues();
        call.put(CallLog.Calls.NUMBER, "5550101");
        call.put(CallLog.Calls.TYPE, CallLog.Calls.INCOMING_TYPE);
        call.put(CallLog.Calls.DATE, now);
        call.put(CallLog.Calls.DURATION, 5);
        // The account id ties this call to the SIM account; the row goes straight into the host's
        // calls table.
        call.put(CallLog.Calls.PHONE_ACCOUNT_ID, "8901");
        ContactsHost.current.db.insert("calls", null, call);
        // This older call has no account, so its row reads "unknown".
        ContactsHost.call("5550202", CallLog.Calls.INCOMING_TYPE, now - 1000, 5);
        ActivityViews tab = openRecents().activityViews;
        // Row 0 is the newer call, labelled with the subscription's display name Work rather than
        // the account label "SIM".
        assertEquals("Work", ((CallHistoryViewHolder) tab.allCallsList.findViewHolderForAdapterPosition(0)).infoText.getText().toString());
        assertEquals("unknown", ((CallHistoryViewHolder) tab.allCallsList.findViewHolderForAdapterPosition(1)).infoText.getText().toString());
    }
}
