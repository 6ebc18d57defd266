package app.listeners;

import android.net.Uri;

import app.calls.ui.MultiTypeAdapter;
import app.music.MusicItem;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.MusicPickerActivity;

import java.util.List;

/**
 * Adds one scanned track to the picker list; must run on the UI thread since it touches the
 * adapter.
 */
public final class MusicItemAdder implements Runnable {
    public final MusicPickerActivity activity;
    public final String title;
    public final String duration;
    public final String path;
    public final Uri uri;

    public MusicItemAdder(MusicPickerActivity activity, String title, String duration, String path, Uri uri) {
        this.activity = activity;
        this.title = title;
        this.duration = duration;
        this.path = path;
        this.uri = uri;
    }

    @Override
    public final void run() {
        MusicPickerActivity pActivity = this.activity;
        MusicItem musicItem = new MusicItem();
        musicItem.title = title;
        musicItem.duration = duration;
        // Keeps the dot, e.g. "/music/a.mp3" gives ".mp3"; a missing path or one without a dot
        // leaves it null, which the ringtone copy takes as ".mp3".
        musicItem.extension = path == null || path.lastIndexOf(".") < 0 ? null : path.substring(path.lastIndexOf("."));
        // The track's own content URI, which the picker copies the ringtone from.
        musicItem.uri = uri;
        if (!pActivity.isDestroyed()) {
            MultiTypeAdapter multiTypeAdapter = pActivity.adapter;
            if (multiTypeAdapter != null) {
                ((List<MusicItem>) multiTypeAdapter.items).add(musicItem);
                // Index of the item just appended, which is the only position announced as
                // inserted.
                int size = ((List<MusicItem>) multiTypeAdapter.items).size() - 1;
                multiTypeAdapter.notifyItemInserted(size);
            }
        }
    }
}
