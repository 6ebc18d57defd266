package typeface;

/**
 * Reads the style of one font entry, so PositionChangeListener.findBestMatch can score entries of
 * any font type.
 */
public interface StyleAccessor {
    /**
     * The entry's weight, 400 for regular and 700 for bold.
     */
    int getWeight(Object entry);

    /**
     * Whether the entry is italic; findBestMatch scores it together with getWeight.
     */
    boolean isItalic(Object entry);
}
