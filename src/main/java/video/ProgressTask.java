package video;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.PreviewSetActivity;

/**
 * Shows how far a theme download has come on PreviewSetActivity: the progress bar and the
 * "NN%" text under it. Posted to the UI thread for every chunk that the download (kind 2, from
 * AnnouncementCountHolder's download branch) has written.
 */
public final class ProgressTask implements Runnable {
    public final int total;
    public final int kind;
    public final long done;
    public final PreviewSetActivity activity;

    public ProgressTask(int total, int kind, long done, PreviewSetActivity activity) {
        this.total = total;
        this.kind = kind;
        this.done = done;
        this.activity = activity;
    }

    @Override
    public void run() {
        // For example 512 KiB of a 2 MiB file gives 25.
        int percent = (int) ((100 * done) / total);
        activity.progressBar.setProgress(percent);
        // Runs on the UI thread, where the views may be changed.
        activity.loadingProcessText.setText(percent + "%");
    }
}
