// Stand-in for ExoPlayer's NetworkTypeObserver.Api31.DisplayInfoCallback (private there): on API 31+
// the telephony display info tells 4G from 5G non-standalone, which the monitor gets as a network type.
package platform;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

import com.google.android.exoplayer2.C;

public final class DisplayInfoCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final NetworkStateMonitor monitor;

    public DisplayInfoCallback(NetworkStateMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo displayInfo) {
        int overrideType = displayInfo.getOverrideNetworkType();
        // LTE_ADVANCED_PRO (2) is still 4G; NR_NSA (3) and NR_ADVANCED (5) are 5G non-standalone.
        boolean is5gNsa = overrideType == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA
                || overrideType == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED;
        // NR_NSA_MMWAVE (4) gives 4G here; ExoPlayer counts it as 5G NSA.
        NetworkStateMonitor.updateNetworkType(is5gNsa ? C.NETWORK_TYPE_5G_NSA : C.NETWORK_TYPE_4G, monitor);
    }
}
