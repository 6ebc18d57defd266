package clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.BlockedNumberContract;
import android.provider.ContactsContract;

import androidx.core.content.ContextCompat;

import app.permission.PermissionChecker;
import model.ContactInfo;
import observer.EventChannel;
import observer.ObserverRegistry;
import observer.RegistryHolder;
import prefs.PrefsStore;

/**
 * Small helpers of the detail and setup screens: clipboard copy, the block-list and permission
 * checks, the contact lookup of the call screen and the setup gate.
 */
public final class ClipboardUtils {
    /**
     * Checked all-or-nothing by granted(), so one missing entry makes the whole storage group
     * count as not granted.
     */
    private static final String[] STORAGE_PERMISSIONS = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
    };
    /**
     * Same all-or-nothing rule: SET_ALARM weighs as much as the telephony permissions, and any one
     * denied fails the phone group.
     */
    private static final String[] PHONE_PERMISSIONS = {
            "android.permission.READ_PHONE_STATE",
            "android.permission.READ_CONTACTS",
            "android.permission.WRITE_CONTACTS",
            "android.permission.CALL_PHONE",
            "android.permission.READ_CALL_LOG",
            "android.permission.WRITE_CALL_LOG",
            "com.android.alarm.permission.SET_ALARM",
    };

    private ClipboardUtils() {
    }

    /**
     * Puts plain text on the clipboard under the given label.
     */
    public static void copyText(Context context, String label, String text) {
        // The label describes the clip to the system and is not part of the pasted text.
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText(label, text));
    }

    /**
     * Whether the current user may keep a block list at all (blocking is offered to one user of
     * the device only).
     */
    public static boolean canBlockNumbers(Context context) {
        // Any exception from the platform call counts as "may not block", so callers hide block
        // actions instead of failing.
        try {
            return BlockedNumberContract.canCurrentUserBlockNumbers(context);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * True only if every listed permission is granted; an empty array gives true.
     */
    private static boolean granted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Whether the permission set that MainActivity and PermissionActivity require is granted:
     * from API 32 on both storage permissions, or all the others with READ_MEDIA_IMAGES; below
     * that, all of them.
     */
    public static boolean hasPermission(Context context) {
        boolean storage = granted(context, STORAGE_PERMISSIONS);
        boolean phone = granted(context, PHONE_PERMISSIONS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            return storage || (phone && granted(context, new String[]{"android.permission.READ_MEDIA_IMAGES"}));
        }
        return storage && phone;
    }

    /**
     * The contact saved with this number; for an unknown number only the number is filled in.
     */
    public static ContactInfo findContact(Context context, String number) {
        // The number is set first, so an unknown number, a null cursor or an empty result still
        // returns it.
        ContactInfo contactInfo = new ContactInfo();
        contactInfo.number = number;
        // The number is encoded because characters such as '#' would otherwise end the path
        // segment of the lookup URI.
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        // The indexes 0 to 3 read below follow this projection order; keep the two in step.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{
                ContactsContract.PhoneLookup._ID,
                ContactsContract.PhoneLookup.DISPLAY_NAME,
                ContactsContract.PhoneLookup.NUMBER,
                ContactsContract.PhoneLookup.PHOTO_URI}, null, null, null);
        if (cursor != null) {
            try {
                // Only the first row is used when several contacts share the number.
                if (cursor.moveToFirst()) {
                    contactInfo.contactId = cursor.getString(0);
                    contactInfo.name = cursor.getString(1);
                    contactInfo.displayName = contactInfo.name;
                    // The number as saved in the contact, which is the key theme choices are
                    // stored under.
                    contactInfo.number = cursor.getString(2);
                    contactInfo.photoUri = cursor.getString(3);
                }
            } finally {
                cursor.close();
            }
        }
        return contactInfo;
    }

    /**
     * The setup gate: true once PermissionActivity recorded the runtime permissions ("SetGen")
     * and the default dialer step is done: recorded ("SetDefault") or, for an app that already
     * held the role when setup began (step one then shows done and never records it), the role
     * itself.
     */
    public static boolean isSetupComplete(Context context) {
        PrefsStore prefs = new PrefsStore(context, 29);
        // The live role is asked only when "SetDefault" was never recorded; both halves must hold
        // together with "SetGen".
        return (prefs.getBoolean("SetDefault", false) || PermissionChecker.isDefaultDialer(context))
                && prefs.getBoolean("SetGen", false);
    }

    /**
     * The event bus channel of a key, made on first use and then shared: CallService posts the
     * call list and audio state on "update_call_list" and "CallAudioState", the call screen
     * observes them.
     */
    public static EventChannel getChannel(String key) {
        // Locking the registry makes lookup and insert one step, so two threads asking for a new
        // key get the same channel.
        ObserverRegistry registry = RegistryHolder.registry;
        synchronized (registry) {
            EventChannel channel = (EventChannel) registry.observers.get(key);
            if (channel == null) {
                channel = new EventChannel(registry, key);
                registry.observers.put(key, channel);
            }
            return channel;
        }
    }
}
