// Stand-in for the fading fast-scroll index bar of an indexable list (a library internal that no
// served artifact holds): it keeps the fade state and alpha that app.call.CallHandler mode 3 steps
// every 10 ms, and the list view that it redraws.
package scrollbar;

import android.os.SystemClock;
import android.view.View;

import app.call.CallHandler;

public class FadingScrollBar {
    /** 0 hidden, 1 fading in, 2 shown, 3 fading out. */
    public int state;
    /** 0 (invisible) to 1 (opaque). */
    public float alpha;
    /** The list that draws the bar. */
    public final View view;
    private final CallHandler handler;

    public FadingScrollBar(View view) {
        this.view = view;
        this.handler = new CallHandler(this);
    }

    /**
     * Fading in starts from alpha 0 at once; fading out starts from alpha 1 after the bar has been
     * shown for 3 s. Hidden and shown stop the ticks.
     */
    public void setState(int state) {
        this.state = state;
        switch (state) {
            case 1:
                this.alpha = 0.0F;
                scheduleUpdate(0L);
                break;
            case 3:
                this.alpha = 1.0F;
                scheduleUpdate(3000L);
                break;
            default:
                this.handler.removeMessages(0);
                break;
        }
    }

    /** Replaces any pending tick with one after delayMillis. */
    public void scheduleUpdate(long delayMillis) {
        this.handler.removeMessages(0);
        this.handler.sendEmptyMessageAtTime(0, SystemClock.uptimeMillis() + delayMillis);
    }
}
