// Stand-in accessor: CompatWrapper's copy of SwipeDismissBehavior's accessibility dismiss action
// reads the behavior's swipe direction, which the served Material 1.11.0 keeps package-private;
// this hands it on.
package com.google.android.material.behavior;

public final class SwipeDismissAccess {
    public static int swipeDirection(SwipeDismissBehavior behavior) {
        return behavior.swipeDirection;
    }
}
