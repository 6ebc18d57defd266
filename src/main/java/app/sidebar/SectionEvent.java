package app.sidebar;

/**
 * A touch on the A–Z sidebar: the index of the touched section, -1 when the touch hit none.
 */
public final class SectionEvent {
    /**
     * -1 means the touch fell outside every section; check it before using it as an index.
     */
    public final int index;

    public SectionEvent(int index) {
        this.index = index;
    }
}
