package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's block list database: table blocklisttable with the blocked number (monumber) and the
 * contact name of each row.
 */
public class BlockListDbHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "blocklist.db";
    public static final int DATABASE_VERSION = 1;

    public BlockListDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE blocklisttable (_id INTEGER PRIMARY KEY AUTOINCREMENT, monumber TEXT, name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Raising DATABASE_VERSION deletes every blocked number, because the table is dropped and
        // recreated empty with no rows carried over.
        db.execSQL("DROP TABLE IF EXISTS blocklisttable");
        onCreate(db);
    }
}
