package app.io;

import sink.ByteSink;

/**
 * Combines the ByteSink and Buffer2 contracts and adds an int position accessor.
 */
public interface ByteStreamHandle extends ByteSink, Buffer2 {
    int position();
}
