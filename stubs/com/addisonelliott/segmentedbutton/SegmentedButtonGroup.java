// Stand-in for SegmentedButtonGroup of com.addisonelliott:SegmentedButton (not served): a row of the
// buttons laid out inside it; tapping one selects it, unselects the others and tells the
// OnPositionChangedListener its position (0 for the first button).
package com.addisonelliott.segmentedbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class SegmentedButtonGroup extends LinearLayout {

    public interface OnPositionChangedListener {
        void onPositionChanged(int position);
    }

    private OnPositionChangedListener onPositionChangedListener;
    private int position;

    public SegmentedButtonGroup(Context context) {
        this(context, null);
    }

    public SegmentedButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setSelected(indexOfChild(child) == position);
        child.setOnClickListener(view -> select(indexOfChild(view)));
    }

    public void setOnPositionChangedListener(OnPositionChangedListener listener) {
        this.onPositionChangedListener = listener;
    }

    private void select(int newPosition) {
        if (newPosition == position) {
            return;
        }
        position = newPosition;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == newPosition);
        }
        if (onPositionChangedListener != null) {
            onPositionChangedListener.onPositionChanged(newPosition);
        }
    }
}
