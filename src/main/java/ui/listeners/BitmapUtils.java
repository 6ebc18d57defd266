package ui.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.collection.LruCache;

/**
 * Contact photo helpers: the shared in-memory photo cache and the round crop used for
 * notification icons.
 */
public final class BitmapUtils {
    /**
     * Created when the class loads, so the one cache lives as long as the process.
     */
    public static final BitmapUtils instance = new BitmapUtils();

    /**
     * Photos by key (the favourites list uses the photo name plus "fav"), sized in kilobytes up
     * to an eighth of the heap.
     */
    public final LruCache<String, Bitmap> cache;

    private BitmapUtils() {
        // For a 256 MiB heap, maxKb is 262144, so the cache holds up to 32768 KB.
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024);
        cache = new LruCache<String, Bitmap>(maxKb / 8) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Sizes are in kilobytes to match the limit; a bitmap under 1 KB counts as 0.
                return value.getByteCount() / 1024;
            }
        };
    }

    /**
     * The largest centred circle of the bitmap, transparent outside it.
     */
    public static Bitmap makeCircular(Bitmap bitmap) {
        // For a 300x200 photo, the output is 200x200.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // CLAMP only affects pixels outside the source, and the drawn circle never reaches them.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Moves the bitmap so that its centre lands on the centre of the square.
        Matrix matrix = new Matrix();
        // For 300x200 the shift is (-50, 0), which trims 50 px from the left and from the right.
        matrix.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);
        return output;
    }
}
