// Stand-in for the hexadecimal digit table of Glide's Util (private there), which
// PositionChangeListener kind 10 reads, as Glide's Util.createQueue does, before it makes its
// queue.
package util;

public final class CharTable {
    public static final char[] chars = "0123456789abcdef".toCharArray();
}
