/*
 * Builds a Material-styled snackbar attached to the nearest suitable parent of a view and ties its
 * timeout to the process-wide SnackbarManager. make finds the parent, inflates the content layout
 * and sets the message and duration. setAction shows or hides the action button. updateTimeout
 * adjusts the duration for accessibility and either refreshes the manager's current record or
 * queues this bar as next.
 */
package app.snackbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.R;

public final class Snackbar extends TransientBar {
    /**
     * Read in make as index 0 (button style) and index 1 (text view style); if either is
     * undefined, the older design layout is chosen.
     */
    public static final int[] STYLE_ATTRS = {R.attr.snackbarButtonStyle, com.torteren.calling.iphone.dialer.callingscreen.R.attr.snackbarTextViewStyle};
    public final AccessibilityManager accessibilityManager;
    /**
     * Set only by setAction; an action makes updateTimeout ask for a longer accessible timeout, or
     * for no timeout before API 29 under touch exploration.
     */
    public boolean hasAction;

    public Snackbar(Context context, ViewGroup parent, SnackbarContentLayout content, SnackbarContentLayout reusableView) {
        super(context, parent, content, reusableView);
        this.accessibilityManager = (AccessibilityManager) parent.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        ViewGroup parent = null;
        View currentView = view;
        // Walk up the hierarchy until a CoordinatorLayout or the window's content frame is found.
        while (true) {
            boolean isCoordinatorLayout = currentView instanceof CoordinatorLayout;
            boolean isFrameLayout = currentView instanceof FrameLayout;
            if (isCoordinatorLayout) {
                parent = (ViewGroup) currentView;
                break;
            } else if (isFrameLayout) {
                if (currentView.getId() == android.R.id.content) {
                    parent = (ViewGroup) currentView;
                    break;
                } else {
                    // A FrameLayout that is not the content frame is kept as a fallback and the
                    // walk goes on, so the highest such FrameLayout wins. For example, a view in
                    // FrameLayout A under FrameLayout B, with nothing suitable above, ends with B.
                    parent = (ViewGroup) currentView;
                }
            }
            // A null starting view ends the loop with parent still null, which reaches the
            // exception below.
            if (currentView != null) {
                ViewParent currentParent = currentView.getParent();
                currentView = (currentParent instanceof View) ? (View) currentParent : null;
            } else {
                currentView = null;
            }
            if (currentView == null) {
                break;
            }
        }
        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        Context context = parent.getContext();

        LayoutInflater inflater = LayoutInflater.from(context);
        TypedArray a = context.obtainStyledAttributes(STYLE_ATTRS);
        int snackbarButtonStyleResId = a.getResourceId(0, -1);
        int snackbarTextViewStyleResId = a.getResourceId(1, -1);
        a.recycle();
        // Inflated with attachToRoot false, so parent only supplies layout parameters.
        SnackbarContentLayout contentViewCast = (SnackbarContentLayout)
                inflater.inflate(
                        (snackbarButtonStyleResId == -1 || snackbarTextViewStyleResId == -1)
                                ? R.layout.design_layout_snackbar_include
                                : R.layout.mtrl_layout_snackbar_include,
                        parent,
                        false);

        // The inflated layout serves as both content arguments; the message is then set on the
        // content layout found as the container's first child.
        final Snackbar snackbar = new Snackbar(context, parent, contentViewCast, contentViewCast);
        ((SnackbarContentLayout) snackbar.container.getChildAt(0)).getMessageView().setText(text);
        snackbar.duration = duration;
        return snackbar;
    }

    public final void setAction(CharSequence text, final View.OnClickListener listener) {
        Button actionView = ((SnackbarContentLayout) this.container.getChildAt(0)).getActionView();
        // An empty text or a null listener hides the button, and hasAction stays false
        // so the timeout is not lengthened.
        if (TextUtils.isEmpty(text) || listener == null) {
            actionView.setVisibility(View.GONE);
            actionView.setOnClickListener(null);
            this.hasAction = false;
        } else {
            this.hasAction = true;
            actionView.setVisibility(View.VISIBLE);
            actionView.setText(text);
            // Kind 0 makes a click run listener and then dismiss this bar with event 1.
            actionView.setOnClickListener(new ActionClickListener(this, 0, listener));
        }
    }

    // Works out the effective timeout and either refreshes the current record or queues this bar as the next one.
    public final void updateTimeout() {
        SnackbarManager instance = SnackbarManager.getInstance();
        int duration = this.duration;
        // -2 means no automatic dismissal, and it is kept unchanged when the requested duration is
        // -2.
        int timeout = -2;
        if (duration != -2) {
            int sdkInt = Build.VERSION.SDK_INT;
            AccessibilityManager manager = this.accessibilityManager;
            if (sdkInt >= 29) {
                // Flags 3 are FLAG_CONTENT_ICONS and FLAG_CONTENT_TEXT; an action adds
                // FLAG_CONTENT_CONTROLS (4), so the system can recommend a longer time.
                timeout = manager.getRecommendedTimeoutMillis(duration, (this.hasAction ? 4 : 0) | 3);
            } else {
                // Before API 29, a bar with an action never times out while touch exploration is
                // on.
                timeout = this.hasAction && manager.isTouchExplorationEnabled() ? -2 : duration;
            }
        }
        TransientCallback transientCallback = this.managerCallback;
        synchronized (instance.lock) {
            if (instance.isCurrent(transientCallback)) {
                SnackbarRecord currentRecord = instance.current;
                currentRecord.duration = timeout;
                instance.handler.removeCallbacksAndMessages(currentRecord);
                instance.scheduleTimeout(instance.current);
            } else {
                SnackbarRecord nextRecord = instance.next;
                // A bar already queued as next only has its duration updated instead of getting a
                // new record.
                if (nextRecord != null && transientCallback != null && nextRecord.contentRef.get() == transientCallback) {
                    instance.next.duration = timeout;
                } else {
                    instance.next = new SnackbarRecord(timeout, transientCallback);
                }
                SnackbarRecord currentRecord = instance.current;
                // With no current record, or one whose bar has been collected, the queued bar is
                // shown at once; otherwise the current bar is sent a dismiss with event 4 and the
                // new one waits as next.
                if (currentRecord == null || !instance.sendDismissMessage(currentRecord, 4)) {
                    instance.current = null;
                    instance.showNext();
                }
            }
        }
    }
}
