// Stand-in for Google Play services' configuration content loader (R8 name i3_2): the content
// provider (a, b) that holds key/value flag rows, read with the projection i.
package com.google.android.gms.internal.measurement;

import android.content.ContentResolver;
import android.net.Uri;

public final class i3_2 {
    public static final String[] i = {"key", "value"};

    public final ContentResolver a;
    public final Uri b;

    public i3_2(ContentResolver resolver, Uri uri) {
        this.a = resolver;
        this.b = uri;
    }
}
