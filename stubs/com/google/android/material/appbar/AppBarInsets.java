// Stand-in accessor: the first commit's copies of AppBarLayout's and CollapsingToolbarLayout's
// window-insets listeners (PositionChangeListener, AdInitializer kind 19) change state that the
// served Material 1.11.0 keeps private; they hand the insets on to the layouts' own
// package-private handler, which keeps them and lays the view out again when they changed.
package com.google.android.material.appbar;

import androidx.core.view.WindowInsetsCompat;

public final class AppBarInsets {
    public static WindowInsetsCompat onWindowInsetChanged(AppBarLayout layout, WindowInsetsCompat insets) {
        return layout.onWindowInsetChanged(insets);
    }

    public static WindowInsetsCompat onWindowInsetChanged(CollapsingToolbarLayout layout, WindowInsetsCompat insets) {
        return layout.onWindowInsetChanged(insets);
    }
}
