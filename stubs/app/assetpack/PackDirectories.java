// Stand-in for Play asset delivery's pack directory layout (Play Core internals).
package app.assetpack;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.util.ArrayList;

/**
 * The directory tree of extracted asset packs: assetpacks/&lt;pack&gt;/&lt;app version&gt;/&lt;pack
 * version&gt;/ under the app's files directory.
 */
public final class PackDirectories {

    /**
     * The version code of the installed app, which each pack's files are kept under.
     */
    public static final class VersionSource {
        public final Context context;

        public VersionSource(Context context) {
            this.context = context;
        }

        public final int getVersion() {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                return Build.VERSION.SDK_INT >= 28 ? (int) info.getLongVersionCode() : info.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                return -1;
            }
        }
    }

    public final File root;
    public final VersionSource versionSource;

    public PackDirectories(Context context, StorageOptions storage) {
        File base = storage != null && storage.external ? context.getExternalFilesDir(null) : context.getFilesDir();
        this.root = new File(base, "assetpacks");
        this.versionSource = new VersionSource(context);
    }

    /**
     * The app version that a pack directory holds files for: the highest numeric subdirectory, or
     * -1 when there is none. With cleanup, the older version subdirectories are deleted.
     */
    public static int readVersion(File packDir, boolean cleanup) {
        File[] children = packDir.listFiles();
        int newest = -1;
        if (children == null) {
            return newest;
        }
        for (File child : children) {
            int version = parseVersion(child);
            if (version > newest) {
                newest = version;
            }
        }
        if (cleanup) {
            for (File child : children) {
                int version = parseVersion(child);
                if (version != -1 && version != newest) {
                    deleteDirectory(child);
                }
            }
        }
        return newest;
    }

    /** Deletes a file or a directory with everything in it; false if anything was left. */
    public static boolean deleteDirectory(File file) {
        File[] children = file.listFiles();
        boolean deleted = true;
        if (children != null) {
            for (File child : children) {
                deleted &= deleteDirectory(child);
            }
        }
        return file.delete() && deleted;
    }

    private static int parseVersion(File dir) {
        if (!dir.isDirectory()) {
            return -1;
        }
        try {
            return Integer.parseInt(dir.getName());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The directory of every pack that has files here. */
    public final ArrayList<File> listPackDirectories() {
        ArrayList<File> dirs = new ArrayList<>();
        File[] children = root.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    dirs.add(child);
                }
            }
        }
        return dirs;
    }

    /** The directory of one version of a pack, for one app version. */
    public final File getPackVersionDir(String packName, int packVersion, long appVersion) {
        return new File(new File(new File(root, packName), String.valueOf(appVersion)), String.valueOf(packVersion));
    }

    /** Deletes every version directory of a pack for the app version except keepVersion. */
    public final void deleteOtherVersions(String packName, int keepVersion, long appVersion) {
        File[] versions = new File(new File(root, packName), String.valueOf(appVersion)).listFiles();
        if (versions == null) {
            return;
        }
        for (File version : versions) {
            if (!version.getName().equals(String.valueOf(keepVersion))) {
                deleteDirectory(version);
            }
        }
    }
}
