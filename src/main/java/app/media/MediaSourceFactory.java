package app.media;

import android.net.Uri;

/**
 * Implementations here return null when given a null URI.
 */
public interface MediaSourceFactory {
    c4.a_2 createMediaSource(Uri uri);
}
