package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings store, the shared preferences file "app.VideoStatusPref" (PhoneApplication
 * and the reminder receiver read the same file directly). Every put is written at once.
 */
public class PrefsStore {
    public static final String FILE_NAME = "app.VideoStatusPref";

    public final SharedPreferences sharedPreferences;
    // callers may put several values here and commit them together
    public final SharedPreferences.Editor editor;

    /**
     * Every caller passes 29, the code of this store in the merged class it came from; it selects
     * nothing else.
     */
    public PrefsStore(Context context, int code) {
        // MODE_PRIVATE: the file is readable only by this app.
        this.sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // One editor is shared by every put, so each commit also writes anything a caller left
        // pending on it.
        this.editor = sharedPreferences.edit();
    }

    /** Null when the key is unset. */
    public final String getString(String key) {
        return sharedPreferences.getString(key, null);
    }

    public final String getString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    public final void putString(String key, String value) {
        editor.putString(key, value);
        // commit writes synchronously on the calling thread; its success flag is ignored.
        editor.commit();
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public final void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    /** 0 when the key is unset. */
    public final int getInt(String key) {
        // A stored 0 and an unset key read the same.
        return sharedPreferences.getInt(key, 0);
    }

    public final void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    /** 0 when the key is unset. */
    public final float getFloat(String key) {
        return sharedPreferences.getFloat(key, 0.0f);
    }
}
