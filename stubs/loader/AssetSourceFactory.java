// Stand-in for Glide's AssetUriLoader.AssetFetcherFactory under the name that the first commit's
// factories use: Glide's buildFetcher hands on to createAssetFetcher.
package loader;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.AssetUriLoader;

public interface AssetSourceFactory extends AssetUriLoader.AssetFetcherFactory {
    DataFetcher createAssetFetcher(AssetManager assetManager, String assetPath);

    @Override
    default DataFetcher buildFetcher(AssetManager assetManager, String assetPath) {
        return createAssetFetcher(assetManager, assetPath);
    }
}
