package g0;

import java.util.Comparator;

import app.calls.ui.SectionInfo;
import model.ContactInfo;

/**
 * One comparator class for several sorts; kind selects what is compared.
 * kind 3, 4 = contacts (model.ContactInfo) by display name, ignoring case, contacts without a
 * name last; kind 3 also holds the contact list loader that sorts with it
 * kind 21 = trending-list section headers (SectionInfo) by the position of their first item, so
 * the headers can be placed in one pass
 */
public final class SectionComparator implements Comparator<Object> {
    public final int kind;
    /**
     * The target is only held; compare never reads it.
     */
    public final Object target;

    public SectionComparator(int kind) {
        this(kind, null);
    }

    public SectionComparator(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 21:
                // Integer.compare cannot overflow the way subtracting two positions could.
                return Integer.compare(((SectionInfo) first).firstPosition, ((SectionInfo) second).firstPosition);
            default:
                String firstName = ((ContactInfo) first).displayName;
                String secondName = ((ContactInfo) second).displayName;
                if (firstName == null || secondName == null) {
                    // A missing name sorts after every named contact.
                    return firstName == null ? (secondName == null ? 0 : 1) : -1;
                }
                // Names that differ only in case compare equal, so their relative order is left to
                // the sort.
                return firstName.compareToIgnoreCase(secondName);
        }
    }
}
