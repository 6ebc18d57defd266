package host;

import android.app.role.RoleManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BlockedNumberContract;

import org.robolectric.Robolectric;

/**
 * The device's blocked-number provider (content://com.android.blockednumber), which Robolectric
 * lacks, on an in-memory SQLite table. As on a device, only the default dialer (the app holds
 * RoleManager.ROLE_DIALER) may read or write it; others get a SecurityException. Answers query,
 * insert and delete on blocked[/id] and the calls "is_blocked", "unblock" and (for any caller)
 * "can_current_user_block_numbers" that BlockedNumberContract makes.
 * Use: {@code BlockedNumbersHost.register()} in a test's setup.
 */
public class BlockedNumbersHost extends ContentProvider {
    /**
     * Public so tests can read or seed the table directly.
     */
    public SQLiteDatabase db;

    /** Registers a new empty provider and returns it. */
    public static BlockedNumbersHost register() {
        return Robolectric.buildContentProvider(BlockedNumbersHost.class).create(BlockedNumberContract.AUTHORITY).get();
    }

    /** The original numbers on the list, in insertion order. */
    public String numbers() {
        StringBuilder all = new StringBuilder();
        try (Cursor cursor = db.query("blocked", new String[]{"original_number"}, null, null, null, null, "_id")) {
            while (cursor.moveToNext()) {
                // Commas go only between entries, for example "5550101,5550202".
                all.append(all.length() == 0 ? "" : ",").append(cursor.getString(0));
            }
        }
        return all.toString();
    }

    private void checkDialer() {
        // The role is checked on every call, so a test may grant it after register.
        if (!getContext().getSystemService(RoleManager.class).isRoleHeld(RoleManager.ROLE_DIALER)) {
            throw new SecurityException("Caller must be system, default dialer or default SMS app");
        }
    }

    private static String digits(String number) {
        // Keeps digits and '+', so "+1 (555) 0101" becomes "+15550101". A null number throws
        // NullPointerException.
        return number.replaceAll("[^0-9+]", "");
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database that lives only as long as this provider.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE blocked (_id INTEGER PRIMARY KEY, original_number TEXT NOT NULL, e164_number TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        checkDialer();
        return db.query("blocked", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        checkDialer();
        // e164_number is always recomputed from original_number and replaces any value the caller
        // passed.
        values.put("e164_number", digits(values.getAsString("original_number")));
        // insertOrThrow throws on a failed insert, for example a missing original_number, instead
        // of returning -1.
        return ContentUris.withAppendedId(uri, db.insertOrThrow("blocked", null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        checkDialer();
        return db.delete("blocked", selection, selectionArgs);
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle result = new Bundle();
        // Answered before the role check, so a caller without the role gets an answer too.
        if (method.equals("can_current_user_block_numbers")) {
            // Any caller may ask; the device's only user may keep a block list.
            result.putBoolean("can_block", true);
            return result;
        }
        checkDialer();
        // Matched on the same normalized form as insert, so differently formatted numbers still
        // match. Unknown methods return an empty bundle.
        String[] number = {digits(arg)};
        if (method.equals("is_blocked")) {
            result.putBoolean("blocked", DatabaseUtils.queryNumEntries(db, "blocked", "e164_number = ?", number) > 0);
        } else if (method.equals("unblock")) {
            result.putInt("num_deleted", db.delete("blocked", "e164_number = ?", number));
        }
        return result;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("blocked numbers are not updated");
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
