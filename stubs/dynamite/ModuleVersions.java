// Stand-in for the version lookups of Google Play services' DynamiteModule. The local version is
// read from the module descriptor class packaged with the app, as the real lookup does; the remote
// version comes from Google Play services' module provider, which is absent here, so it is 0.
package dynamite;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import java.lang.reflect.Field;

public final class ModuleVersions {
    private ModuleVersions() {
    }

    /** The MODULE_VERSION of the module's packaged descriptor, or 0 when there is none. */
    public static int getLocalVersion(Context context, String moduleId) {
        try {
            ClassLoader loader = context.getApplicationContext().getClassLoader();
            Class<?> descriptor = loader.loadClass("com.google.android.gms.dynamite.descriptors." + moduleId + ".ModuleDescriptor");
            Field idField = descriptor.getDeclaredField("MODULE_ID");
            Field versionField = descriptor.getDeclaredField("MODULE_VERSION");
            if (!moduleId.equals(idField.get(null))) {
                Log.e("DynamiteModule", "Module descriptor id '" + idField.get(null) + "' didn't match expected id '" + moduleId + "'");
                return 0;
            }
            return versionField.getInt(null);
        } catch (ClassNotFoundException e) {
            Log.w("DynamiteModule", "Local module descriptor class for " + moduleId + " not found.");
            return 0;
        } catch (ReflectiveOperationException e) {
            Log.e("DynamiteModule", "Failed to load module descriptor class: " + e.getMessage());
            return 0;
        }
    }

    /** The version that Google Play services' module provider reports, or 0 when it has none. */
    public static int getRemoteVersion(Context context, String moduleId, boolean forceStaging) {
        Uri uri = Uri.parse("content://com.google.android.gms.chimera/" + (forceStaging ? "api_force_staging" : "api") + "/" + moduleId);
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor == null || !cursor.moveToFirst()) {
                Log.w("DynamiteModule", "Failed to retrieve remote module version.");
                return 0;
            }
            return cursor.getInt(0);
        } catch (RuntimeException e) {
            Log.w("DynamiteModule", "Failed to retrieve remote module version: " + e.getMessage());
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
