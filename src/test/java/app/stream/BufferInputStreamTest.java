/*
 * Tests BufferInputStream, an InputStream over a BufferSource, either directly or through a
 * BufferedStream. source builds a zero-filled buffer with 0xFF first and 7 last, so the edge bytes
 * are easy to spot. The tests cover chunked reads up to end of stream, bounds errors raised before
 * any byte moves, and reading a buffer directly. With 1 as the second constructor argument, close
 * makes later reads fail; with 0, reads keep working after close.
 */
package app.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;

public class BufferInputStreamTest {

    private static BufferSource source(int size) {
        byte[] bytes = new byte[size];
        // size must be at least 1. With size 1, both marker writes land on the same byte.
        bytes[0] = (byte) 0xFF;
        bytes[size - 1] = 7;
        BufferSource source = new BufferSource();
        source.write(bytes, 0, size);
        return source;
    }

    @Test
    public void readsABufferedSourceChunkByChunkUntilItsEnd() throws IOException {
        InputStream in = new BufferInputStream(new BufferedStream(source(10000)), 1);
        // read returns the byte unsigned, so 0xFF comes back as 255.
        assertEquals(255, in.read());
        byte[] chunk = new byte[20000];
        // A read returns less than the 20000 asked: 8191 here, which with the byte already read
        // makes 8192. The next read gives the remaining 10000 - 8192 = 1808 bytes.
        assertEquals(8191, in.read(chunk, 0, chunk.length));
        assertEquals(1808, in.read(chunk, 0, chunk.length));
        // The final byte, 7, lands at index 1807 of the second chunk.
        assertEquals(7, chunk[1807]);
        assertEquals(-1, in.read());
        // At end of stream, even a one-byte request returns -1.
        assertEquals(-1, in.read(chunk, 0, 1));
        in.close();
        assertThrows(IOException.class, in::read);
    }

    @Test
    public void badBoundsFailBeforeAnyByteIsTaken() {
        BufferSource data = source(100);
        BufferedStream buffered = new BufferedStream(data);
        InputStream in = new BufferInputStream(buffered, 1);
        // Offset 3 plus length 2 goes past the 4-byte array. The source still holds all 100 bytes
        // and the buffered stream's buffer is empty, so nothing was pulled first.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> in.read(new byte[4], 3, 2));
        assertEquals(100, data.size);
        assertEquals(0, buffered.buffer.size);
    }

    @Test
    public void readsABufferDirectly() throws IOException {
        BufferSource data = source(3);
        InputStream in = new BufferInputStream(data, 0);
        // Reading directly, available reports all 3 bytes of the buffer.
        assertEquals(3, in.available());
        assertEquals(255, in.read());
        in.close();
        // With 0 as the second argument, close leaves the buffer readable: 2 of the 3 bytes
        // remain.
        assertEquals(2, in.read(new byte[5], 0, 5));
        assertEquals(-1, in.read());
    }
}
