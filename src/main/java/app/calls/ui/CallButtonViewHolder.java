/*
 * Holds the views of one call-button row; the fields start null and are filled in by the adapter
 * that inflates the row, as WallpaperGridAdapter does in mode 0.
 */
package app.calls.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class CallButtonViewHolder extends ViewHolder {
    public ImageView image;
    public RelativeLayout parentLayout;
    public LinearLayout selectedLayout;


    public CallButtonViewHolder(View view) {
        super(view);
    }
}
