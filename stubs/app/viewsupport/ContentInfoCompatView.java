// Stand-in for androidx.core's ContentInfoCompat.Compat (package-private there): the view of a
// platform ContentInfo that CompatWrapper kind 3 gives.
package app.viewsupport;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentInfoCompatView {
    ClipData getClip();

    int getSource();

    int getFlags();

    ContentInfo unwrap();
}
