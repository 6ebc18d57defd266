// Stand-in for Glide's DirectResourceLoader.ResourceOpener (private there): opens a raw resource
// as the factory's data class and closes what it opened.
package loader;

import android.content.res.Resources;

import java.io.IOException;

public interface RawResourceAccess {
    Object openRawResource(Resources resources, int resourceId, Resources.Theme theme);

    void closeResource(Object data) throws IOException;

    Class getDataClass();
}
