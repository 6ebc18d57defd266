package app.calls.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import c1.j1_2;

/**
 * Header holder; its fields are filled in by SectionedRecyclerAdapter after inflation.
 */
public final class HeaderViewHolder extends j1_2 {
    public RelativeLayout parentLayout;
    public TextView headerText;


    public HeaderViewHolder(View view) {
        super(view);
    }
}
