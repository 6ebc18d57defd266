// Stand-in for Play Core's InstallState: the progress of a flexible update, as the Play Store
// broadcasts it with the action ACTION_INSTALL_STATUS.
package appupdate;

import android.content.Intent;

import java.util.Locale;

public final class InstallState {
    public static final String ACTION_INSTALL_STATUS = "com.google.android.play.core.install.ACTION_INSTALL_STATUS";
    public static final int UNKNOWN = 0;
    public static final int DOWNLOADED = 11;

    public final int installStatus;
    public final long bytesDownloaded;
    public final long totalBytesToDownload;
    public final int installErrorCode;
    public final String packageName;

    public InstallState(int installStatus, long bytesDownloaded, long totalBytesToDownload, int installErrorCode, String packageName) {
        this.installStatus = installStatus;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.installErrorCode = installErrorCode;
        this.packageName = packageName;
    }

    /** Reads the state from the extras of an install-status broadcast. */
    public static InstallState fromIntent(Intent intent) {
        return new InstallState(intent.getIntExtra("install.status", UNKNOWN),
                intent.getLongExtra("bytes.downloaded", 0L),
                intent.getLongExtra("total.bytes.to.download", 0L),
                intent.getIntExtra("error.code", 0),
                intent.getStringExtra("package.name"));
    }

    @Override
    public String toString() {
        return String.format(Locale.ROOT, "InstallState{installStatus=%d, bytesDownloaded=%d, totalBytesToDownload=%d, installErrorCode=%d, packageName=%s}",
                installStatus, bytesDownloaded, totalBytesToDownload, installErrorCode, packageName);
    }
}
