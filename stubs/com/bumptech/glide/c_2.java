// Stand-in for an R8-merged class of argument checks (in Glide's package) that PurePlayerView's
// copy of ExoPlayer's builder calls: f checks a value for null, e checks the builder's state.
package com.bumptech.glide;

import com.google.common.base.Preconditions;

public final class c_2 {
    public static <T> T f(T value) {
        return Preconditions.checkNotNull(value);
    }

    public static void e(boolean expression) {
        Preconditions.checkState(expression);
    }
}
