package common;

import android.graphics.Bitmap;

/**
 * What the call screen and the ongoing-call notification show for a call: the caller's name,
 * number and photo (a conference shows its own title and no number).
 */
public class CallerDisplayInfo {
    /**
     * All three fields start null until a caller assigns them.
     */
    public String name;
    public String number;
    public Bitmap photo;
}
