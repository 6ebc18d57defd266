// Stand-in for androidx.core's AccessibilityNodeProviderCompat.AccessibilityNodeProviderApi26
// (package-private there): the provider that API 26 and later get; the first commit's callbacks
// add no extra node data, so it serves the same requests as NodeProviderBase.
package accessibility;

import viewcompat.ViewCallback;

public class NodeProviderApi26 extends NodeProviderBase {
    /**
     * Adds nothing to its base. The androidx provider for API 26 also hands
     * addExtraDataToAccessibilityNodeInfo to the compat callbacks.
     */
    public NodeProviderApi26(ViewCallback compat) {
        super(compat);
    }
}
