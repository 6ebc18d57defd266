package app.calls.ui;

/**
 * Header data for one section: its title and the list position where it sits.
 */
public final class SectionInfo {
    public int count;
    public int position;
    public CharSequence title;
}
