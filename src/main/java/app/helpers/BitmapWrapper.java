/*
 * Adapts a bitmap to Glide's Resource and Initializable contracts in one of two modes, fixed by
 * the constructor used. In kind 0 it holds a Bitmap together with the BitmapPool that takes it
 * back. In kind 1 it holds Resources and a bitmap Resource, and hands out BitmapDrawables. Every
 * interface method switches on kind and casts value and delegate to match, so those two fields are
 * only meaningful together with kind.
 */
package app.helpers;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.util.Util;

public final class BitmapWrapper implements Resource, Initializable {
    /**
     * 0 means bitmap mode and any other value means drawable mode; the constructors only ever set
     * 0 or 1.
     */
    public final int kind;
    public final Object value;
    public final Object delegate;

    public BitmapWrapper(Bitmap bitmap, BitmapPool bitmapPool) {
        this.kind = 0;
        if (bitmap == null) {
            throw new NullPointerException("Bitmap must not be null");
        }
        this.value = bitmap;
        if (bitmapPool == null) {
            throw new NullPointerException("BitmapPool must not be null");
        }
        this.delegate = bitmapPool;
    }

    /**
     * A null bitmap yields null here instead of an exception, but a null pool still throws through
     * the constructor.
     */
    public static BitmapWrapper wrap(Bitmap bitmap, BitmapPool bitmapPool) {
        if (bitmap == null) {
            return null;
        }
        return new BitmapWrapper(bitmap, bitmapPool);
    }

    @Override
    public Class getResourceClass() {
        switch (this.kind) {
            case 0:
                return Bitmap.class;
            default:
                return BitmapDrawable.class;
        }
    }

    @Override // app.resource.Resource
    public int getSize() {
        switch (this.kind) {
            case 0:
                return Util.getBitmapByteSize((Bitmap) this.value);
            default:
                // In drawable mode the size is taken from the wrapped resource rather than
                // measured here.
                return ((Resource) this.delegate).getSize();
        }
    }

    public BitmapWrapper(Resources resources, Resource resource) {
        this.kind = 1;
        if (resources == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.value = resources;
        if (resource == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.delegate = resource;
    }

    @Override // app.resource.Resource
    public Object get() {
        switch (kind) {
            case 0:
                return (Bitmap) value;
            default:
                // Each call builds a new BitmapDrawable over the delegate's current bitmap, so
                // callers get distinct drawable objects.
                return new BitmapDrawable((Resources) value, (Bitmap) ((Resource) this.delegate).get());
        }
    }

    @Override // app.resource.Resource
    public void recycle() {
        switch (kind) {
            case 0:
                ((BitmapPool) delegate).put((Bitmap) this.value);
                return;
            default:
                ((Resource) delegate).recycle();
                return;
        }
    }

    @Override // app.resource.Initializable
    public void initialize() {
        switch (this.kind) {
            case 0:
                ((Bitmap) this.value).prepareToDraw();
                return;
            default:
                Resource resource = (Resource) this.delegate;
                // Only delegates that are themselves Initializable get prepared; any other
                // delegate is left untouched.
                if (resource instanceof Initializable) {
                    ((Initializable) resource).initialize();
                    return;
                }
                return;
        }
    }
}
