/*
 * Combines an identity function, a media source factory that hands off to ExoMediaSourceFactory,
 * and static helpers. buildTrie encodes a range of byte strings into a buffer of 4-byte words. It
 * writes one node, then appends that node's children by recursing, and each child pointer is the
 * negated word offset where the child will start. The two index checks throw
 * IndexOutOfBoundsException for bad element and position indices. variant changes only what
 * toString returns.
 */
package app.media;

import android.net.Uri;
import android.text.TextUtils;

import com.google.android.exoplayer2.source.MediaSource;

import io.reactivex.functions.Function;

import java.util.ArrayList;

import okio.Buffer;
import okio.ByteString;

public final class DefaultMediaSourceFactory implements MediaSourceFactory, Function {
    /**
     * Picks the toString name: 1 and 3 have fixed names, and any other value falls back to
     * Object's.
     */
    public final int variant;

    public DefaultMediaSourceFactory(int variant) {
        this.variant = variant;
    }

    /**
     * Writes the trie node for the byte strings in [fromIndex, toIndex) into {@code node},
     * recursing into child nodes as needed.
     */
    public static void buildTrie(long nodeOffset, Buffer node, int byteOffset, ArrayList byteStrings, int fromIndex,
            int toIndex, ArrayList ints) {
        // Requires a non-empty range; an empty one throws IllegalArgumentException.
        if ((fromIndex < toIndex ? 1 : 0) == 0) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (fromIndex < toIndex) {
            int index = fromIndex;
            while (true) {
                int next = index + 1;
                // Every entry's size() must be at least byteOffset, or this throws
                // IllegalArgumentException.
                if (((ByteString) byteStrings.get(index)).size() < byteOffset) {
                    throw new IllegalArgumentException("Failed requirement.".toString());
                }
                if (next >= toIndex) {
                    break;
                }
                index = next;
            }
        }
        // Only the first and last entries are compared to choose the node kind, so entries that
        // share a byte at byteOffset must sit next to each other, as in sorted order.
        ByteString firstByteString = (ByteString) byteStrings.get(fromIndex);
        ByteString lastByteString = (ByteString) byteStrings.get(toIndex - 1);
        int prefixIndex;
        // An entry whose size() equals byteOffset ends at this node, so its int becomes the node's
        // prefix value and it is skipped; otherwise the prefix value is -1.
        if (byteOffset == firstByteString.size()) {
            prefixIndex = ((Number) ints.get(fromIndex)).intValue();
            // The entry that ends here must be first in the range, since only fromIndex is
            // checked; skipping it leaves the rest to branch on.
            fromIndex++;
            firstByteString = (ByteString) byteStrings.get(fromIndex);
        } else {
            prefixIndex = -1;
        }
        // Differing bytes at byteOffset mean more than one branch, so a select node is written;
        // equal bytes mean the whole range shares that byte, so a scan node is written. Example:
        // "a" and "b" at offset 0 give a select node, while "abc" and "abd" give a scan node.
        if (firstByteString.getByte(byteOffset) != lastByteString.getByte(byteOffset)) {
            int index = fromIndex + 1;
            int choiceCount;
            // Counts runs of equal bytes: one for the first entry, plus one each time the byte
            // changes from the previous entry. Example: bytes a, a, b, c give 3.
            if (index < toIndex) {
                choiceCount = 1;
                while (true) {
                    int next = index + 1;
                    if (((ByteString) byteStrings.get(index - 1)).getByte(byteOffset)
                            != ((ByteString) byteStrings.get(index)).getByte(byteOffset)) {
                        choiceCount++;
                    }
                    if (next >= toIndex) {
                        break;
                    }
                    index = next;
                }
            } else {
                choiceCount = 1;
            }
            long size = node.size();
            long wordSize = 4;
            // Each word is 4 bytes. A select node holds count, prefix value, then count bytes and
            // count child words, so children start 2 + 2 * count words later. Example: node.size() =
            // 40, nodeOffset = 0 and count = 3 give 10 + 0 + 2 + 6 = 18.
            long childNodesOffset = size / wordSize + nodeOffset + 2 + choiceCount * 2;
            node.writeInt(choiceCount);
            node.writeInt(prefixIndex);
            // Writes each distinct byte once, masked to 0..255, in the same order as the child
            // words written next.
            if (fromIndex < toIndex) {
                int current = fromIndex;
                while (true) {
                    int next = current + 1;
                    byte rangeByte = ((ByteString) byteStrings.get(current)).getByte(byteOffset);
                    if (current != fromIndex) {
                        if (rangeByte != ((ByteString) byteStrings.get(current - 1)).getByte(byteOffset)) {
                            node.writeInt(rangeByte & 255);
                        }
                    } else {
                        node.writeInt(rangeByte & 255);
                    }
                    if (next >= toIndex) {
                        break;
                    }
                    current = next;
                }
            }
            Buffer childNodes = new Buffer();
            int rangeEnd;
            // Each pass handles one run of equal bytes. The run goes from fromIndex up to
            // rangeEnd, which is the first index whose byte differs, or toIndex.
            for (; fromIndex < toIndex; fromIndex = rangeEnd) {
                byte rangeByte = ((ByteString) byteStrings.get(fromIndex)).getByte(byteOffset);
                int rangeStart = fromIndex + 1;
                findRangeEnd: {
                    if (rangeStart < toIndex) {
                        rangeEnd = rangeStart;
                        while (true) {
                            int next = rangeEnd + 1;
                            if (rangeByte != ((ByteString) byteStrings.get(rangeEnd)).getByte(byteOffset)) {
                                break findRangeEnd;
                            }
                            if (next >= toIndex) {
                                break;
                            }
                            rangeEnd = next;
                        }
                    }
                    rangeEnd = toIndex;
                }
                // A run of exactly one entry that ends right after this byte stores its int
                // directly. Otherwise the word is the negated offset of a child node built for the
                // run at the next byte. Example: for "a" and "b" at offset 0, both runs are single
                // entries of size 1, so their ints are written.
                if (rangeStart == rangeEnd && byteOffset + 1 == ((ByteString) byteStrings.get(fromIndex)).size()) {
                    node.writeInt(((Number) ints.get(fromIndex)).intValue());
                } else {
                    // The child starts at childNodesOffset plus the words already in childNodes,
                    // because childNodes is appended after this node.
                    node.writeInt((int) (childNodes.size() / wordSize + childNodesOffset) * -1);
                    buildTrie(childNodesOffset, childNodes, byteOffset + 1, byteStrings, fromIndex, rangeEnd, ints);
                }
            }
            // Moves the child nodes onto the end of node in chunks of up to 8192 bytes, until read
            // returns -1 for an empty source.
            while (childNodes.read(node, 8192L) != -1L) {
            }
        } else {
            // Counts the bytes the first and last entries share from byteOffset, up to the shorter
            // size().
            int min = Math.min(firstByteString.size(), lastByteString.size());
            int prefixLength;
            // Example: "abc" and "abd" at byteOffset 0 match at 0 and 1 and differ at 2, so
            // prefixLength is 2.
            if (byteOffset < min) {
                int index = byteOffset;
                prefixLength = 0;
                while (true) {
                    int next = index + 1;
                    if (firstByteString.getByte(index) != lastByteString.getByte(index)) {
                        break;
                    }
                    prefixLength++;
                    if (next >= min) {
                        break;
                    }
                    index = next;
                }
            } else {
                prefixLength = 0;
            }
            long size = node.size();
            long wordSize = 4;
            // A scan node holds -prefixLength, the prefix value, prefixLength bytes and one next
            // word. Example: node.size() = 0, nodeOffset = 5 and prefixLength = 3 give 1 + 0 + 5 + 2 +
            // 3 = 11.
            long childNodesOffset = 1L + (size / wordSize + nodeOffset + 2 + prefixLength);
            node.writeInt(-prefixLength);
            node.writeInt(prefixIndex);
            int prefixEnd = prefixLength + byteOffset;
            // Writes the shared bytes one word each, masked to 0..255, taken from the first entry;
            // this moves byteOffset up to prefixEnd.
            if (byteOffset < prefixEnd) {
                while (true) {
                    int next = byteOffset + 1;
                    node.writeInt(firstByteString.getByte(byteOffset) & 255);
                    if (next >= prefixEnd) {
                        break;
                    }
                    byteOffset = next;
                }
            }
            // With one entry left, that entry must end exactly at prefixEnd, or
            // IllegalStateException is thrown, and its int becomes the next word. With more
            // entries, the next word points to a child built from prefixEnd; for "abc" and "abd"
            // that child is a select node on c and d.
            if (fromIndex + 1 == toIndex) {
                if (prefixEnd != ((ByteString) byteStrings.get(fromIndex)).size()) {
                    throw new IllegalStateException("Check failed.".toString());
                }
                node.writeInt(((Number) ints.get(fromIndex)).intValue());
            } else {
                Buffer childNodes = new Buffer();
                node.writeInt((int) (childNodes.size() / wordSize + childNodesOffset) * -1);
                buildTrie(childNodesOffset, childNodes, prefixEnd, byteStrings, fromIndex, toIndex, ints);
                while (childNodes.read(node, 8192L) != -1L) {
                }
            }
        }
    }

    /**
     * Valid element indices run from 0 to size - 1. Example: size 3 rejects 3 and -1.
     */
    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    /**
     * A position index may also equal size, so size 3 accepts 3 but rejects 4.
     */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    @Override
    public final Object apply(Object value) {
        return value;
    }

    @Override
    public final MediaSource createMediaSource(Uri uri) {
        // A null URI yields null; otherwise a new ExoMediaSourceFactory with variant 0 builds the
        // source, whatever the scheme.
        if (uri == null) {
            return null;
        }
        return (TextUtils.isEmpty(uri.getScheme()) ? new ExoMediaSourceFactory(0) : new ExoMediaSourceFactory(0))
                .createMediaSource(uri);
    }

    @Override
    public final String toString() {
        switch (variant) {
            case 1:
                return "EmptyConsumer";
            case 3:
                return "IdentityFunction";
            default:
                return super.toString();
        }
    }
}
