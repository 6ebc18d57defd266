// Stand-in for Google Play services' DynamiteModule.VersionPolicy: picks the local or the remote
// copy of a module from their versions.
package dynamite;

import android.content.Context;

import app.selection.SelectionResult;

public interface VersionPolicy {
    SelectionResult comparePermission(Context context, String moduleId, VersionProvider versions);
}
