/*
 * Resolves the name, number and photo to show for a call and writes them into the given
 * CallerDisplayInfo. It then hands that object to CallNotificationUpdater on the UI thread. A
 * conference call with the conference flag, or a call whose handle cannot be read, gets a fixed
 * "Conference Call" label with the default picture. Otherwise a known contact shows its name,
 * number and circular photo. An unknown number shows only the number. The contact and photo
 * queries run on whatever thread calls run.
 */
package app.call.screen;

import android.content.ContentUris;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.ContactsContract;
import android.telecom.Call;

import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Main_Calling_Classess.ParentCallActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Service_Class.CallService;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import common.CallerDisplayInfo;
import ui.listeners.BitmapUtils;
import utils.ContactUtils;

public final class CallerInfoLoader implements Runnable {
    public final ParentCallActivity activity;
    public final Call call;
    public final boolean conference;
    public final CallerDisplayInfo info;
    /**
     * Not used here; passed through so the notification step can reach the service's notifier.
     */
    public final CallService service;

    public CallerInfoLoader(ParentCallActivity parentCallActivity, Call call, boolean conference, CallerDisplayInfo callerDisplayInfo, CallService callService) {
        this.activity = parentCallActivity;
        this.call = call;
        this.conference = conference;
        this.info = callerDisplayInfo;
        this.service = callService;
    }

    @Override
    public final void run() {
        // Property 1 marks a conference call
        boolean hasProperty = call.getDetails().hasProperty(1);
        // The same info object is filled in place and then passed on, so any other holder of this
        // reference sees the result.
        CallerDisplayInfo callerDisplayInfo = this.info;
        l1: {
            // Both must hold: property 1 on the call details and the conference flag from the
            // caller.
            if (hasProperty && conference) {
                callerDisplayInfo.name = "Conference Call";
                callerDisplayInfo.number = "";
                callerDisplayInfo.photo = BitmapFactory.decodeResource(activity.getResources(), R.drawable.contdefault);
            } else {
                String schemeSpecificPart;
                try {
                    schemeSpecificPart = call.getDetails().getHandle().getSchemeSpecificPart();
                } catch (Exception exception) {
                    // A call without a readable handle is shown like a conference call, with the
                    // default picture.
                    exception.printStackTrace();
                    callerDisplayInfo.name = "Conference Call";
                    callerDisplayInfo.number = "";
                    callerDisplayInfo.photo = BitmapFactory.decodeResource(activity.getResources(), R.drawable.contdefault);
                    // Null here skips every contact lookup below.
                    schemeSpecificPart = null;
                }
                if (schemeSpecificPart != null) {
                    String contactName = ContactUtils.getContactName(activity, schemeSpecificPart);
                    // A known contact shows its name as the title and the number below. An unknown
                    // number such as 5551234 becomes the title, with an empty number line.
                    if (contactName != null) {
                        callerDisplayInfo.name = contactName;
                        callerDisplayInfo.number = schemeSpecificPart;
                    } else {
                        callerDisplayInfo.name = schemeSpecificPart;
                        callerDisplayInfo.number = "";
                    }
                    String contactId = ContactUtils.getContactId(activity, schemeSpecificPart);
                    if (contactId != null) {
                        try {
                            // The id string is parsed to a long to build the contact URI. A
                            // non-numeric id or a failing decode lands in the catch and falls back
                            // to the default picture.
                            Bitmap bitmap = BitmapFactory.decodeStream(ContactsContract.Contacts.openContactPhotoInputStream(activity.getContentResolver(),
                                    ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(contactId))));
                            callerDisplayInfo.photo = bitmap;
                            // The raw bitmap is stored first and then replaced by its circular
                            // version. If makeCircular throws, the catch overwrites both with the
                            // default picture.
                            callerDisplayInfo.photo = BitmapUtils.makeCircular(bitmap);
                            // Leaving the labelled block skips the default-picture assignments
                            // below.
                            break l1;
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        callerDisplayInfo.photo = BitmapFactory.decodeResource(activity.getResources(), R.drawable.contdefault);
                    } else {
                        callerDisplayInfo.photo = BitmapFactory.decodeResource(activity.getResources(), R.drawable.contdefault);
                    }
                }
            }
        }
        // Runs after every branch, including the handle-failure path.
        activity.runOnUiThread(new CallNotificationUpdater(call, callerDisplayInfo, this.service, conference));
    }
}
