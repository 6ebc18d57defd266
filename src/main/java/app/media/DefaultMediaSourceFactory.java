package app.media;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;

public final class DefaultMediaSourceFactory implements MediaSourceFactory, z9.a_2 {
    public final int variant;

    public DefaultMediaSourceFactory(int variant) {
        this.variant = variant;
    }

    /**
     * Writes the trie node for the byte strings in [fromIndex, toIndex) into {@code node},
     * recursing into child nodes as needed.
     */
    public static void buildTrie(long nodeOffset, cb.b_2 node, int byteOffset, ArrayList byteStrings, int fromIndex,
            int toIndex, ArrayList ints) {
        // The range must hold at least one entry.
        if ((fromIndex < toIndex ? 1 : 0) == 0) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (fromIndex < toIndex) {
            int index = fromIndex;
            while (true) {
                int next = index + 1;
                // Every entry's b() must be at least byteOffset, or this throws
                // IllegalArgumentException.
                if (((cb.d_2) byteStrings.get(index)).b() < byteOffset) {
                    throw new IllegalArgumentException("Failed requirement.".toString());
                }
                if (next >= toIndex) {
                    break;
                }
                index = next;
            }
        }
        cb.d_2 firstByteString = (cb.d_2) byteStrings.get(fromIndex);
        cb.d_2 lastByteString = (cb.d_2) byteStrings.get(toIndex - 1);
        int prefixIndex;
        // An entry whose b() equals byteOffset ends at this node, so its int becomes the node's
        // prefix value and it is skipped; otherwise the prefix value is -1.
        if (byteOffset == firstByteString.b()) {
            prefixIndex = ((Number) ints.get(fromIndex)).intValue();
            fromIndex++;
            firstByteString = (cb.d_2) byteStrings.get(fromIndex);
        } else {
            prefixIndex = -1;
        }
        // Only the first and last entries are compared, so this relies on the range being sorted,
        // with equal bytes next to each other.
        if (firstByteString.e(byteOffset) != lastByteString.e(byteOffset)) {
            int index = fromIndex + 1;
            int choiceCount;
            if (index < toIndex) {
                choiceCount = 1;
                while (true) {
                    int next = index + 1;
                    if (((cb.d_2) byteStrings.get(index - 1)).e(byteOffset)
                            != ((cb.d_2) byteStrings.get(index)).e(byteOffset)) {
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
            long size = node.o;
            long wordSize = 4;
            // Each word is 4 bytes. A select node holds count, prefix value, then count bytes and
            // count child words, so children start 2 + 2 * count words later. Example: node.o =
            // 40, nodeOffset = 0 and count = 3 give 10 + 0 + 2 + 6 = 18.
            long childNodesOffset = size / wordSize + nodeOffset + 2 + choiceCount * 2;
            node.q(choiceCount);
            node.q(prefixIndex);
            if (fromIndex < toIndex) {
                int current = fromIndex;
                while (true) {
                    int next = current + 1;
                    byte rangeByte = ((cb.d_2) byteStrings.get(current)).e(byteOffset);
                    if (current != fromIndex) {
                        if (rangeByte != ((cb.d_2) byteStrings.get(current - 1)).e(byteOffset)) {
                            // Bytes are written unsigned, 0 to 255, once for each run of equal
                            // bytes.
                            node.q(rangeByte & 255);
                        }
                    } else {
                        node.q(rangeByte & 255);
                    }
                    if (next >= toIndex) {
                        break;
                    }
                    current = next;
                }
            }
            cb.b_2 childNodes = new cb.b_2();
            int rangeEnd;
            for (; fromIndex < toIndex; fromIndex = rangeEnd) {
                byte rangeByte = ((cb.d_2) byteStrings.get(fromIndex)).e(byteOffset);
                int rangeStart = fromIndex + 1;
                findRangeEnd: {
                    if (rangeStart < toIndex) {
                        rangeEnd = rangeStart;
                        while (true) {
                            int next = rangeEnd + 1;
                            if (rangeByte != ((cb.d_2) byteStrings.get(rangeEnd)).e(byteOffset)) {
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
                // A run of one entry that ends right after this byte stores its int directly.
                if (rangeStart == rangeEnd && byteOffset + 1 == ((cb.d_2) byteStrings.get(fromIndex)).b()) {
                    node.q(((Number) ints.get(fromIndex)).intValue());
                } else {
                    // Otherwise the word is the child's position, negated so it can be told apart
                    // from a stored int.
                    node.q((int) (childNodes.o / wordSize + childNodesOffset) * -1);
                    buildTrie(childNodesOffset, childNodes, byteOffset + 1, byteStrings, fromIndex, rangeEnd, ints);
                }
            }
            while (childNodes.h(node, 8192L) != -1L) {
            }
        } else {
            // Counts the bytes the first and last entries share from byteOffset, up to the shorter
            // b().
            int min = Math.min(firstByteString.b(), lastByteString.b());
            int prefixLength;
            if (byteOffset < min) {
                int index = byteOffset;
                prefixLength = 0;
                while (true) {
                    int next = index + 1;
                    if (firstByteString.e(index) != lastByteString.e(index)) {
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
            long size = node.o;
            long wordSize = 4;
            // A scan node holds -prefixLength, the prefix value, prefixLength bytes and one next
            // word. Example: node.o = 0, nodeOffset = 5 and prefixLength = 3 give 1 + 0 + 5 + 2 +
            // 3 = 11.
            long childNodesOffset = 1L + (size / wordSize + nodeOffset + 2 + prefixLength);
            // The count is negated so a scan node can be told apart from a select node, whose
            // count is positive.
            node.q(-prefixLength);
            node.q(prefixIndex);
            int prefixEnd = prefixLength + byteOffset;
            if (byteOffset < prefixEnd) {
                while (true) {
                    int next = byteOffset + 1;
                    node.q(firstByteString.e(byteOffset) & 255);
                    if (next >= prefixEnd) {
                        break;
                    }
                    byteOffset = next;
                }
            }
            // The one remaining entry must end exactly at prefixEnd, or this throws
            // IllegalStateException.
            if (fromIndex + 1 == toIndex) {
                if (prefixEnd != ((cb.d_2) byteStrings.get(fromIndex)).b()) {
                    throw new IllegalStateException("Check failed.".toString());
                }
                node.q(((Number) ints.get(fromIndex)).intValue());
            } else {
                cb.b_2 childNodes = new cb.b_2();
                node.q((int) (childNodes.o / wordSize + childNodesOffset) * -1);
                buildTrie(childNodesOffset, childNodes, prefixEnd, byteStrings, fromIndex, toIndex, ints);
                while (childNodes.h(node, 8192L) != -1L) {
                }
            }
        }
    }

    /**
     * Valid element indexes run from 0 to size - 1.
     */
    public static void checkElementIndex(int i, int i2) {
        if (i < 0 || i >= i2) {
            throw new IndexOutOfBoundsException("index: " + i + ", size: " + i2);
        }
    }

    /**
     * Valid position indexes run from 0 to size, so the end position is accepted.
     */
    public static void checkPositionIndex(int i, int i2) {
        if (i < 0 || i > i2) {
            throw new IndexOutOfBoundsException("index: " + i + ", size: " + i2);
        }
    }

    @Override
    public final Object apply(Object value) {
        return value;
    }

    @Override
    public final c4.a_2 createMediaSource(Uri uri) {
        if (uri == null) {
            return null;
        }
        return (TextUtils.isEmpty(uri.getScheme()) ? new ExoMediaSourceFactory(0) : new ExoMediaSourceFactory(0))
                .createMediaSource(uri);
    }

    @Override
    public final String toString() {
        // Variant 1 renders as "EmptyConsumer" and variant 3 as "IdentityFunction"; every other
        // variant uses the default Object string.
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
