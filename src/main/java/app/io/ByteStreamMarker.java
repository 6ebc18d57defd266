package app.io;

/**
 * One of the two contracts that ByteStreamHandle joins; it declares nothing of its own.
 */
public interface ByteStreamMarker {
}
