/*
 * Loads the music picker's track list. flags decides the role: 0 queries external audio from
 * MediaStore, sorted by title ignoring case. For each row it reads the duration with a
 * MediaMetadataRetriever and posts a MusicItemAdder to the UI thread for every track that
 * qualifies. When the cursor ends, it posts a new MusicLoadTask with flags 1. That task swaps the
 * list for the empty view if the adapter holds no items. runOnUiThread keeps these posts in order,
 * so the count check sees every item already added.
 */
package app.listeners;

import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import calls.BitmapLoader;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.MusicPickerActivity;

import java.io.IOException;

public final class MusicLoadTask implements Runnable {
    public final int flags;
    public final MusicPickerActivity pActivity;

    public MusicLoadTask(MusicPickerActivity activity, int flags) {
        this.flags = flags;
        this.pActivity = activity;
    }

    @Override
    public final void run() {
        int flag = this.flags;

        if (flag != 0) {
            // Show the empty state once loading finished without any track.
            if (!pActivity.isDestroyed()) {
                if (pActivity.adapter != null) {
                    // Only an empty list changes the views; when tracks were found the
                    // list is left as it is.
                    if (pActivity.adapter.getItemCount() == 0) {
                        pActivity.emptyView.setVisibility(View.VISIBLE);
                        pActivity.recyclerView.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            Cursor cursor;
            Uri sourceUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

            cursor = pActivity.getContentResolver().query(sourceUri, null, null, null, "title COLLATE NOCASE ASC");

            // A null cursor skips the loop, but the empty-state check is still posted.
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        int idCol = cursor.getColumnIndex("_id");
                        int pCol = cursor.getColumnIndex("_data");
                        int titleCol = cursor.getColumnIndex("title");
                        String songPath = cursor.getString(pCol);
                        String songName =  cursor.getString(titleCol);
                        int songId = cursor.getInt(idCol);
                        Uri bUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        // The track URI is the audio collection URI plus the row id; for example,
                        // id 42 is appended as "42".
                        Uri songUri = Uri.withAppendedPath(bUri, songId+ "");
                        MediaMetadataRetriever metaRetriver = new MediaMetadataRetriever();
                        try {
                            metaRetriver.setDataSource(pActivity, songUri);
                            // A missing or non-numeric duration value throws here, and the catch
                            // skips that track.
                            long millFduration = Long.parseLong(metaRetriver.extractMetadata(9));
                            // Integer division truncates, so 5999 ms gives 5 and is skipped, while
                            // 6000 ms gives 6 and is listed.
                            long secondsDuration = millFduration / 1000;
                            int mDuration = (int) secondsDuration;

                            // Only tracks longer than five seconds are listed.
                            if (mDuration > 5) {
                                // The label is formatted from the full millisecond value, not the
                                // truncated seconds.
                                String durationText = BitmapLoader.formatDuration(millFduration);

                                pActivity.runOnUiThread(new MusicItemAdder(pActivity, songName, durationText, songPath, songUri));
                            }
                        } catch (Exception e2) {
                            // A failure on one track is only printed, and the loop moves on to the
                            // next row.
                            e2.printStackTrace();
                        } finally {
                            try {
                                // Runs in finally, so each track's retriever is released even
                                // after an error. release declares IOException, which is caught
                                // here.
                                metaRetriver.release();
                            } catch (IOException e3) {
                                e3.printStackTrace();
                            }
                        }

                    } while (cursor.moveToNext());
                }

                cursor.close();
            }
            pActivity.runOnUiThread(new MusicLoadTask(pActivity, 1));
        }
    }
}
