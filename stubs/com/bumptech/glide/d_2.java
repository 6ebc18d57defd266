// Stand-in for an R8-merged class of static helpers (in Glide's package) that the first commit
// calls: n checks an argument for null, v wraps a value in an already completed future.
package com.bumptech.glide;

import com.bumptech.glide.util.Preconditions;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class d_2 {
    public static <T> T n(T value) {
        return Preconditions.checkNotNull(value);
    }

    public static <V> ListenableFuture<V> v(V value) {
        return Futures.immediateFuture(value);
    }
}
