// Stand-in for RecyclerView.Adapter under the name that the app's newer adapters use: they create
// their holders from the RecyclerView itself, which is the parent that the real adapter gets.
package app.base;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import c1.j1_2;

public abstract class BaseAdapter extends RecyclerView.Adapter<j1_2> {
    public abstract j1_2 onCreateViewHolder(RecyclerView parent, int viewType);

    @Override
    public final j1_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder((RecyclerView) parent, viewType);
    }
}
