// Stand-in for AndroidSwipeLayout's RecyclerSwipeAdapter (com.daimajia.swipe, served only for
// the pre-AndroidX support library): a RecyclerView adapter whose rows hold a SwipeLayout, with
// the app.swipe.SwipeManager that keeps their open state (one open row at a time).
package adapters;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.torteren.calling.iphone.dialer.callingscreen.R;

import java.util.HashSet;

import app.swipe.SwipeManager;
import swipeadapter.SwipeItemAdapter;

public abstract class SwipeAdapter extends RecyclerView.Adapter<ViewHolder> implements SwipeItemAdapter {
    public final SwipeManager swipeManager = new SwipeManager();

    public SwipeAdapter() {
        this.swipeManager.mode = 1;
        this.swipeManager.openPosition = -1;
        this.swipeManager.selectedPositions = new HashSet();
        this.swipeManager.swipeLayouts = new HashSet();
        this.swipeManager.adapter = this;
    }

    /** Called when the adapter's data set changes as a whole. */
    public abstract void onDataChanged();

    @Override
    public int getSwipeLayoutResourceId() {
        return R.id.swipe;
    }
}
