package app.contacts;

import app.dialog.DimensUtils;

/**
 * Sets keypadShown and never clears it. Example: with touchY 900, container height 800 and offset
 * 50, the flag is set only if 10dp is under 50px.
 */
public final class KeypadHeightCheck implements Runnable {
    public final DialpadView owner;
    public final int touchY;
    public final int offset;

    public KeypadHeightCheck(DialpadView dialpadView, int touchY, int offset) {
        this.owner = dialpadView;
        this.touchY = touchY;
        this.offset = offset;
    }

    @Override
    public final void run() {
        DialpadView dialpadView = this.owner;
        int i = this.offset;
        int layoutHeight = dialpadView.keypadContainer.getHeight();
        // Marks the keypad as shown once the space above it exceeds 10dp plus the offset
        if (touchY - layoutHeight > (DimensUtils.dpToPx(10) + i)) {
            dialpadView.keypadShown = true;
        }
    }
}
