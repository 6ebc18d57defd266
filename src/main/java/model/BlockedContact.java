package model;

import android.net.Uri;

/**
 * A number on the system block list, with the contact name and photo found for it (both null when
 * no contact matches).
 */
public class BlockedContact {
    public String name;
    /**
     * The number as read from the block list; name and photoUri are matched to it.
     */
    public String number;
    public Uri photoUri;
}
