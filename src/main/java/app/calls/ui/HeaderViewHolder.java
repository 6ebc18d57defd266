/*
 * Holds a section header row; SectionedRecyclerAdapter fills in both fields right after inflating
 * the header layout.
 */
package app.calls.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class HeaderViewHolder extends ViewHolder {
    public RelativeLayout parentLayout;
    public TextView headerText;


    public HeaderViewHolder(View view) {
        super(view);
    }
}
