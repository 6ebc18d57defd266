// Stand-in for R8's name of RecyclerView.ViewHolder (recyclerview 1.3.2): the app's row holders
// extend it (also those that named it app.base.BaseViewHolder), and the c1.i0_2 and
// app.base.BaseAdapter adapters create and bind it.
package c1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class j1_2 extends RecyclerView.ViewHolder {
    public j1_2(View itemView) {
        super(itemView);
    }
}
