// Stand-in for Glide's UriLoader.LocalUriFetcherFactory under the name that the first commit's
// factories use: Glide's build(uri) hands on to openUriFetcher.
package loader;

import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.UriLoader;

public interface UriFetcherFactory extends UriLoader.LocalUriFetcherFactory {
    DataFetcher openUriFetcher(Uri uri);

    @Override
    default DataFetcher build(Uri uri) {
        return openUriFetcher(uri);
    }
}
