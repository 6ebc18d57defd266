// Stand-in for androidx.core's TypefaceCompat statics (private there) that the first commit's
// TypefaceCompat copy in PositionChangeListener uses: the implementation that builds typefaces
// and the cache of typefaces made from font resources.
package typeface;

import android.content.res.Resources;
import android.graphics.Typeface;

import androidx.collection.LruCache;

import app.call.PositionChangeListener;

public final class TypefaceStore {
    public static final PositionChangeListener impl = new PositionChangeListener(0);
    public static final LruCache<String, Typeface> cache = new LruCache<>(16);

    /**
     * The cache key of a font resource: package, path, cookie, id and style, e.g.
     * "com.example-res/font/a.ttf-0-2131230720-0".
     */
    public static String cacheKey(Resources resources, int id, String path, int cookie, int style) {
        return resources.getResourcePackageName(id) + '-' + path + '-' + cookie + '-' + id + '-' + style;
    }
}
