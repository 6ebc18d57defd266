// Stand-in for Material's BaseTransientBottomBar.
package app.snackbar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.handlers.HandlerCallback;

/**
 * Base of Snackbar, after Material's BaseTransientBottomBar: it holds the bar's own layout (the
 * content view inside a bottom-aligned container), its duration and the callback that
 * SnackbarManager queues. The manager posts to sHandler: what 0 shows the bar in obj, what 1
 * hides it with the dismiss event in arg1.
 */
public abstract class TransientBar {
    public static final Handler sHandler = new Handler(Looper.getMainLooper(), new HandlerCallback(1, null));
    public final Context context;
    /**
     * The CoordinatorLayout or content frame that Snackbar.make found; the container is added to
     * it while the bar shows.
     */
    public final ViewGroup targetParent;
    /**
     * The bar's own layout; its only child is the content view.
     */
    public final FrameLayout container;
    /**
     * -2 shows until dismissed, -1 is short, 0 long, a positive value is milliseconds.
     */
    public int duration;
    public int extraBottomMarginWindowInset;
    public int extraLeftMarginWindowInset;
    public int extraRightMarginWindowInset;
    public final TransientCallback managerCallback = new TransientCallback(this);

    public TransientBar(Context context, ViewGroup parent, View content, View contentViewCallback) {
        this.context = context;
        this.targetParent = parent;
        this.container = new FrameLayout(context);
        this.container.addView(content);
    }

    /**
     * Works out the timeout and hands the bar to SnackbarManager.
     */
    public abstract void updateTimeout();

    public final void show() {
        updateTimeout();
    }

    /**
     * Window insets (kept by the insets listener) are added to the bottom, left and right margins.
     */
    public final void updateMargins() {
        // Material adds each inset to the bar's original margin, but this stub sets the margin to
        // the inset alone.
        ViewGroup.LayoutParams params = this.container.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            margins.bottomMargin = this.extraBottomMarginWindowInset;
            margins.leftMargin = this.extraLeftMarginWindowInset;
            margins.rightMargin = this.extraRightMarginWindowInset;
            this.container.requestLayout();
        }
    }

    /**
     * Asks the manager to dismiss this bar, whether it shows or waits in the queue; event is the
     * reason (0 swipe, 1 action, 2 timeout, 3 manual, 4 consecutive).
     */
    public final void dismiss(int event) {
        SnackbarManager manager = SnackbarManager.getInstance();
        synchronized (manager.lock) {
            if (manager.isCurrent(this.managerCallback)) {
                manager.sendDismissMessage(manager.current, event);
            } else if (manager.next != null && manager.next.contentRef.get() == this.managerCallback) {
                manager.sendDismissMessage(manager.next, event);
            }
        }
    }

    /**
     * Adds the container at the bottom of the parent and starts the timeout of the shown bar.
     */
    public final void showView() {
        if (this.container.getParent() == null) {
            ViewGroup.MarginLayoutParams params;
            if (this.targetParent instanceof CoordinatorLayout) {
                CoordinatorLayout.LayoutParams coordinatorParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                coordinatorParams.gravity = Gravity.BOTTOM;
                params = coordinatorParams;
            } else {
                params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            }
            this.targetParent.addView(this.container, params);
            updateMargins();
        }
        // The bar shows at once, without Material's slide-in animation, so the timeout below
        // starts now rather than after it.
        this.container.setVisibility(View.VISIBLE);
        SnackbarManager manager = SnackbarManager.getInstance();
        synchronized (manager.lock) {
            if (manager.isCurrent(this.managerCallback)) {
                manager.scheduleTimeout(manager.current);
            }
        }
    }

    /**
     * Removes the container and lets the manager show the next queued bar.
     */
    public final void hideView(int event) {
        SnackbarManager manager = SnackbarManager.getInstance();
        synchronized (manager.lock) {
            if (manager.isCurrent(this.managerCallback)) {
                manager.current = null;
                if (manager.next != null) {
                    manager.showNext();
                }
            }
        }
        // The bar is removed at once, without the slide-out animation that Material's bar runs
        // before removing it.
        ViewParent parent = this.container.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this.container);
        }
    }
}
