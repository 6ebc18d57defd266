// Stand-in for the app's view of Glide's RequestListener: Glide calls onResourceReady and
// onLoadFailed, which hand the loaded resource to onResult and the failure to onError. Both
// return false, so Glide still puts the resource (or the error drawable) into the target.
package app.callbacks;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public interface LoadListener extends RequestListener {
    void onResult(Object result);

    void onError(GlideException error);

    @Override
    default boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        onResult(resource);
        return false;
    }

    @Override
    default boolean onLoadFailed(GlideException error, Object model, Target target, boolean isFirstResource) {
        onError(error);
        return false;
    }
}
