// Stand-in for the callbacks of androidx.core's AccessibilityNodeProviderCompat that
// PositionChangeListener kind 3 offers (under the names the first commit gives them): the node
// for a virtual view, the focused node, and an action on a virtual view.
package viewcompat;

import android.os.Bundle;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public interface ViewCallback {
    AccessibilityNodeInfoCompat getFontForStyle(int virtualViewId);

    AccessibilityNodeInfoCompat getAlternateFont(int focus);

    boolean onExtraAction(int virtualViewId, int action, Bundle arguments);
}
