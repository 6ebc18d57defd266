package indexer;

import android.graphics.Color;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.torteren.calling.iphone.dialer.callingscreen.Librarys.PinnedHeaderListView;

import model.ContactInfo;

import java.util.ArrayList;

/**
 * Base of the name-sorted contact list adapters: A–Z sections (nameIndex) with a header on the
 * first row of each section and a pinned header for the section at the top of the list, and text
 * filtering. Subclasses supply the full list, the rows and the match test. While a filter text is
 * set the list shows the matching contacts only, and the sections follow them.
 */
public abstract class ContactNames extends BaseAdapter implements Filterable, AbsListView.OnScrollListener, PinnedHeaderListView.PinnedHeaderAdapter {
    /**
     * Rebuilt from the shown list on every published filter, so section positions match the rows
     * on screen.
     */
    public NameIndex nameIndex;
    /** Background of the section headers. */
    public int headerColor;
    /**
     * Colour of the section header text.
     */
    public int headerTextColor;
    /** Made on the first search; until then there is nothing to clear. */
    public Filter filter;
    // The contacts matching the current filter text; null shows the full list.
    public ArrayList filtered;

    /** The display names of the contacts, in list order, for the index. */
    public static String[] buildSections(ArrayList contacts) {
        // Entries keep list order, so NameIndex positions equal adapter positions.
        String[] names = new String[contacts.size()];
        for (int i = 0; i < contacts.size(); i++) {
            names[i] = ((ContactInfo) contacts.get(i)).displayName;
        }
        return names;
    }

    public abstract ArrayList getContacts();

    /** The title of the section with the given index. */
    public abstract String getSectionName(int section);

    public abstract boolean matchesFilter(Object item, CharSequence query);

    public final ArrayList shownList() {
        // The filtered list while a filter text is set, otherwise the subclass's full list.
        return this.filtered != null ? this.filtered : getContacts();
    }

    @Override
    public int getCount() {
        ArrayList list = shownList();
        // A null full list counts as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return shownList().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so a row's id changes when the filter changes.
        return position;
    }

    public final Object[] getSections() {
        // The entries are NameSection objects, whose toString gives the title the sidebar draws.
        return this.nameIndex.sections;
    }

    /** The list position of a section's first row, or -1. */
    public final int getSectionPosition(int section) {
        return this.nameIndex.getPositionForSection(section);
    }

    public final int getSectionForPosition(int position) {
        return this.nameIndex.getSectionForPosition(position);
    }

    /**
     * Shows the section header only on the first row of a section, and hides the divider under the
     * last row of a section, where the next header starts.
     */
    public final void updateHeader(TextView headerView, View divider, int position) {
        int section = getSectionForPosition(position);
        // Section -1 means a position outside the index; such a row gets no header.
        if (section != -1 && getSectionPosition(section) == position) {
            headerView.setText(getSectionName(section));
            headerView.setBackgroundColor(this.headerColor);
            headerView.setTextColor(this.headerTextColor);
            headerView.setVisibility(View.VISIBLE);
        } else {
            headerView.setVisibility(View.GONE);
        }
        if (divider != null) {
            // In the last section, section + 1 is out of range and gives -1, so the divider stays
            // visible.
            int nextSection = getSectionPosition(section + 1);
            divider.setVisibility(nextSection != -1 && nextSection == position + 1 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public int getPinnedHeaderState(int position) {
        // Nothing is pinned above the first row or over an empty list.
        if (position < 0 || getCount() == 0) {
            return PINNED_HEADER_GONE;
        }
        int section = getSectionForPosition(position);
        if (section == -1) {
            return PINNED_HEADER_GONE;
        }
        // -1 in the last section, which is therefore never pushed up.
        int nextSectionPosition = getSectionPosition(section + 1);
        // The last row of a section pushes the pinned header up as the next header arrives.
        if (nextSectionPosition != -1 && position == nextSectionPosition - 1) {
            return PINNED_HEADER_PUSHED_UP;
        }
        return PINNED_HEADER_VISIBLE;
    }

    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        TextView headerView = (TextView) header;
        headerView.setText(getSectionName(getSectionForPosition(position)));
        // The list's alpha replaces the colour's own alpha, so a half-transparent headerColor is
        // drawn opaque at alpha 255.
        headerView.setBackgroundColor(Color.argb(alpha, Color.red(this.headerColor), Color.green(this.headerColor), Color.blue(this.headerColor)));
        headerView.setTextColor(Color.argb(alpha, Color.red(this.headerTextColor), Color.green(this.headerTextColor), Color.blue(this.headerTextColor)));
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only a PinnedHeaderListView draws a pinned header.
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The pinned header follows the scroll position only (onScroll).
    }

    @Override
    public Filter getFilter() {
        if (this.filter == null) {
            this.filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();
                    ArrayList matches = new ArrayList();
                    ArrayList contacts = getContacts();
                    // A null full list gives no matches.
                    if (contacts != null) {
                        for (Object contact : contacts) {
                            if (matchesFilter(contact, constraint)) {
                                matches.add(contact);
                            }
                        }
                    }
                    // For an empty text this result is computed but not used; publishResults shows
                    // the full list instead.
                    results.values = matches;
                    results.count = matches.size();
                    return results;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // An empty text goes back to the full list itself, so later changes to it show.
                    filtered = constraint == null || constraint.length() == 0 ? null : (ArrayList) results.values;
                    // Rebuilt after filtered is set, so the sections describe the rows now shown.
                    nameIndex = new NameIndex(buildSections(shownList()));
                    // Runs on the main thread, where Filter delivers published results.
                    notifyDataSetChanged();
                }
            };
        }
        return this.filter;
    }
}
