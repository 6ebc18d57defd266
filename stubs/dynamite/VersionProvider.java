// Stand-in for Google Play services' DynamiteModule.VersionPolicy.IVersions: the local and remote
// versions of a dynamite module.
package dynamite;

import android.content.Context;

public interface VersionProvider {
    int getLocalVersion(Context context, String moduleId);

    int getRemoteVersion(Context context, String moduleId, boolean forceStaging);
}
