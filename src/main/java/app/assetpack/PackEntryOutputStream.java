/*
 * Receives a pack as a byte stream split into arbitrary chunks and splits it into entries using
 * HeaderBuffer. The body of each stored entry (compression method 0) that is not a directory is
 * written to its own file under outputDir. The headers of all other entries, their bodies, and all
 * trailer bytes go to PackSink. Parsing state persists across write calls in currentEntry,
 * currentStream, remainingBytes and writtenBytes, so a header or body can span several chunks.
 * Once a trailer entry is seen, every later byte is appended to the sink after the trailer's
 * header.
 */
package app.assetpack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class PackEntryOutputStream extends OutputStream {

    public final PackSink extractionSink;
    public final File outputDir;
    public long writtenBytes;
    public final HeaderBuffer headerBuffer;
    public PackEntry currentEntry;
    public FileOutputStream currentStream;
    public long remainingBytes;

    public PackEntryOutputStream(final File outputDir, final PackSink extractionSink) {
        this.headerBuffer = new HeaderBuffer();
        this.outputDir = outputDir;
        this.extractionSink = extractionSink;
    }

    /**
     * Compares canonical paths, so names such as "../x" are resolved before the check. For
     * example, with outputDir /data/out, "../x" becomes /data/x and is rejected. The trailing
     * separator on the prefix keeps /data/outside from matching /data/out.
     */
    private File resolveEntryFile(final String name) throws IOException {
        final File destFile = new File(this.outputDir, name);
        final String basePath = this.outputDir.getCanonicalPath();
        final String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!destFile.getCanonicalPath().startsWith(prefix)) {
            throw new IOException("Entry is outside of the target directory: " + name);
        }
        return destFile;
    }

    @Override
    public void write(final int value) throws IOException {
        this.write(new byte[]{(byte) value}, 0, 1);
    }

    @Override
    public void write(final byte[] bytes) throws IOException {
        this.write(bytes, 0, bytes.length);
    }

    @Override
    public void write(final byte[] bytes, int offset, int length) throws IOException {
        while (length > 0) {
            // A new header is read only when the previous body is finished and no trailer has
            // started. After a trailer, writtenBytes stays non-zero, so this branch is never taken
            // again.
            if (this.remainingBytes == 0L && this.writtenBytes == 0L) {
                // -1 means the header is not complete yet
                final int avail = this.headerBuffer.consume(bytes, offset, length);
                if (avail == -1) {
                    // Returning here leaves remainingBytes and writtenBytes at zero, so the next
                    // write call resumes header parsing.
                    return;
                }

                // avail is the number of bytes the header used from this chunk; the rest of the
                // chunk belongs to the body or to the next entry.
                offset += avail;
                length -= avail;

                this.currentEntry = this.headerBuffer.buildEntry();


                if (this.currentEntry.isTrailer) {
                    this.remainingBytes = 0L;
                    final byte[] data = this.currentEntry.header;
                    this.extractionSink.writeMetadata(data, data.length);
                    // Starting at the header length places the first trailer body byte right after
                    // the header in the sink. For example, with a 22-byte header, the first body
                    // byte goes to offset 22.
                    this.writtenBytes = this.currentEntry.header.length;
                } else {
                    // Only stored entries that are not directories are extracted to disk;
                    // compressed entries and directories are passed to the sink instead.
                    if ((this.currentEntry.compressionMethod == 0) && ((this.currentEntry.name == null) || !this.currentEntry.name.endsWith("/"))) {

                        this.extractionSink.writeFileHeader(this.currentEntry.header);

                        final File destFile = this.resolveEntryFile(this.currentEntry.name);
                        final File parentDir = destFile.getParentFile();
                        // Creates any missing parent directories, because the entry name may
                        // contain subpaths that earlier entries did not create.
                        parentDir.mkdirs();
                        this.remainingBytes = this.currentEntry.size;
                        this.currentStream = new FileOutputStream(destFile);
                    } else {
                        final byte[] header = this.currentEntry.header;
                        this.extractionSink.writeMetadata(header, header.length);
                        this.remainingBytes = this.currentEntry.size;
                    }
                }
            }


            // Directory entries have no body to write, so the loop goes straight back to the
            // header check.
            if ((this.currentEntry.name != null) && this.currentEntry.name.endsWith("/")) {
                continue;
            }

            int bytesToWrite;
            if (this.currentEntry.isTrailer) {
                // A trailer takes the whole remaining chunk, because nothing follows it.
                this.extractionSink.writeAt(this.writtenBytes, bytes, offset, length);
                bytesToWrite = length;
                this.writtenBytes += bytesToWrite;
            } else if (this.currentEntry.compressionMethod == 0) {
                // Capping at remainingBytes stops the next entry's header from being written into
                // this file. For example, with a 100-byte chunk and 30 bytes remaining, 30 bytes
                // go to the file and 70 are left for the next header.
                bytesToWrite = (int) Math.min(length, this.remainingBytes);
                this.currentStream.write(bytes, offset, bytesToWrite);
                this.remainingBytes -= bytesToWrite;

                // The file is closed as soon as its last body byte is written, before the next
                // header is parsed.
                if (this.remainingBytes == 0L) {
                    this.currentStream.close();
                }
            } else {
                bytesToWrite = (int) Math.min(length, this.remainingBytes);
                // The sink offset is the position inside this entry's record, with the header
                // first and then the body. With a 30-byte header and size 100, the first body byte
                // goes to offset 30, and after 40 bytes have been written (60 remaining) the next
                // byte goes to offset 70.
                this.extractionSink.writeAt(this.currentEntry.header.length + this.currentEntry.size - this.remainingBytes, bytes, offset, bytesToWrite);
                this.remainingBytes -= bytesToWrite;
            }

            offset += bytesToWrite;
            length -= bytesToWrite;
        }
    }

    /** Closes the file of a stored entry whose body was cut short. */
    @Override
    public void close() throws IOException {
        if (this.currentStream != null) {
            this.currentStream.close();
        }
    }
}
