package config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Process-wide holder of the "perfutilkey" preferences. PhoneApplication fills the fields once,
 * at start, and sets initialized; readers use preferences and editor directly.
 */
public class AppPreferences {
    private static AppPreferences instance;

    public boolean initialized;
    public Context context;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    /**
     * Synchronized lazy creation gives every thread the same holder. Its fields stay null until
     * PhoneApplication fills them.
     */
    public static synchronized AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences();
        }
        return instance;
    }
}
