package calls;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.telecom.Call;
import android.text.format.DateUtils;

import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Application.PhoneApplication;
import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Service_Class.CallService;

import app.utils.AppUtils;
import utils.ContactUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the call screens: the live calls that the in-call service holds, caller photos and
 * duration text.
 */
public final class BitmapLoader {

    private BitmapLoader() {
    }

    /**
     * The calls of the bound in-call service (CallService publishes itself on PhoneApplication);
     * empty while telecom has not bound it.
     */
    public static List<Call> getCalls(Context context) {
        // The Application must be a PhoneApplication, or the cast throws ClassCastException.
        CallService callService = ((PhoneApplication) context.getApplicationContext()).callService;
        if (callService == null) {
            // A new empty list, never null, so callers can iterate and check isEmpty without a
            // null test.
            return new ArrayList<>();
        }
        return callService.getCalls();
    }

    /**
     * Returns the first match in list order; a null list or no match gives null.
     */
    private static Call findByState(List<Call> calls, int state) {
        if (calls != null) {
            for (Call call : calls) {
                if (call.getState() == state) {
                    return call;
                }
            }
        }
        return null;
    }

    /**
     * The call that is talking now, or null.
     */
    public static Call getActiveCall(List<Call> calls) {
        return findByState(calls, Call.STATE_ACTIVE);
    }

    /**
     * The call on hold, or null.
     */
    public static Call getHeldCall(List<Call> calls) {
        return findByState(calls, Call.STATE_HOLDING);
    }

    /**
     * The conference (the parent call that holds the merged calls), or null.
     */
    public static Call getConferenceCall(Context context) {
        // Returns the first call with the conference property, in the order the service holds
        // them.
        for (Call call : getCalls(context)) {
            if (call.getDetails().hasProperty(Call.Details.PROPERTY_CONFERENCE)) {
                return call;
            }
        }
        return null;
    }

    /**
     * The end/decline button: a ringing call is rejected; otherwise the active call, or else the
     * newest call (dialing, on hold), is hung up.
     */
    public static void declineCall(Activity activity) {
        List<Call> calls = getCalls(activity.getApplicationContext());
        Call ringing = findByState(calls, Call.STATE_RINGING);
        if (ringing != null) {
            // false sends no text reply with the rejection.
            ringing.reject(false, null);
            return;
        }
        Call active = getActiveCall(calls);
        if (active != null) {
            active.disconnect();
        } else if (!calls.isEmpty()) {
            // The last call in the list is taken as the newest.
            calls.get(calls.size() - 1).disconnect();
        }
    }

    /**
     * Track length in milliseconds as elapsed time, e.g. "03:25".
     */
    public static String formatDuration(long millis) {
        // Integer division drops partial seconds, e.g. 205999 ms gives "03:25".
        return DateUtils.formatElapsedTime(millis / 1000);
    }

    /**
     * Photo of the contact saved with this number, or null when there is none.
     */
    public static Bitmap loadPhoto(String number) {
        // Uses the application context, so no activity is needed; it opens a content stream, so
        // call it off the main thread.
        Context context = AppUtils.getApp();
        String photoUri = ContactUtils.getPhotoUri(context, number);
        if (photoUri == null) {
            return null;
        }
        try (InputStream stream = context.getContentResolver().openInputStream(Uri.parse(photoUri))) {
            return BitmapFactory.decodeStream(stream);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
