package ui.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import app.call.PositionChangeListener;

/**
 * Touch listener of the keypad's delete button: a press deletes one digit, and holding it keeps
 * deleting, first after 500 ms and then every 100 ms, until the finger lifts.
 */
public final class TouchWrapper implements View.OnTouchListener, Runnable {
    /**
     * Holding for about 1 s deletes 7 digits, at 0, 500, 600, 700, 800, 900 and 1000 ms.
     */
    public static final long INITIAL_DELAY = 500L;
    public static final long REPEAT_DELAY = 100L;
    public final PositionChangeListener callback;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public TouchWrapper(PositionChangeListener callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Drops a repeat left over from an earlier press, so two repeat chains never run
                // at once.
                this.handler.removeCallbacks(this);
                // The first digit goes at once, before any delay.
                this.callback.deleteLastDigit(true);
                this.handler.postDelayed(this, INITIAL_DELAY);
                view.setPressed(true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Stops the chain; without this, deleting would go on after the finger lifts.
                this.handler.removeCallbacks(this);
                view.setPressed(false);
                return true;
            default:
                return false;
        }
    }

    /**
     * One repeat while the button is held.
     */
    @Override
    public void run() {
        this.callback.deleteLastDigit(true);
        // The task reposts itself; only removeCallbacks on lift or cancel ends the loop.
        this.handler.postDelayed(this, REPEAT_DELAY);
    }
}
