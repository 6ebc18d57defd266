package utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.BlockedNumberContract;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.widget.Toast;

import app.permission.PermissionChecker;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.PermissionToolTipActivity;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Contact, call and number helpers shared by the dialer screens: lookups by number, the system
 * block list, call/SMS/WhatsApp/e-mail intents, favourites, SIM accounts and text formats.
 */
public final class ContactUtils {

    /** Play Core's app-update component, built once per process by MainActivity. */
    public static component.ComponentRegistry registry;

    private ContactUtils() {
    }

    /**
     * Reads one column of the first contact whose phone number matches; null when the number is
     * empty or no contact matches.
     */
    private static String lookup(Context context, String number, String column) {
        if (TextUtils.isEmpty(number)) {
            return null;
        }
        // The number is encoded so characters like '#' or '/' stay part of it instead of splitting
        // the URI.
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        return firstValue(context, uri, column);
    }

    /** One column of the first row at the URI, or null when there is no row. */
    private static String firstValue(Context context, Uri uri, String column) {
        // The resolver may return null instead of a cursor; that is treated as no row.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Only the first row is read when several contacts share the number.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            // Closed in finally, so a failing read still frees the cursor.
            cursor.close();
        }
    }

    /**
     * Display name of the contact saved with this number, or null for an unknown number.
     */
    public static String getContactName(Context context, String number) {
        return lookup(context, number, ContactsContract.PhoneLookup.DISPLAY_NAME);
    }

    /**
     * Display name of the contact with this id, or null when there is no such contact.
     */
    public static String getContactNameById(Context context, String contactId) {
        if (TextUtils.isEmpty(contactId)) {
            return null;
        }
        // The id becomes the last path segment, so it must be the numeric contact id.
        return firstValue(context, Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contactId),
                ContactsContract.Contacts.DISPLAY_NAME);
    }

    /**
     * Contact id (as text) of the contact saved with this number, or null.
     */
    public static String getContactId(Context context, String number) {
        return lookup(context, number, ContactsContract.PhoneLookup._ID);
    }

    /**
     * Contact id of the contact saved with this number, or "" when it is not saved, so that a
     * query by this id finds no rows.
     */
    public static String findContactId(Context context, String number) {
        String contactId = getContactId(context, number);
        return contactId == null ? "" : contactId;
    }

    /**
     * Photo URI of the contact saved with this number, or null when there is no contact or photo.
     */
    public static String getPhotoUri(Context context, String number) {
        return lookup(context, number, ContactsContract.PhoneLookup.PHOTO_URI);
    }

    /**
     * Id of the contact's data row with the given MIME type (for example a WhatsApp video-call
     * row), or null when the contact has none.
     */
    public static Long getDataId(Context context, String contactId, String mimeType) {
        // The id and MIME type go in as bound selection arguments, so they need no quoting.
        Cursor cursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                new String[]{ContactsContract.Data._ID},
                ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?",
                new String[]{contactId, mimeType}, null);
        if (cursor == null) {
            return null;
        }
        try {
            // A boxed Long, so "no row" (null) stays distinct from an id of 0.
            return cursor.moveToFirst() ? cursor.getLong(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Whether the system block list holds this number. Only the default dialer may read that
     * list, so any refusal counts as not blocked.
     */
    public static boolean isBlocked(Context context, String number) {
        // An empty number is reported as not blocked without asking the provider.
        if (TextUtils.isEmpty(number)) {
            return false;
        }
        try {
            return BlockedNumberContract.isBlocked(context, number);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Adds the number to the system block list; when the app may not write it (it is not the
     * default dialer) the user is told and nothing changes.
     */
    public static void blockNumber(Context context, String number) {
        try {
            ContentValues values = new ContentValues();
            values.put(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER, number);
            context.getContentResolver().insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, values);
        } catch (Exception e) {
            e.printStackTrace();
            // Blocking runs on background threads too (the block list's add and import), so the
            // toast is shown from the main thread.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, "Set this app as default phone app to block numbers", Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * Removes the number from the system block list; refused the same way as blockNumber.
     */
    public static void unblockNumber(Context context, String number) {
        try {
            BlockedNumberContract.unblock(context, number);
        } catch (Exception e) {
            e.printStackTrace();
            // The toast is shown on the calling thread, so this method must be called from a
            // thread with a Looper, such as the main thread.
            Toast.makeText(context, "Set this app as default phone app to unblock numbers", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Calls the number. As default dialer the call goes straight to telecom with the default
     * outgoing account, or the first call-capable one; otherwise through ACTION_CALL. Without the
     * call permission the number is only put into the dialer.
     */
    public static void placeCall(Activity activity, String number) {
        Uri uri = Uri.fromParts("tel", number, null);
        try {
            if (PermissionChecker.isDefaultDialer(activity)) {
                TelecomManager telecomManager = (TelecomManager) activity.getSystemService(Context.TELECOM_SERVICE);
                // The user's chosen account wins. On a phone with no default, the first
                // call-capable account is used.
                PhoneAccountHandle handle = getDefaultPhoneAccount(activity);
                if (handle == null) {
                    List<PhoneAccountHandle> accounts = telecomManager.getCallCapablePhoneAccounts();
                    if (!accounts.isEmpty()) {
                        handle = accounts.get(0);
                    }
                }
                Bundle extras = new Bundle();
                // With no account at all, the extras stay empty and telecom picks the account
                // itself.
                if (handle != null) {
                    extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, handle);
                }
                telecomManager.placeCall(uri, extras);
            } else {
                activity.startActivity(new Intent(Intent.ACTION_CALL, uri));
            }
        } catch (SecurityException e) {
            e.printStackTrace();
            activity.startActivity(new Intent(Intent.ACTION_DIAL, uri));
        }
    }

    /**
     * Opens the SMS app with the number as recipient.
     */
    public static void sendMessage(Activity activity, String number) {
        try {
            // smsto puts the number in the recipient field of a new message.
            activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", number, null)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(activity, "No messaging app found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens a WhatsApp chat with the number (digits only, as the wa.me link wants them).
     */
    public static void openWhatsApp(Activity activity, String number) {
        // A null number becomes empty, and '+', spaces and dashes are dropped; for example "+1
        // 555-0100" gives "15550100".
        String digits = number == null ? "" : number.replaceAll("[^0-9]", "");
        try {
            // Any app that handles the web link can open it, a browser too, so the toast shows
            // only when no app handles it at all.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/" + digits)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(activity, "WhatsApp is not installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the e-mail app with the address as recipient.
     */
    public static void sendEmail(Activity activity, String email) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(activity, "No e-mail app found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the contact saved with this number, or offers to create one when there is none.
     */
    public static void openContactDetails(Activity activity, String number) {
        // A tel URI makes the contacts app match the contact by phone number.
        Intent intent = new Intent(ContactsContract.Intents.SHOW_OR_CREATE_CONTACT, Uri.fromParts("tel", number, null));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no contacts app, nothing happens and the user is not told.
            e.printStackTrace();
        }
    }

    /**
     * Stars (1) or unstars (0) the contact, which adds it to or removes it from the favourites.
     */
    public static void setFavourite(Context context, String contactId, int starred) {
        ContentValues values = new ContentValues();
        values.put(ContactsContract.Contacts.STARRED, starred);
        // contactId must be the contact id as getContactId returns it.
        context.getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, values,
                ContactsContract.Contacts._ID + " = ?", new String[]{contactId});
    }

    /**
     * Active SIM subscriptions in slot order; empty when there is none or the phone state may not
     * be read.
     */
    public static List<SubscriptionInfo> getSubscriptions(Context context) {
        try {
            SubscriptionManager subscriptionManager = context.getSystemService(SubscriptionManager.class);
            List<SubscriptionInfo> list = subscriptionManager.getActiveSubscriptionInfoList();
            // The platform returns null rather than an empty list when no SIM is active.
            if (list != null) {
                return list;
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        // A new list each time, so callers may add to it.
        return new ArrayList<>();
    }

    /**
     * The account the user chose for outgoing calls, or null when none is set (or the phone state
     * may not be read).
     */
    public static PhoneAccountHandle getDefaultPhoneAccount(Context context) {
        try {
            TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
            // Also returns null when the user chose to be asked on every call.
            return telecomManager.getDefaultOutgoingPhoneAccount("tel");
        } catch (SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Call-log duration (seconds, as stored) as elapsed time, e.g. "01:05" or "1:02:03".
     */
    public static String formatDuration(String seconds) {
        // Throws NumberFormatException for null or non-numeric text; for example "3723" gives
        // "1:02:03".
        return DateUtils.formatElapsedTime(Long.parseLong(seconds));
    }

    /**
     * Call time for lists: the time for today, "Yesterday", otherwise the date.
     */
    public static String formatDate(long date) {
        // Both calendars use the device time zone, so "today" starts at local midnight.
        Calendar call = Calendar.getInstance();
        call.setTimeInMillis(date);
        Calendar day = Calendar.getInstance();
        if (sameDay(call, day)) {
            // hh is the 12-hour clock, so 13:05 prints as 01:05 with the locale's PM text.
            return new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(new Date(date));
        }
        // Calendar.add rolls over month and year, so on 1 January the check compares with 31
        // December.
        day.add(Calendar.DAY_OF_YEAR, -1);
        if (sameDay(call, day)) {
            return "Yesterday";
        }
        // Future times that are not today also show the date.
        return new SimpleDateFormat("dd/MM/yy", Locale.getDefault()).format(new Date(date));
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        // The year must match too; otherwise the same day of another year would count.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Starts a vendor settings screen (autostart managers and the like) with the guide overlay over
     * it; when the device has no such screen this app's settings page opens instead.
     */
    public static void openComponent(Activity activity, String packageName, String className) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName, className));
        try {
            // The guide overlay starts after the vendor screen so that it stacks on top of it.
            activity.startActivity(intent);
            activity.startActivity(new Intent(activity, PermissionToolTipActivity.class)
                    .putExtra("autostart", activity.getString(R.string.turn_on_auto_start)));
        } catch (ActivityNotFoundException | SecurityException e) {
            e.printStackTrace();
            // The guide overlay is not shown on this fallback.
            openAppDetails(activity);
        }
    }

    /**
     * Opens MIUI's per-app permission editor (show on lock screen, pop-up windows) with the guide
     * overlay over it, or this app's settings page where that editor does not exist.
     */
    public static void openSettingsScreen(Activity activity) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
        // Names this app, so the editor opens on its permissions.
        intent.putExtra("extra_pkgname", activity.getPackageName());
        try {
            activity.startActivity(intent);
            activity.startActivity(new Intent(activity, PermissionToolTipActivity.class));
        } catch (ActivityNotFoundException | SecurityException e) {
            e.printStackTrace();
            openAppDetails(activity);
        }
    }

    private static void openAppDetails(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
