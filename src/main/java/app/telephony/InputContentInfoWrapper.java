/*
 * Adapts the platform InputContentInfo to ContentInfoSource, forwarding each call to the wrapped
 * object; getInfo hands back that object itself so it can be placed in a bundle.
 */
package app.telephony;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoWrapper implements ContentInfoSource {

    public final InputContentInfo contentInfo;

    /**
     * Builds a new platform content info from a content URI, a description and a link URI that may
     * be null.
     */
    public InputContentInfoWrapper(Uri contentUri, ClipDescription description, Uri linkUri) {
        contentInfo = new InputContentInfo(contentUri, description, linkUri);
    }

    /**
     * Throws ClassCastException if info is not an InputContentInfo.
     */
    public InputContentInfoWrapper(Object info) {
        contentInfo = (InputContentInfo) info;
    }

    @Override
    public final ClipDescription getDescription() {
        return contentInfo.getDescription();
    }

    @Override
    public final Object getInfo() {
        return contentInfo;
    }

    @Override
    public final Uri getContentUri() {
        return contentInfo.getContentUri();
    }

    @Override
    public final void requestPermission() {
        contentInfo.requestPermission();
    }

    @Override
    public final Uri getLinkUri() {
        return contentInfo.getLinkUri();
    }
}
