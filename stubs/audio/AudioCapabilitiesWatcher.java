// Stand-in for ExoPlayer's AudioCapabilitiesReceiver internals (its private
// onNewAudioCapabilities, reached from the HDMI-plug receiver in app/call/NetworkReceiver mode 3):
// keeps the last capabilities and hands a change on to ExoPlayer's AudioCapabilitiesReceiver.Listener.
package audio;

import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.AudioCapabilitiesReceiver;

public final class AudioCapabilitiesWatcher {
    public final AudioCapabilitiesReceiver.Listener listener;
    public AudioCapabilities audioCapabilities;

    public AudioCapabilitiesWatcher(AudioCapabilitiesReceiver.Listener listener) {
        this.listener = listener;
    }

    /** Tells the listener about new capabilities; an unchanged value is not reported again. */
    public static void notifyChanged(AudioCapabilitiesWatcher watcher, AudioCapabilities capabilities) {
        // ExoPlayer ignores changes after unregister, but this stub reports them regardless.
        if (!capabilities.equals(watcher.audioCapabilities)) {
            watcher.audioCapabilities = capabilities;
            watcher.listener.onAudioCapabilitiesChanged(capabilities);
        }
    }
}
