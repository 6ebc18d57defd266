// Stand-in for Glide's VideoDecoder.MediaInitializer (package-private in Glide).
package app.media;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

/**
 * Points a frame retriever or a media extractor at a video source (Glide's
 * VideoDecoder.MediaInitializer, package-private in Glide 4.16.0).
 */
public interface MediaSetup {
    void setRetrieverSource(MediaMetadataRetriever retriever, Object source);

    void setExtractorSource(MediaExtractor extractor, Object source) throws IOException;
}
