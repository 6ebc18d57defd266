/*
 * Checks that DefaultMediaSourceFactory.buildTrie writes the same int trie that Okio's Options.of
 * builds for the same strings. The trie helper encodes the options as UTF-8, sorts them, records
 * where each sorted option stood in the given order, and builds into a Buffer. It then reads the
 * buffer back as 4-byte ints. The test reads Okio's private trie field by reflection and compares
 * the two arrays.
 */
package app.media;

import static org.junit.Assert.assertArrayEquals;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okio.Buffer;
import okio.ByteString;
import okio.Options;

import org.junit.Test;

public class OptionsTrieTest {

    /** Builds the select trie of the options (sorted, each with its position as given). */
    private static int[] trie(String... options) {
        ArrayList<ByteString> sorted = new ArrayList<>();
        for (String option : options) {
            sorted.add(ByteString.encodeUtf8(option));
        }
        // A null comparator sorts by ByteString's natural order, which compares bytes as unsigned
        // values.
        sorted.sort(null);
        ArrayList<Integer> positions = new ArrayList<>();
        for (ByteString option : sorted) {
            // Each sorted option maps back to its index in the given array. Here DELETE sorts
            // first and gets 6.
            positions.add(Arrays.asList(options).indexOf(option.utf8()));
        }
        Buffer node = new Buffer();
        // Builds over the whole sorted range, from 0 to its size, writing into node.
        DefaultMediaSourceFactory.buildTrie(0L, node, 0, sorted, 0, sorted.size(), positions);
        // Each trie word is a big-endian int that readInt takes 4 bytes at a time, so the word
        // count is the byte size over 4.
        int[] words = new int[(int) (node.size() / 4)];
        for (int i = 0; i < words.length; i++) {
            words[i] = node.readInt();
        }
        return words;
    }

    @Test
    public void buildsTheTrieThatOkioSelectsWith() throws Exception {
        // The options are unsorted and include a prefix pair, HEAD and HEADERS, and a non-ASCII
        // option whose UTF-8 form is multi-byte.
        String[] options = {"HEADERS", "HEAD", "GET", "PUT", "POST", "PATCH", "DELETE", "\u00e9t\u00e9"};
        List<ByteString> given = new ArrayList<>();
        for (String option : options) {
            given.add(ByteString.encodeUtf8(option));
        }
        // trie is a private field of Options, so it is read by reflection.
        Field trie = Options.class.getDeclaredField("trie");
        trie.setAccessible(true);
        int[] expected = (int[]) trie.get(Options.of(given.toArray(new ByteString[0])));
        assertArrayEquals(expected, trie(options));
    }
}
