/*
 * Serves contact, contact-data and call-log reads and writes from one in-memory SQLite database.
 * Every provider call first maps its URI through target to a table or view, plus an optional path
 * filter and its argument. where and args then put that filter ahead of the caller's selection,
 * and viaView turns writes on the joined data view into writes on the data table. The static
 * helpers seed rows through the newest instance in current, so register must run before any of
 * them.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.text.TextUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.List;

/**
 * The device's Contacts and CallLog providers (content://com.android.contacts and
 * content://call_log), which Robolectric lacks, on an in-memory SQLite database. One raw contact per
 * contact (same id). Paths: contacts[/id | /id/photo | /lookup/key/id], raw_contacts[/id], data[/id],
 * data/phones, data/emails, phone_lookup/number (digits compared), calls[/id] (limit and offset
 * parameters honoured). Writes notify observers. Unknown paths give a null cursor.
 * Use: {@code ContactsHost.register()} in a test's setup, then {@code contact(..)}, {@code call(..)}.
 */
public class ContactsHost extends ContentProvider {
    /**
     * These are the mimetype strings stored in data rows. PHONE also selects the rows of the
     * phone_lookup view, and NAME rows rename their contact on insert.
     */
    public static final String PHONE = ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE;
    public static final String EMAIL = ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE;
    private static final String NAME = ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE;

    /** The provider registered last (one per test). */
    public static ContactsHost current;
    public SQLiteDatabase db;

    /** Registers a new empty provider under both authorities and returns it. */
    public static ContactsHost register() {
        // Overwritten on each registration, so helpers called afterwards write only into the
        // newest provider.
        current = Robolectric.buildContentProvider(ContactsHost.class).create(ContactsContract.AUTHORITY).get();
        // The same instance answers call-log URIs, so contacts and calls share one database.
        ShadowContentResolver.registerProviderInternal(CallLog.AUTHORITY, current);
        return current;
    }

    /** Adds a contact with these phone numbers (type mobile) and returns its id. */
    public static long contact(String name, boolean starred, String... numbers) {
        ContentValues values = new ContentValues();
        values.put("display_name", name);
        values.put("starred", starred ? 1 : 0);
        // The contact row goes straight into the table, without a change notification. Its phone
        // rows go through insert, so they get a norm value and notify observers.
        long id = current.db.insert("contacts", null, values);
        for (String number : numbers) {
            data(id, PHONE, number, "2");
        }
        return id;
    }

    /** Adds a data row (phone, e-mail, ...) to a contact. */
    public static long data(long contactId, String mimeType, String data1, String data2) {
        ContentValues values = new ContentValues();
        values.put("contact_id", contactId);
        values.put("mimetype", mimeType);
        values.put("data1", data1);
        values.put("data2", data2);
        // Goes through insert rather than db.insert, so norm is filled from data1 and observers
        // hear the change. parseId needs the insert to succeed, because a failed insert returns
        // null.
        return ContentUris.parseId(current.insert(ContactsContract.Data.CONTENT_URI, values));
    }

    /** Gives a contact a photo (a photo data row with the image, and the contact's photo URI). */
    public static void photo(long contactId, byte[] image) {
        ContentValues values = new ContentValues();
        values.put("contact_id", contactId);
        values.put("mimetype", ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
        values.put("data15", image);
        // Written directly, so this row gets no norm and no notification. The photo path in target
        // finds it by its non-null data15.
        current.db.insert("data", null, values);
        ContentValues contact = new ContentValues();
        contact.put("photo_uri", "content://com.android.contacts/contacts/" + contactId + "/photo");
        current.db.update("contacts", contact, "_id = ?", new String[]{String.valueOf(contactId)});
    }

    /** Adds a call-log row (type: CallLog.Calls.INCOMING_TYPE, MISSED_TYPE, ...) and returns its id. */
    public static long call(String number, int type, long date, long durationSeconds) {
        ContentValues values = new ContentValues();
        values.put("number", number);
        values.put("type", type);
        values.put("date", date);
        values.put("duration", durationSeconds);
        // Inserted directly without notification; new, is_read and presentation take their column
        // defaults.
        return current.db.insert("calls", null, values);
    }

    /** Number of rows of a table (contacts, data, calls) that match the selection. */
    public static int count(String table, String selection, String... args) {
        try (Cursor cursor = current.db.query(table, null, selection, args, null, null, null)) {
            return cursor.getCount();
        }
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT, starred INTEGER DEFAULT 0,"
                + " photo_uri TEXT, photo_thumb_uri TEXT, lookup TEXT, account_type TEXT, has_phone_number INTEGER DEFAULT 1, times_contacted INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, contact_id INTEGER, mimetype TEXT, data1 TEXT,"
                + " data2 TEXT, data3 TEXT, data15 BLOB, norm TEXT)");
        // raw_contact_id is simply contact_id, matching one raw contact per contact. A contact
        // without a lookup key gets 'lk' followed by its id, so contact 7 reads as lk7.
        db.execSQL("CREATE VIEW data_view AS SELECT d._id AS _id, contact_id, contact_id AS raw_contact_id, mimetype,"
                + " data1, data2, data3, data15, norm, display_name, starred, photo_uri, photo_thumb_uri,"
                + " IFNULL(lookup, 'lk' || contact_id) AS lookup, account_type, times_contacted FROM data d JOIN contacts c ON c._id = d.contact_id");
        // Only phone rows appear, and _id here is the contact id, not the data row id. norm is the
        // column that phone_lookup URIs are matched against.
        db.execSQL("CREATE VIEW phone_lookup AS SELECT contact_id AS _id, display_name, data1 AS number, data2 AS type,"
                + " data3 AS label, photo_uri, photo_thumb_uri, lookup, starred, norm FROM data_view WHERE mimetype = '" + PHONE + "'");
        db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, number TEXT, type INTEGER, date INTEGER, duration INTEGER,"
                + " subscription_id TEXT, subscription_component_name TEXT, name TEXT, new INTEGER DEFAULT 1,"
                + " is_read INTEGER DEFAULT 0, presentation INTEGER DEFAULT 1)");
        return true;
    }

    /**
     * Table or view for a URI, with the row filter its path implies (where, and its one argument
     * or null); null for unknown paths.
     */
    private String[] target(Uri uri) {
        List<String> path = uri.getPathSegments();
        String first = path.isEmpty() ? "" : path.get(0);
        String last = uri.getLastPathSegment();
        // && binds tighter than ||, so this is true for contacts/7 (two segments) and for
        // contacts/lookup/abc/7 (four segments with lookup second). In the second case the key is
        // ignored and the last segment is the id.
        boolean one = path.size() == 2 || path.size() == 4 && path.get(1).equals("lookup");
        if (CallLog.AUTHORITY.equals(uri.getAuthority())) {
            // For call-log URIs, calls alone is the whole table, and any longer calls path filters
            // on its last segment as _id. Any other path is unknown.
            return !first.equals("calls") ? null : path.size() == 1 ? new String[]{"calls", null, null}
                    : new String[]{"calls", "_id = ?", last};
        }
        switch (first) {
            case "contacts":
            case "raw_contacts":
                // contacts/7/photo is served from the joined view as those data rows of contact 7
                // that carry an image.
                if (path.size() == 3 && last.equals("photo")) {
                    return new String[]{"data_view", "contact_id = ? AND data15 IS NOT NULL", path.get(1)};
                }
                return path.size() == 1 ? new String[]{"contacts", null, null} : one ? new String[]{"contacts", "_id = ?", last} : null;
            case "data":
                // data/phones and data/emails filter by mimetype. Any other data path takes its
                // last segment as a data row _id.
                String kind = path.size() != 2 ? null : last.equals("phones") ? PHONE : last.equals("emails") ? EMAIL : null;
                return path.size() == 1 ? new String[]{"data_view", null, null} : kind != null
                        ? new String[]{"data_view", "mimetype = ?", kind} : new String[]{"data_view", "_id = ?", last};
            case "phone_lookup":
                // The number is reduced to digits exactly as norm was at insert, so +1 (555)
                // 010-2000 and 15550102000 both match norm 15550102000.
                return new String[]{"phone_lookup", "norm = ?", digits(last)};
            default:
                return null;
        }
    }

    private static String digits(String number) {
        return number == null ? null : number.replaceAll("[^0-9]", "");
    }

    /** The path's filter and the caller's selection, both required. */
    private static String where(String[] target, String selection) {
        String filter = target[1];
        // The caller's selection is parenthesised so that an OR in it cannot widen the path
        // filter: _id = ? with starred = 1 OR x = 2 becomes _id = ? AND (starred = 1 OR x = 2).
        // The result is null when neither is set.
        return TextUtils.isEmpty(filter) ? selection : TextUtils.isEmpty(selection) ? filter : filter + " AND (" + selection + ")";
    }

    /** The path's argument (if any) before the caller's. */
    private static String[] args(String[] target, String[] selectionArgs) {
        if (target[2] == null) {
            return selectionArgs;
        }
        // The path argument goes first because where places the path filter's placeholder before
        // the caller's.
        String[] all = new String[1 + (selectionArgs == null ? 0 : selectionArgs.length)];
        all[0] = target[2];
        if (selectionArgs != null) {
            System.arraycopy(selectionArgs, 0, all, 1, selectionArgs.length);
        }
        return all;
    }

    /** Rows of a view are written through their table: "_id IN (rows of the view)". */
    private static String viaView(String[] target, String selection) {
        String where = where(target, selection);
        // A view cannot be written, so the view's matching _id values, which are the data rows'
        // own ids, select the rows of the data table.
        return "_id IN (SELECT _id FROM " + target[0] + (where == null ? "" : " WHERE " + where) + ")";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] target = target(uri);
        if (target == null) {
            return null;
        }
        String limit = uri.getQueryParameter("limit");
        // SQLite's LIMIT accepts offset,count, so limit=20 with offset=40 becomes 40,20. An offset
        // without a limit is ignored, and when both are present non-numeric values throw
        // NumberFormatException.
        if (limit != null && uri.getQueryParameter("offset") != null) {
            limit = Long.parseLong(uri.getQueryParameter("offset")) + "," + Long.parseLong(limit);
        }
        Cursor cursor = db.query(target[0], projection, where(target, selection), args(target, selectionArgs),
                null, null, sortOrder, limit);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String[] target = target(uri);
        // phone_lookup is a read-only view, so inserts into it return null, as unknown paths do.
        if (target == null || target[0].equals("phone_lookup")) {
            return null;
        }
        String table = target[0];
        if (table.equals("data_view")) {
            table = "data";
            // Callers address rows by raw contact, and raw contact and contact ids are equal here,
            // so the key is renamed to the stored column.
            if (values.containsKey("raw_contact_id")) {
                values.put("contact_id", values.getAsLong("raw_contact_id"));
                values.remove("raw_contact_id");
            }
            // A structured-name row also sets the contact's display_name from data1, because the
            // joined view and phone_lookup read the name from contacts.
            if (NAME.equals(values.getAsString("mimetype"))) {
                ContentValues name = new ContentValues();
                name.put("display_name", values.getAsString("data1"));
                db.update("contacts", name, "_id = ?", new String[]{values.getAsString("contact_id")});
            }
            values.put("norm", digits(values.getAsString("data1")));
        } else if (table.equals("contacts")) {
            // contacts has no account_name column, and an unknown column would make the insert
            // fail.
            values.remove("account_name");
        }
        long id = db.insert(table, null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        // db.insert returns -1 on failure, which becomes a null URI; observers are notified either
        // way.
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String[] target = target(uri);
        if (target == null || target[0].equals("phone_lookup")) {
            return 0;
        }
        String[] args = args(target, selectionArgs);
        int count;
        if (target[0].equals("contacts")) {
            String where = where(target, selection);
            // Data rows are deleted first because their subquery finds the contacts through the
            // same filter, which would match nothing once the contacts are gone. Both statements
            // take the same arguments.
            db.delete("data", "contact_id IN (SELECT _id FROM contacts" + (where == null ? "" : " WHERE " + where) + ")", args);
            count = db.delete("contacts", where, args);
        } else if (target[0].equals("data_view")) {
            count = db.delete("data", viaView(target, selection), args);
        } else {
            count = db.delete(target[0], where(target, selection), args);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String[] target = target(uri);
        if (target == null || target[0].equals("phone_lookup")) {
            return 0;
        }
        String[] args = args(target, selectionArgs);
        // Updates on the data view are applied to the data table, so only data columns can be set.
        int count = target[0].equals("data_view") ? db.update("data", values, viaView(target, selection), args)
                : db.update(target[0], values, where(target, selection), args);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
