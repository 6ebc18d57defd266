// Stand-in for Glide's QMediaStoreUriLoader (its constructor is package-private in Glide 4.16.0):
// on Android Q and later, a MediaStore uri is loaded through the File loader when it names a
// file, and through the Uri loader otherwise.
package mediastore;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.File;

public final class MediaUriLoader implements ModelLoader<Uri, Object> {
    public final Context context;
    private final ModelLoader<File, Object> fileDelegate;
    private final ModelLoader<Uri, Object> uriDelegate;
    public final Class dataClass;

    public MediaUriLoader(Context context, ModelLoader fileDelegate, ModelLoader uriDelegate, Class dataClass) {
        this.context = context.getApplicationContext();
        this.fileDelegate = fileDelegate;
        this.uriDelegate = uriDelegate;
        this.dataClass = dataClass;
    }

    @Override
    public LoadData<Object> buildLoadData(Uri uri, int width, int height, Options options) {
        // Picks by scheme here; Glide decides at load time from legacy storage and location
        // permission.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return this.fileDelegate.buildLoadData(new File(uri.getPath()), width, height, options);
        }
        return this.uriDelegate.buildLoadData(uri, width, height, options);
    }

    @Override
    public boolean handles(Uri uri) {
        return Build.VERSION.SDK_INT >= 29 && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                && MediaStore.AUTHORITY.equals(uri.getAuthority());
    }
}
