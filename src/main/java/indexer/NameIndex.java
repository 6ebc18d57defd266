package indexer;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Alphabet index over a name-sorted array: one section per run of names that share their first
 * letter (upper-cased), "#" for names that do not start with a letter. For example "Anna", "Alex",
 * "Bob", "3com" gives A at 0, B at 2 and # at 3.
 */
public final class NameIndex {
    public final NameSection[] sections;
    // The section of every position in the array.
    public final int[] sectionOfPosition;

    public NameIndex(String[] names) {
        ArrayList<NameSection> list = new ArrayList<>();
        this.sectionOfPosition = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            String title = sectionTitle(names[i]);
            // Only a change from the previous title opens a section, so unsorted input such as
            // "Al", "Bo", "Ann" gives A, B, A.
            if (list.isEmpty() || !list.get(list.size() - 1).name.equals(title)) {
                list.add(new NameSection(title, i));
            }
            // Each position belongs to the section most recently opened.
            this.sectionOfPosition[i] = list.size() - 1;
        }
        this.sections = list.toArray(new NameSection[0]);
    }

    public static String sectionTitle(String name) {
        // Leading spaces are ignored, so " bob" goes under B; null, blank names and a digit or
        // symbol start go to #.
        if (name == null || name.trim().isEmpty() || !Character.isLetter(name.trim().charAt(0))) {
            return "#";
        }
        // Upper-cased in the device locale, so in a Turkish locale "i" becomes "İ".
        return name.trim().substring(0, 1).toUpperCase(Locale.getDefault());
    }

    /** The first position of a section, or -1 for a section index out of range. */
    public int getPositionForSection(int section) {
        if (section < 0 || section >= this.sections.length) {
            return -1;
        }
        return this.sections[section].position;
    }

    /** The section of a position, or -1 for a position out of range. */
    public int getSectionForPosition(int position) {
        if (position < 0 || position >= this.sectionOfPosition.length) {
            return -1;
        }
        return this.sectionOfPosition[position];
    }
}
