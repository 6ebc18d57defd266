// Stand-in for Play asset delivery's zip header reader of pack slices (Play Core internals).
package app.assetpack;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Collects the bytes of one zip record header until it is complete: a local file header (30 bytes,
 * then the name and extra field), or the signature of the central directory, which starts the
 * trailer.
 */
public final class HeaderBuffer {

    public static final int LOCAL_FILE_HEADER = 0x04034b50;
    public static final int CENTRAL_DIRECTORY = 0x02014b50;
    public static final int END_OF_CENTRAL_DIRECTORY = 0x06054b50;

    public final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    /**
     * Takes header bytes from the chunk. Returns how many bytes of the chunk completed the header,
     * or -1 when the whole chunk was taken and the header still needs more.
     */
    public final int consume(byte[] data, int offset, int length) {
        int used = 0;
        while (true) {
            int target = targetLength();
            if (bytes.size() >= target) {
                return used;
            }
            if (used == length) {
                return -1;
            }
            int take = Math.min(length - used, target - bytes.size());
            bytes.write(data, offset + used, take);
            used += take;
        }
    }

    /**
     * How many bytes the header has so far been found to need: the signature first, then the fixed
     * part of a local file header, then that header with its name and extra field.
     */
    private int targetLength() {
        int size = bytes.size();
        if (size < 4) {
            return 4;
        }
        ByteBuffer header = ByteBuffer.wrap(bytes.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
        if (header.getInt(0) != LOCAL_FILE_HEADER) {
            return 4;
        }
        if (size < 30) {
            return 30;
        }
        return 30 + (header.getShort(26) & 0xffff) + (header.getShort(28) & 0xffff);
    }

    /** Turns the complete header into an entry and empties the buffer for the next one. */
    public final PackEntry buildEntry() {
        byte[] header = bytes.toByteArray();
        bytes.reset();
        ByteBuffer buffer = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
        int signature = buffer.getInt(0);
        if (signature != LOCAL_FILE_HEADER) {
            if (signature != CENTRAL_DIRECTORY && signature != END_OF_CENTRAL_DIRECTORY) {
                throw new AssetPackException(String.format("Unexpected zip record signature 0x%08x", signature));
            }
            return new PackEntry(null, 0L, 0, header, true);
        }
        int method = buffer.getShort(8) & 0xffff;
        long compressedSize = buffer.getInt(18) & 0xffffffffL;
        int nameLength = buffer.getShort(26) & 0xffff;
        String name = new String(header, 30, nameLength, StandardCharsets.UTF_8);
        return new PackEntry(name, compressedSize, method, header, false);
    }
}
