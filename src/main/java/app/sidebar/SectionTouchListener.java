package app.sidebar;

/**
 * Told by the A–Z sidebar which section a finger is on, as it goes down and moves.
 */
public interface SectionTouchListener {
    /**
     * Called when the finger goes down and again on each move.
     */
    void onTouchSection(SectionEvent sectionEvent);
}
