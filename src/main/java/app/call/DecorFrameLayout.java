/*
 * Routes key events to a CompatDelegate before normal dispatch. A touch-down outside the view's
 * bounds closes the delegate's panel for state 0 and swallows the gesture. The delegate is fixed
 * at construction.
 */
package app.call;

import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.ContentFrameLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;

public final class DecorFrameLayout extends ContentFrameLayout {

    public final CompatDelegate delegate;

    public DecorFrameLayout(CompatDelegate delegate, ContextThemeWrapper context) {
        super(context);
        this.delegate = delegate;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        return this.delegate.dispatchKey(event) || super.dispatchKeyEvent(event);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == 0) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // There is a five-pixel margin. For example, with a width of 100, x = 105 still counts
            // as inside, while x = 106 or x = -6 closes the panel.
            if (x < -5 || y < -5 || x > getWidth() + 5 || y > getHeight() + 5) {
                delegate.closePanel(delegate.getPanelState(0), true);
                return true;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public final void setBackgroundResource(int resId) {
        setBackgroundDrawable(AppCompatResources.getDrawable(getContext(), resId));
    }
}
