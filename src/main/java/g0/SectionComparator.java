package g0;

import java.util.Comparator;

import app.calls.ui.SectionInfo;

/**
 * Orders trending-list section headers by the position of their first item (kind 21), so the
 * headers can be placed in one pass.
 */
public final class SectionComparator implements Comparator<SectionInfo> {
    public final int kind;

    public SectionComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(SectionInfo first, SectionInfo second) {
        return Integer.compare(first.firstPosition, second.firstPosition);
    }
}
