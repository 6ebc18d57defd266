// Stand-in for androidx.core's AccessibilityNodeProviderCompat.AccessibilityNodeProviderApi19
// (package-private there): the platform node provider that hands each request on to the
// compat callbacks.
package accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import viewcompat.ViewCallback;

/**
 * Text searches are not overridden here, so they get the platform default of null, unlike
 * androidx, which hands them to the compat callbacks.
 */
public class NodeProviderBase extends AccessibilityNodeProvider {
    public final ViewCallback compat;

    public NodeProviderBase(ViewCallback compat) {
        this.compat = compat;
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        AccessibilityNodeInfoCompat info = this.compat.getFontForStyle(virtualViewId);
        return info == null ? null : info.unwrap();
    }

    @Override
    public AccessibilityNodeInfo findFocus(int focus) {
        AccessibilityNodeInfoCompat info = this.compat.getAlternateFont(focus);
        return info == null ? null : info.unwrap();
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return this.compat.onExtraAction(virtualViewId, action, arguments);
    }
}
