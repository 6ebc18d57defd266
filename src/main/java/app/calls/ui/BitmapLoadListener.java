package app.calls.ui;

import android.graphics.Bitmap;

import app.callbacks.LoadListener;
import com.bumptech.glide.load.engine.GlideException;

/**
 * Bitmap callback whose kind has no effect; the result is cast to Bitmap and then discarded.
 */
public final class BitmapLoadListener implements LoadListener {
    public final int kind;

    public BitmapLoadListener(int kind) {

        this.kind = kind;
    }

    @Override
    public void onResult(Object result) {
        Bitmap bitmap;
        switch (this.kind) {
            case 0:
                // A result that is not a Bitmap throws ClassCastException here.
                bitmap = (Bitmap)result;
                break;
            default:
                bitmap = (Bitmap)result;
        }

    }

    @Override
    public void onError(GlideException error) {
    }
}
