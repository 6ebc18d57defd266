package app.assetpack;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PackExtractionTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Keeps the last record that was not written as a file: its header, then the bytes after it. */
    private static final class Sink implements PackSink {
        int fileHeaders;
        ByteArrayOutputStream record = new ByteArrayOutputStream();

        @Override
        public void writeFileHeader(byte[] header) {
            fileHeaders++;
        }

        @Override
        public void writeMetadata(byte[] data, int length) {
            record = new ByteArrayOutputStream();
            record.write(data, 0, length);
        }

        @Override
        public void writeAt(long position, byte[] data, int offset, int length) {
            assertEquals(record.size(), position);
            record.write(data, offset, length);
        }
    }

    /** A pack slice: stored zip entries, given as name and text pairs. */
    private static byte[] pack(String... entries) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (int i = 0; i < entries.length; i += 2) {
                byte[] data = entries[i + 1].getBytes(UTF_8);
                CRC32 crc = new CRC32();
                crc.update(data);
                ZipEntry entry = new ZipEntry(entries[i]);
                entry.setMethod(ZipEntry.STORED);
                entry.setSize(data.length);
                entry.setCrc(crc.getValue());
                zip.putNextEntry(entry);
                zip.write(data);
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    @Test
    public void storedEntriesOfAPackAreExtractedToFiles() throws IOException {
        byte[] pack = pack("assets/videos/", "", "assets/videos/clip.txt", "clip", "assets/readme.txt", "hello pack");
        File out = folder.newFolder("pack");
        Sink sink = new Sink();
        PackEntryOutputStream stream = new PackEntryOutputStream(out, sink);
        for (int i = 0; i < pack.length; i += 7) {
            stream.write(pack, i, Math.min(7, pack.length - i));
        }
        assertEquals("clip", new String(Files.readAllBytes(new File(out, "assets/videos/clip.txt").toPath()), UTF_8));
        assertEquals("hello pack", new String(Files.readAllBytes(new File(out, "assets/readme.txt").toPath()), UTF_8));
        assertEquals(2, sink.fileHeaders);
        // The central directory, from its signature on, goes whole to the sink.
        int directory = new String(pack, ISO_8859_1).indexOf("PK\u0001\u0002");
        assertArrayEquals(Arrays.copyOfRange(pack, directory, pack.length), sink.record.toByteArray());
    }

    @Test
    public void anEntryOutsideTheTargetIsRefused() throws IOException {
        byte[] pack = pack("../escape.txt", "x");
        File out = folder.newFolder("pack");
        assertThrows(IOException.class, () -> new PackEntryOutputStream(out, new Sink()).write(pack));
        assertFalse(new File(folder.getRoot(), "escape.txt").exists());
    }

    @Test
    public void aSliceIsReadNoFurtherThanItsLength() throws IOException {
        File slice = folder.newFile();
        Files.write(slice.toPath(), "0123456789".getBytes(UTF_8));
        LimitedInputStream in = new LimitedInputStream(new FileInputStream(slice), 4);
        byte[] buffer = new byte[8];
        assertEquals('0', in.read());
        assertEquals(3, in.read(buffer, 0, 8));
        assertEquals(-1, in.read());
        assertEquals(-1, in.read(buffer, 0, 8));
    }
}
