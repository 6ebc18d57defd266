// Stand-in for an R8-named holder (in Glide's package, not part of Glide) whose field q is the
// RecyclerView that the scroll-boundary callbacks of CompatWrapper and AdInitializer ask whether
// it can scroll any further.
package com.bumptech.glide.manager;

import android.view.View;

public class s_2 {
    public View q;
}
