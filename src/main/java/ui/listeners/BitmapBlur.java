/*
 * Produces a blurred, half-size copy of a bitmap using a stack blur. Each pixel becomes a
 * triangle-weighted average of its neighbours up to 50 pixels away. A horizontal pass writes the
 * results into three per-channel arrays, and a vertical pass then writes back into the pixel
 * array. Each pass slides a 101-entry ring of samples along a row or column and updates running
 * sums instead of recomputing each window. Pixels past the image border repeat the edge pixel, and
 * the input bitmap is never written to.
 */
package ui.listeners;

import android.graphics.Bitmap;
import android.util.Log;

import java.lang.reflect.Array;

public abstract class BitmapBlur {
    /** Scales the bitmap to half its size and applies a stack blur with a radius of 50. */
    public static Bitmap blur(Bitmap bitmap) {
        // The result is half the source width and height, rounded; a side of 1 pixel stays 1,
        // since Math.round(0.5f) is 1.
        Bitmap sentBitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * 0.5f), Math.round(bitmap.getHeight() * 0.5f), false);
        // Copying with true gives a mutable bitmap, which the setPixels call at the end requires.
        Bitmap mBitmap = sentBitmap.copy(sentBitmap.getConfig(), true);
        int w = mBitmap.getWidth();
        int h = mBitmap.getHeight();
        int size = w * h;
        int[] pix = new int[size];
        Log.e("pix", w + " " + h + " " + size);
        mBitmap.getPixels(pix, 0, w, 0, 0, w, h);
        // Last valid column and last valid row, used to clamp sample positions at the borders.
        int l_wm2 = w - 1;
        int l_hm = h - 1;
        // Red, green and blue results of the horizontal pass, one entry per pixel, read back by
        // the vertical pass.
        int[] buffer3Array = new int[size];
        int[] bufferGArray = new int[size];
        int[] bufferBArray = new int[size];
        // Caches each step's clamped source offset; it is sized for the longer side so that both
        // passes can share it.
        int[] buffer1Array = new int[Math.max(w, h)];
        // lookup table dividing a weighted channel sum by 51 * 51
        int[] buffer2Array = new int[665856];
        // 2601 is the sum of the weights 51 - |i| for i from -50 to 50 (51 + 2 × 1275), and 665856
        // = 256 × 2601 leaves room for the largest possible sum, 255 × 2601.
        for (int i = 0; i < 665856; i++) {
            buffer2Array[i] = i / 2601;
        }
        // The ring has 2 × 50 + 1 = 101 slots, each holding the r, g and b of one sample in the
        // current window.
        int[][] buffer4Array = (int[][]) Array.newInstance(int.class, 101, 3);
        int yi = 0;
        int yw = 0;
        // horizontal pass
        for (int y = 0; y < h; y++) {
            // rsum is the weighted window sum; the out sums total the samples at or left of the
            // centre, and the in sums total those right of it.
            int rsum = 0;
            int gsum = 0;
            int bsum = 0;
            int routsum = 0;
            int goutsum = 0;
            int boutsum = 0;
            int rinsum = 0;
            int ginsum = 0;
            int binsum = 0;
            for (int i = -50; i <= 50; i++) {
                // Clamps i to the range 0 to w - 1, so the 50 slots left of the first pixel all
                // repeat that pixel.
                int pixColor = pix[Math.min(l_wm2, Math.max(i, 0)) + yi];
                int[] buffer4Element = buffer4Array[i + 50];
                buffer4Element[0] = (pixColor & 0xff0000) >> 16;
                buffer4Element[1] = (pixColor & 0xff00) >> 8;
                buffer4Element[2] = pixColor & 0xff;
                // The weight is 51 at the centre and falls to 1 at either end of the window.
                int rbs = 51 - Math.abs(i);
                rsum += buffer4Element[0] * rbs;
                gsum += buffer4Element[1] * rbs;
                bsum += buffer4Element[2] * rbs;
                if (i > 0) {
                    rinsum += buffer4Element[0];
                    ginsum += buffer4Element[1];
                    binsum += buffer4Element[2];
                } else {
                    routsum += buffer4Element[0];
                    goutsum += buffer4Element[1];
                    boutsum += buffer4Element[2];
                }
            }
            // Ring index of the centre sample.
            int stackPointer = 50;
            for (int x = 0; x < w; x++) {
                // Looking up the sum in the table divides it by 2601, giving this column's
                // average.
                buffer3Array[yi] = buffer2Array[rsum];
                bufferGArray[yi] = buffer2Array[gsum];
                bufferBArray[yi] = buffer2Array[bsum];
                // Subtracting the left half lowers every weight by one as the window slides right.
                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;
                // (centre + 51) % 101 is the oldest slot, the left end of the window; it leaves
                // the out sums and is refilled with the incoming pixel.
                int[] buffer4InOutElement = buffer4Array[(stackPointer + 51) % 101];
                routsum -= buffer4InOutElement[0];
                goutsum -= buffer4InOutElement[1];
                boutsum -= buffer4InOutElement[2];
                if (y == 0) {
                    // Offsets depend only on x, so they are computed on the first row and reused
                    // for every later row; the incoming sample is 51 ahead, clamped to the last
                    // column.
                    buffer1Array[x] = Math.min(x + 51, l_wm2);
                }
                int pixColor = pix[yw + buffer1Array[x]];
                buffer4InOutElement[0] = (pixColor & 0xff0000) >> 16;
                buffer4InOutElement[1] = (pixColor & 0xff00) >> 8;
                buffer4InOutElement[2] = pixColor & 0xff;
                rinsum += buffer4InOutElement[0];
                ginsum += buffer4InOutElement[1];
                binsum += buffer4InOutElement[2];
                // Adding the in sums raises every right-half weight by one, which also gives the
                // new sample a weight of 1.
                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;
                // After the centre advances, the sample now at the centre moves from the in sums
                // to the out sums.
                stackPointer++;
                stackPointer %= 101;
                int[] buffer4InOutValuesArray = buffer4Array[stackPointer % 101];
                routsum += buffer4InOutValuesArray[0];
                goutsum += buffer4InOutValuesArray[1];
                boutsum += buffer4InOutValuesArray[2];
                rinsum -= buffer4InOutValuesArray[0];
                ginsum -= buffer4InOutValuesArray[1];
                binsum -= buffer4InOutValuesArray[2];
                yi++;
            }
            yw += w;
        }
        // vertical pass
        for (int x = 0; x < w; x++) {
            // Starts 50 rows above the top; max(0, yp) keeps reading row 0 until yp reaches it.
            int yp = w * -50;
            int rsum = 0;
            int gsum = 0;
            int bsum = 0;
            int routsum = 0;
            int goutsum = 0;
            int boutsum = 0;
            int rinsum = 0;
            int ginsum = 0;
            int binsum = 0;
            for (int i = -50; i <= 50; i++) {
                int l_yi = Math.max(0, yp) + x;
                int[] buffer4Element2 = buffer4Array[i + 50];
                // Samples come from the horizontal arrays, not from pix, so writing pix in this
                // pass does not disturb later windows.
                buffer4Element2[0] = buffer3Array[l_yi];
                buffer4Element2[1] = bufferGArray[l_yi];
                buffer4Element2[2] = bufferBArray[l_yi];
                int rbs = 51 - Math.abs(i);
                rsum += buffer3Array[l_yi] * rbs;
                gsum += bufferGArray[l_yi] * rbs;
                bsum += bufferBArray[l_yi] * rbs;
                if (i > 0) {
                    rinsum += buffer4Element2[0];
                    ginsum += buffer4Element2[1];
                    binsum += buffer4Element2[2];
                } else {
                    routsum += buffer4Element2[0];
                    goutsum += buffer4Element2[1];
                    boutsum += buffer4Element2[2];
                }
                // yp stops growing at the last row, so samples below the bottom repeat it; with h
                // = 3, every i from 2 onward reads row 2.
                if (i < l_hm) {
                    yp += w;
                }
            }
            int pixelIndex = x;
            int stackPointer = 50;
            for (int y = 0; y < h; y++) {
                // Keeps the original alpha byte and replaces red, green and blue with the averaged
                // values.
                pix[pixelIndex] = pix[pixelIndex] & ~0xffffff | buffer2Array[rsum] << 16 | buffer2Array[gsum] << 8 | buffer2Array[bsum];
                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;
                int[] l_rBuffer = buffer4Array[(stackPointer + 51) % 101];
                routsum -= l_rBuffer[0];
                goutsum -= l_rBuffer[1];
                boutsum -= l_rBuffer[2];
                if (x == 0) {
                    // Stores clamped (y + 51) row offsets times w. Column x == 0 runs first, so
                    // every entry is rewritten before any read and the horizontal pass's values
                    // are not used here.
                    buffer1Array[y] = Math.min(y + 51, l_hm) * w;
                }
                int sourceIndex = buffer1Array[y] + x;
                l_rBuffer[0] = buffer3Array[sourceIndex];
                l_rBuffer[1] = bufferGArray[sourceIndex];
                l_rBuffer[2] = bufferBArray[sourceIndex];
                rinsum += l_rBuffer[0];
                ginsum += l_rBuffer[1];
                binsum += l_rBuffer[2];
                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;
                stackPointer++;
                stackPointer %= 101;
                int[] nextBuffer = buffer4Array[stackPointer];
                routsum += nextBuffer[0];
                goutsum += nextBuffer[1];
                boutsum += nextBuffer[2];
                rinsum -= nextBuffer[0];
                ginsum -= nextBuffer[1];
                binsum -= nextBuffer[2];
                pixelIndex += w;
            }
        }
        Log.e("pix", w + " " + h + " " + size);
        // Writes the blurred pixels into the mutable half-size copy that is returned.
        mBitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return mBitmap;
    }
}
