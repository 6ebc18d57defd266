// Stand-in for the byte-sink contract (Okio-style) that app.io.ByteStreamHandle extends; the
// first commit calls nothing on it.
package sink;

public interface ByteSink {
}
