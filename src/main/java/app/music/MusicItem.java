package app.music;

import android.net.Uri;

/**
 * An audio file found on the device, offered as the fake call ringtone.
 */
public class MusicItem {
    public String title;
    // formatted length, e.g. "03:25"
    public String duration;
    // file extension with its dot, e.g. ".mp3"
    public String extension;
    /**
     * Points at the audio file itself.
     */
    public Uri uri;
}
