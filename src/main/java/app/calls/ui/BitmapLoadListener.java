/*
 * Listens to Glide bitmap requests without changing their outcome.
 */
package app.calls.ui;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class BitmapLoadListener implements RequestListener {
    public final int kind;

    public BitmapLoadListener(int kind) {

        this.kind = kind;
    }

    @Override
    public boolean onResourceReady(Object result, Object model, Target target, DataSource dataSource,
            boolean isFirstResource) {
        Bitmap bitmap;
        // Both branches only cast the result, so kind has no visible effect.
        switch (this.kind) {
            case 0:
                bitmap = (Bitmap)result;
                break;
            default:
                bitmap = (Bitmap)result;
        }
        // Returning false in both callbacks lets Glide deliver the bitmap or the error to the
        // target as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException error, Object model, Target target, boolean isFirstResource) {
        return false;
    }
}
