// Stand-in for androidx.core's InputContentInfoCompat.InputContentInfoCompatBaseImpl (private
// there): below API 25, where there is no platform InputContentInfo, it only keeps the content
// URI, description and link URI; there is no permission to request.
package e;

import android.content.ClipDescription;
import android.net.Uri;

import app.telephony.ContentInfoSource;

public final class InputContentInfoCompatBaseImpl implements ContentInfoSource {
    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;
    public final int kind;

    public InputContentInfoCompatBaseImpl(Uri contentUri, ClipDescription description, Uri linkUri, int kind) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
        this.kind = kind;
    }

    @Override
    public ClipDescription getDescription() {
        return this.description;
    }

    /** There is no platform object below API 25. */
    @Override
    public Object getInfo() {
        return null;
    }

    @Override
    public Uri getContentUri() {
        return this.contentUri;
    }

    /** Below API 25 the IME grants no URI permission, so there is nothing to ask for. */
    @Override
    public void requestPermission() {
    }

    @Override
    public Uri getLinkUri() {
        return this.linkUri;
    }
}
