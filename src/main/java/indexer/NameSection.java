package indexer;

/**
 * One A–Z section of a name-sorted contact list: its title and the list position of its first
 * name.
 */
public final class NameSection {
    public final String name;
    /**
     * Position in the array the index was built from; while a filter is set, that is the filtered
     * list.
     */
    public final int position;

    public NameSection(String name, int position) {
        this.name = name;
        this.position = position;
    }

    /** The sidebar draws a section by its text. */
    @Override
    public String toString() {
        return this.name;
    }
}
