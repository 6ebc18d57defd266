/*
 * Handles broadcasts for several owners, with an integer mode choosing both the action and how the
 * target is cast. Mode 0 calls back a ReceiverRegistration, and mode 3 reports HDMI audio
 * capability changes. Mode 4 turns the active connection into a network type code for a
 * NetworkStateMonitor. Mode 5 forwards to TaskListeners, and mode 6 reacts to screen-off. Any
 * other mode retries a wallpaper data load once connectivity returns.
 */
package app.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.util.Util;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.WallpaperActivity;
import app.dialog.DimensUtils;
import audio.AudioCapabilitiesWatcher;
import callstate.ScreenOffListener;
import com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener;
import platform.DisplayInfoCallback;
import platform.NetworkStateMonitor;
import registration.TaskListeners;
import java.util.Objects;

public final class NetworkReceiver extends BroadcastReceiver {

    public static final int DEFAULT_MODE;
    /**
     * The typed constructors fix the mode: an AudioCapabilitiesWatcher gives 3, a
     * NetworkStateMonitor gives 4, and TaskListeners gives 5.
     */
    public int mode;
    public final Object target;

    static {
        DEFAULT_MODE = 0;
    }

    public NetworkReceiver(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    public NetworkReceiver(AudioCapabilitiesWatcher watcher) {
        this(3, watcher);
    }

    public NetworkReceiver(NetworkStateMonitor monitor) {
        this(4, monitor);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (mode) {
            case 0:
                ((ReceiverRegistration) this.target).onTriggered();
                return;
            case 1:
                Objects.requireNonNull(this.target);
                throw null;
            case 2:
                Objects.requireNonNull(this.target);
                throw null;
            case 3:
                // The sticky broadcast delivered at registration time is skipped, so only later
                // plug changes trigger a notification.
                if (!isInitialStickyBroadcast()) {
                    // getCapabilities reads the sticky HDMI audio plug broadcast, the one received here.
                    AudioCapabilitiesWatcher.notifyChanged((AudioCapabilitiesWatcher) this.target, AudioCapabilities.getCapabilities(context));
                    return;
                }
                return;
            case 4:
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // Map the active connection to a network type code
                int i = 0;
                if (connectivityManager != null) {
                    try {
                        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                        // The code is 1 when there is no active network or the active network is
                        // not connected.
                        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                            i = 1;
                        } else {
                            int type = activeNetworkInfo.getType();
                            // Types 0, 4 and 5 are the mobile connection types, which are refined
                            // by telephony subtype. For example, LTE (13) gives 5, GPRS (1) gives
                            // 3, and HSPA (10) gives 4. GSM (16), unknown (0) and unlisted
                            // subtypes give 6.
                            if (type == 0 || type == 4 || type == 5) {
                                switch (activeNetworkInfo.getSubtype()) {
                                    case 0:
                                    default:
                                        i = 6;
                                        break;
                                    case 1:
                                    case 2:
                                        i = 3;
                                        break;
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 6:
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 11:
                                    case 12:
                                    case 14:
                                    case 15:
                                    case 17:
                                        i = 4;
                                        break;
                                    case 13:
                                        i = 5;
                                        break;
                                    case 18:
                                        i = 2;
                                        break;
                                    case 20:
                                        // NR (20) maps to 9 only on API 29 and above. On older
                                        // releases the code stays at its initial 0.
                                        if (Util.SDK_INT >= Build.VERSION_CODES.Q) {
                                            i = 9;
                                        }
                                        break;
                                }
                            } else if (type == 1) {
                                i = 2;
                            } else if (type == 6) {
                                i = 5;
                            } else if (type == 9) {
                                i = 7;
                            } else {
                                i = 8;
                            }
                        }
                    } catch (SecurityException e) {
                    }
                }
                int sdkInt = Util.SDK_INT;
                // On API 31 and above, a code of 5 is not reported directly. Instead a
                // DisplayInfoCallback bound to the monitor is registered on the main executor and
                // then unregistered straight away.
                if (sdkInt >= Build.VERSION_CODES.S && i == 5) {
                    NetworkStateMonitor telephonyListener = (NetworkStateMonitor) this.target;
                    try {
                        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                        Objects.requireNonNull(telephonyManager);
                        DisplayInfoCallback telephoneCallback = new DisplayInfoCallback(telephonyListener);
                        telephonyManager.registerTelephonyCallback(context.getMainExecutor(), telephoneCallback);
                        telephonyManager.unregisterTelephonyCallback(telephoneCallback);
                    } catch (RuntimeException e2) {
                        // Any RuntimeException falls back to reporting 5 directly. This includes
                        // the one from requireNonNull when no telephony service exists.
                        NetworkStateMonitor.updateNetworkType(5, telephonyListener);
                    }
                } else {
                    NetworkStateMonitor.updateNetworkType(i, (NetworkStateMonitor) this.target);
                }
                return;
            case 5:
                ((TaskListeners) this.target).handleBroadcast(context, intent);
                return;
            case 6:
                Log.d("sfsfsfsf", "onReceive: " + intent.getAction());
                // Only the screen-off action reaches the listener. Every other action is just
                // logged.
                if (intent.getAction().equals("android.intent.action.SCREEN_OFF")) {
                    ((ScreenOffListener) this.target).onScreenOff();
                    return;
                }
                return;
            default:
                NetworkInfo activeNetworkInfo2 = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (activeNetworkInfo2 != null && activeNetworkInfo2.isConnected()) {
                    WallpaperActivity wallpaperActivity = (WallpaperActivity) ((OnOffsetChangedListener) this.target);
                    Objects.requireNonNull(wallpaperActivity);
                    try {
                        // Remote data is fetched only when nothing is cached under "list". Without
                        // network access, the local tab data is loaded and a no-network dialog is
                        // shown. Any exception is swallowed.
                        if (wallpaperActivity.prefs.getString("list") == null) {
                            if (DimensUtils.isNetworkConnected(wallpaperActivity)) {
                                wallpaperActivity.fetchRemoteData();
                                return;
                            } else {
                                wallpaperActivity.loadTabData();
                                DimensUtils.showNoNetworkDialog(wallpaperActivity);
                                return;
                            }
                        } else {
                            return;
                        }
                    } catch (Exception unused) {
                        return;
                    }
                } else {
                    return;
                }
        }
    }

    public NetworkReceiver(TaskListeners taskListeners) {
        this(5, taskListeners);
    }

    /**
     * The argument order is the reverse of the first constructor's, but the result is the same.
     */
    public NetworkReceiver(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
