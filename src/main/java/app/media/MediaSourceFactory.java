/*
 * Contract for turning a URI into an ExoPlayer media source.
 */
package app.media;

import android.net.Uri;

import com.google.android.exoplayer2.source.MediaSource;

public interface MediaSourceFactory {
    MediaSource createMediaSource(Uri uri);
}
