// Stand-in for a holder in Glide's package (not part of Glide) whose view is the RecyclerView
// that the scroll-boundary callbacks of CompatWrapper and AdInitializer ask whether it can scroll
// any further.
package com.bumptech.glide.manager;

import android.view.View;

public class ScrollTarget {
    public View view;
}
