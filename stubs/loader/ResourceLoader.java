// Stand-in for Glide's DirectResourceLoader (its constructor is private in Glide 4.16.0): loads an
// Integer resource id either by opening the raw resource with a RawResourceAccess, or through the
// Integer loader that the registry gave.
package loader;

import android.content.Context;
import android.content.res.Resources;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import java.io.IOException;

public final class ResourceLoader implements ModelLoader<Integer, Object> {
    private final Context context;
    private final RawResourceAccess opener;
    private final ModelLoader<Integer, Object> delegate;

    public ResourceLoader(Context context, RawResourceAccess opener) {
        this.context = context;
        this.opener = opener;
        this.delegate = null;
    }

    public ResourceLoader(Context context, ModelLoader delegate) {
        this.context = context;
        this.opener = null;
        this.delegate = delegate;
    }

    @Override
    public LoadData<Object> buildLoadData(Integer resourceId, int width, int height, Options options) {
        if (this.delegate != null) {
            return this.delegate.buildLoadData(resourceId, width, height, options);
        }
        return new LoadData<>(new ObjectKey(resourceId), new ResourceFetcher(resourceId));
    }

    @Override
    public boolean handles(Integer resourceId) {
        return this.delegate == null || this.delegate.handles(resourceId);
    }

    private final class ResourceFetcher implements DataFetcher<Object> {
        private final int resourceId;
        private Object data;

        ResourceFetcher(int resourceId) {
            this.resourceId = resourceId;
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super Object> callback) {
            try {
                this.data = opener.openRawResource(context.getResources(), this.resourceId, context.getTheme());
                callback.onDataReady(this.data);
            } catch (Resources.NotFoundException e) {
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            if (this.data != null) {
                try {
                    opener.closeResource(this.data);
                } catch (IOException ignored) {
                    // Closing a resource that was fully read cannot lose data.
                }
            }
        }

        /** Opening a raw resource is not interruptible, so there is nothing to stop. */
        @Override
        public void cancel() {
        }

        @Override
        public Class<Object> getDataClass() {
            return opener.getDataClass();
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }
}
