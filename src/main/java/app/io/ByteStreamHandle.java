package app.io;

import sink.ByteSink;

/**
 * Combines the ByteSink and ByteStreamMarker contracts and adds an int position accessor.
 */
public interface ByteStreamHandle extends ByteSink, ByteStreamMarker {
    int position();
}
