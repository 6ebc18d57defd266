package com.torteren.calling.iphone.dialer.callingscreen.Librarys.Scrollers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.sidebar.SectionEvent;
import app.sidebar.SectionTouchListener;

/**
 * The A–Z strip beside a contact list: draws the sections from top to bottom in equal cells and
 * reports the section under the finger while it is down, so the list can jump there. The touched
 * section is drawn highlighted until the finger lifts.
 */
public class EasyRecyclerViewSidebar extends View {
    /**
     * Never null: setSections swaps null for an empty array.
     */
    public Object[] sections = new Object[0];
    public SectionTouchListener touchSectionListener;
    /**
     * -1 means no section is touched.
     */
    public int touchedIndex = -1;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int textColor = Color.parseColor("#959191");
    public final int touchedColor = Color.parseColor("#2196F3");

    public EasyRecyclerViewSidebar(Context context) {
        this(context, null);
    }

    public EasyRecyclerViewSidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint.setTextAlign(Paint.Align.CENTER);
        // 11 sp, scaled by the user's font size. onDraw may shrink it further.
        this.paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Each section is drawn by its text (toString). */
    public void setSections(Object[] sections) {
        this.sections = sections != null ? sections : new Object[0];
        // The highlight is cleared because the old index may not exist in the new sections.
        this.touchedIndex = -1;
        invalidate();
    }

    public void setOnTouchSectionListener(SectionTouchListener listener) {
        this.touchSectionListener = listener;
    }

    public final float cellHeight() {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: 260 px inside the padding and 26 sections give 10 px cells. With no sections
        // this is 0, which onDraw and onTouchEvent treat as nothing to draw or hit.
        return this.sections.length == 0 ? 0 : (float) height / this.sections.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = cellHeight();
        if (cell <= 0) {
            return;
        }
        // Letters are shrunk to fit when there are many sections on a short strip.
        float textSize = Math.min(11 * getResources().getDisplayMetrics().scaledDensity, cell * 0.9f);
        this.paint.setTextSize(textSize);
        float x = getWidth() / 2f;
        for (int i = 0; i < this.sections.length; i++) {
            this.paint.setColor(i == this.touchedIndex ? this.touchedColor : this.textColor);
            this.paint.setFakeBoldText(i == this.touchedIndex);
            // Subtracting half of descent + ascent centres the glyphs vertically in the cell, not
            // just their baseline.
            float y = getPaddingTop() + cell * i + cell / 2f - (this.paint.descent() + this.paint.ascent()) / 2f;
            canvas.drawText(String.valueOf(this.sections[i]), x, y, this.paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {
                float cell = cellHeight();
                // With no sections or no height, the listener still hears -1.
                int index = -1;
                if (cell > 0) {
                    // Example: touch y 35, top padding 5 and 10 px cells give index 3.
                    index = (int) ((event.getY() - getPaddingTop()) / cell);
                    // A finger dragged above or below the strip stays on the first or last section.
                    index = Math.max(0, Math.min(this.sections.length - 1, index));
                }
                if (index != this.touchedIndex) {
                    this.touchedIndex = index;
                    invalidate();
                }
                if (this.touchSectionListener != null) {
                    this.touchSectionListener.onTouchSection(new SectionEvent(index));
                }
                // DOWN must return true, or the MOVE events that follow never arrive.
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting the finger clears the highlight only; the listener is not told.
                this.touchedIndex = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
