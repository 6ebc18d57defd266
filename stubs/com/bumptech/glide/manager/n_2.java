// Stand-in for an R8-named factory interface in Glide's package that DialogUtils implements: it
// makes a new, empty list.
package com.bumptech.glide.manager;

public interface n_2 {
    Object newList();
}
