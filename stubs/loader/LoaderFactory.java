// Stand-in for Glide's ModelLoaderFactory under the name that the first commit's loader factories
// use: each builds its loader in createLoader, which Glide's build() hands on to.
package loader;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public interface LoaderFactory extends ModelLoaderFactory {
    ModelLoader createLoader(MultiModelLoaderFactory registry);

    @Override
    default ModelLoader build(MultiModelLoaderFactory registry) {
        return createLoader(registry);
    }

    /**
     * These factories hold nothing that needs releasing, like most of Glide's own.
     */
    @Override
    default void teardown() {
    }
}
