/*
 * Wraps a FileInputStream so callers reach end of stream after a fixed byte budget, with remaining
 * counted down on each read.
 */
package app.assetpack;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

// Reads at most the given number of bytes from the wrapped stream.
public final class LimitedInputStream extends InputStream {


    public LimitedInputStream(FileInputStream inputstream, long limit) {
        inputStream = inputstream;
        remaining = limit;
    }

    @Override
    public final void close() throws IOException {
        super.close();
        inputStream.close();
        // With remaining at zero, any later read returns -1 without touching the closed stream.
        remaining = 0L;
    }

    @Override
    public final int read() throws IOException {
        long left = remaining;
        if(left <= 0L)
        {
            return -1;
        } else
        {
            remaining = left - 1L;
            return inputStream.read();
        }
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        long left = remaining;
        int result = -1;
        if(left <= 0L)
        {
            return -1;
        } else
        {
            int count;
            // Example: with 10 bytes remaining and a 64-byte request, only 10 are asked for; a -1
            // result leaves remaining unchanged.
            count = (int)Math.min(length, left);
            int read = inputStream.read(buffer, offset, count);
            if(read != -1)
            {
                result = read;
                remaining = remaining - (long)read;
            }
            return result;
        }
    }

    public final InputStream inputStream;
    public long remaining;
}
