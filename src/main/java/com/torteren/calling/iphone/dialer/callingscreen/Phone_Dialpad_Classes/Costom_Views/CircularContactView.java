package com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.Costom_Views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.ThumbnailUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.torteren.calling.iphone.dialer.callingscreen.R;

/**
 * Switches between an image child and a text child; exactly one is on screen, picked by which show
 * method ran last.
 */
public class CircularContactView extends ViewSwitcher {
    public final ImageView imageView;
    public final TextView textView;

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTextView() {
        return textView;
    }


    public void setContentSize(int size) {
        this.contentSize = size;
    }

    public void setTextSize(float size) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public int contentSize;
    // If non-zero, means we have an image to show.
    public int imageResId = 0;
    // If non-zero, means we have a fallback to show.
    public int fallbackMode = 0;
    // If non-null, means we have text to show.
    public CharSequence text;
    // If non-null, means we have an avatar to show.
    public Bitmap bitmap;

    public CircularContactView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.imageView = new ImageView(context);
        // Child order matters: the image view is index 0 and the text view index 1, which the
        // showNext loops rely on.
        addView(this.imageView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        this.textView = new TextView(context);
        addView(this.textView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        this.textView.setGravity(Gravity.CENTER);
        this.textView.setAllCaps(true);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "RockoFLF.ttf");
        this.textView.setTypeface(typeface, Typeface.BOLD);
        this.textView.setTextColor(Color.WHITE);
        // Default size used by the show methods until setContentSize changes it.
        this.contentSize = getResources().getDimensionPixelSize(
                R.dimen.list_item__contact_imageview_size);

        if (isInEditMode()) {
            // For layout preview we just show some text.
            showText(Color.RED, "");
        }
    }

    /**
     * Clears the pending content fields; with clearViews true it also wipes what both children
     * currently display.
     */
    public final void reset(boolean clearViews) {
        this.imageResId = 0;
        this.fallbackMode = 0;
        this.bitmap = null;
        this.text = null;

        if (clearViews) {
            // Clear the content of both views.
            this.textView.setText(null);
            this.textView.setBackgroundResource(0);
            this.imageView.setImageBitmap(null);
            this.imageView.setBackgroundResource(0);
        }
    }

    /**
     * We have an image we want to show.
     *
     * @param bitmap
     *            Bitmap to show.
     */
    public void setImageBitmap(Bitmap bitmap) {
        // Clearing first drops any earlier text, image id or fallback so only the bitmap is drawn.
        reset(true);

        // Switch to the image view.
        while (getCurrentView() != imageView) {
            // With two children this loop runs at most once.
            showNext();
        }
        this.fallbackMode = 0;

        this.bitmap = bitmap;
        updateContent(this.contentSize, this.contentSize);
    }

    /**
     * We have text we want to show.
     *
     * @param backgroundColor
     *            Background color for the circle.
     * @param textToShow
     *            Text to show (initials).
     */
    public final void showText(int backgroundColor, String textToShow) {
        reset(true);

        // Switch to the text view.
        while (getCurrentView() != textView) {
            // With two children this loop runs at most once.
            showNext();
        }

        // Remember the background color and the text.
        this.fallbackMode = backgroundColor;
        this.text = textToShow;

        // Update content now.
        updateContent(this.contentSize, this.contentSize);
    }

    /**
     * Update the shown content for the given width and height.
     *
     * @param width
     *            New width.
     * @param height
     *            New height.
     */

    public final void updateContent(int width, int height) {
        // Update the fallback drawable, if any.
        GradientDrawable drawable = null;
        // The gradient is built only when a fallback is set; otherwise children get a null
        // background.
        if (this.fallbackMode != 0) {
            drawable = new GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[] {
                            Color.parseColor("#a3aab6"),
                            Color.parseColor("#999eab"),
                            Color.parseColor("#878c96")

                    }

            );
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setBounds(new Rect(0, 0, width, height));
        }


        // Update the image, if any.
        if (this.imageResId != 0) {
            this.imageView.setBackground(drawable);
            this.imageView.setImageResource(imageResId);
            this.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
        // Update the text, if any.
        else if (this.text != null) {
            this.textView.setText(this.text);
            this.textView.setBackground(drawable);
            // Text height is half the view height, for example 40 px for an 80 px circle.
            this.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,height / 2f);

        }
        // Update the avatar, if any.
        else if (this.bitmap != null) {
            this.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            this.imageView.setBackground(drawable);

            // Extract a centered square in case the image is not square.
            if (this.bitmap.getWidth() != this.bitmap.getHeight()) {
                // A non-square bitmap is centre-cropped and scaled to width by height, so the
                // rounding below sees the target size.
                this.bitmap = ThumbnailUtils.extractThumbnail(this.bitmap,
                        width, height);
            }
            // Round the image.
            Resources resources = getResources();
            RoundedBitmapDrawable roundDrawable = RoundedBitmapDrawableFactory.create(resources, this.bitmap);
            // Radius is the average side over two, for example (80 + 80) / 4 = 40, giving a circle
            // for square images.
            roundDrawable.setCornerRadius(
                    (this.bitmap.getWidth() + this.bitmap.getHeight()) / 4f);
            this.imageView.setImageDrawable(roundDrawable);
        }

        // Content fields are cleared after drawing, so a later updateContent call with no new show
        // call draws nothing new.
        reset(false);
    }
}
