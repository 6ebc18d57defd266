// Stand-in accessor: AdInitializer kind 3 is a copy of CoordinatorLayout's window-insets listener,
// whose state (last insets, status-bar drawing) coordinatorlayout 1.1.0 keeps private; it hands
// the insets on to the layout's own package-private setWindowInsets.
package androidx.coordinatorlayout.widget;

import androidx.core.view.WindowInsetsCompat;

public final class CoordinatorInsets {
    public static WindowInsetsCompat setWindowInsets(CoordinatorLayout layout, WindowInsetsCompat insets) {
        return layout.setWindowInsets(insets);
    }
}
