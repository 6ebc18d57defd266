/*
 * Exposes the parts of committed input-method content that commitContent reads, behind one type
 * instead of the platform class.
 */
package app.telephony;

import android.content.ClipDescription;
import android.net.Uri;

public interface ContentInfoSource {

    ClipDescription getDescription();
    Object getInfo();
    Uri getContentUri();
    void requestPermission();
    Uri getLinkUri();
}
