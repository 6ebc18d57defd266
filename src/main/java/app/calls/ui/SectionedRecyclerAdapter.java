/*
 * Wraps an inner adapter and inserts section header rows between its items. Headers live in a
 * sparse array keyed by position in the combined list. Every position-based call first checks that
 * map and otherwise converts the position to the inner adapter's index by subtracting the headers
 * before it. View types, ids and binding all go through that same split, and the constructor also
 * sets a grid span lookup so headers fill a whole row.
 */
package app.calls.ui;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import c1.SectionDataObserver;

import com.torteren.calling.iphone.dialer.callingscreen.R;

public final class SectionedRecyclerAdapter extends RecyclerView.Adapter<ViewHolder> {
    public final Activity activity;
    public final int headerLayoutRes;
    public final int headerTextId;
    public final RecyclerView.Adapter<ViewHolder> innerAdapter;
    public final String tag;
    /**
     * When false, the list reports no items at all, headers included.
     */
    public boolean enabled = true;
    /**
     * Keys are combined-list positions; values are SectionInfo objects.
     */
    public final SparseArray headers = new SparseArray();

    @Override
    public final int getItemCount() {
        if (!this.enabled) {
            return 0;
        }
        return this.innerAdapter.getItemCount() + this.headers.size();
    }

    @Override
    public final long getItemId(int position) {
        // Header ids count down from Integer.MAX_VALUE by header index, so the second header gets
        // MAX_VALUE - 1; items keep the inner adapter's ids.
        return isHeaderPosition(position) ? Integer.MAX_VALUE - ((long) this.headers.indexOfKey(position)) : this.innerAdapter.getItemId(toAdapterPosition(position));
    }

    @Override
    public final int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return 0;
        }
        // Inner view types are shifted up by one so type 0 can mean header; onCreateViewHolder
        // shifts them back down.
        return this.innerAdapter.getItemViewType(toAdapterPosition(position)) + 1;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        if (viewType != 0) {
            return this.innerAdapter.onCreateViewHolder(recyclerView, viewType - 1);
        }
        View inflate = LayoutInflater.from(this.activity).inflate(this.headerLayoutRes, recyclerView, false);
        HeaderViewHolder headerViewHolder = new HeaderViewHolder(inflate);
        // The header text and the click area are both looked up by id inside the inflated header
        // layout.
        headerViewHolder.headerText = (TextView) inflate.findViewById(this.headerTextId);
        headerViewHolder.parentLayout = (RelativeLayout) inflate.findViewById(R.id.parentLyt);
        return headerViewHolder;
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        if (!isHeaderPosition(position)) {
            this.innerAdapter.onBindViewHolder(holder, toAdapterPosition(position));
            return;
        }
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        TextView textView = headerViewHolder.headerText;
        SectionInfo sectionInfo = (SectionInfo) this.headers.get(position);
        textView.setText(sectionInfo.title);
        // The click listener receives this adapter and the header's combined-list position.
        headerViewHolder.parentLayout.setOnClickListener(new com.google.android.material.datepicker.SectionHeaderClickListener(this, position, 1));
    }

    public final boolean isHeaderPosition(int position) {
        return this.headers.get(position) != null;
    }

    // Maps a list position to the inner adapter's position by skipping the headers before it
    public final int toAdapterPosition(int position) {
        if (isHeaderPosition(position)) {
            return -1;
        }
        int index = 0;
        int adapterPosition = position;
        // Walks the headers in ascending key order, which SparseArray keeps, subtracting one for
        // each header at or before the position. With headers at 0 and 4, position 6 gives 4 and
        // position 2 gives 1. This relies on each sectionedPosition matching its key.
        while (true) {
            SparseArray sparseArray = this.headers;
            if (index >= sparseArray.size()) {
                return adapterPosition;
            }
            if (((SectionInfo) sparseArray.valueAt(index)).sectionedPosition > position) {
                return adapterPosition;
            }
            adapterPosition--;
            index++;
        }
    }

    public SectionedRecyclerAdapter(Activity context, RecyclerView recyclerView, TrendingVideoAdapter trendingVideoAdapter, String tag) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.headerLayoutRes = R.layout.section_header;
        this.headerTextId = R.id.tvItem;
        this.innerAdapter = trendingVideoAdapter;
        this.activity = context;
        this.tag = tag;
        // The inner adapter gets an observer built around this adapter.
        SectionDataObserver dataObserver = new SectionDataObserver(1, this);
        trendingVideoAdapter.registerAdapterDataObserver(dataObserver);
        // The RecyclerView must already have a GridLayoutManager; otherwise the cast throws.
        GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        gridLayoutManager.setSpanSizeLookup(new HeaderSpanLookup(this, gridLayoutManager));
    }
}
