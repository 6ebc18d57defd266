// Stand-in for ViewCompat's static per-view map (private in androidx.core): the first commit's
// copies of library code read it only as the first touch of ViewCompat.
package viewcompat;

import java.util.WeakHashMap;

public final class ViewHelper {
    public static final WeakHashMap viewMap = new WeakHashMap();
}
