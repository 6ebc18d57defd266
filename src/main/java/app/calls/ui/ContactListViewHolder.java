/*
 * View references for one contact row, kept as the row's tag by ContactListAdapter for reuse.
 */
package app.calls.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ContactListViewHolder {
   public View divider;
   public TextView headerView;
   public TextView nameView;
   public LinearLayout rootLayout;
}
