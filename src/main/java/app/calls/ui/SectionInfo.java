/*
 * Describes one section header: its title, its position in the combined list and a first position.
 */
package app.calls.ui;

public final class SectionInfo {
    public int firstPosition;
    public int sectionedPosition;
    public CharSequence title;
}
