// Stand-in for AppCompat's AppCompatDelegateImpl state (package-private in appcompat).
package app.call;

import android.content.Context;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * The state of AppCompat's window delegate (AppCompatDelegateImpl, package-private in appcompat)
 * that this package's copies of its callbacks read and write: the sub-decor and action-mode
 * views, the status guard, and the panels that hold the window's menus.
 */
public class CompatDelegate {
    public final Context context;
    public final Window window;
    public ViewGroup subDecor;
    public View actionModeView;
    public View statusGuard;
    public Rect tempRect1;
    public Rect tempRect2;
    public boolean overlayActionMode;
    public boolean hasActionBar;
    public boolean destroyed;
    public PanelState[] panels;

    public CompatDelegate(Context context, Window window) {
        this.context = context;
        this.window = window;
    }

    /**
     * The panel for featureId; the array grows and the panel is made on first use.
     */
    public final PanelState getPanelState(int featureId) {
        PanelState[] current = this.panels;
        if (current == null || current.length <= featureId) {
            PanelState[] grown = new PanelState[featureId + 1];
            if (current != null) {
                System.arraycopy(current, 0, grown, 0, current.length);
            }
            this.panels = grown;
            current = grown;
        }
        PanelState panel = current[featureId];
        if (panel == null) {
            panel = new PanelState();
            panel.featureId = featureId;
            current[featureId] = panel;
        }
        return panel;
    }

    /**
     * Removes an open panel's decor view from the window; with doCallback the window callback
     * hears that the panel closed. The panel is left ready to be prepared again.
     */
    public final void closePanel(PanelState panel, boolean doCallback) {
        WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null && panel.isOpen && panel.decorView != null) {
            windowManager.removeView(panel.decorView);
            if (doCallback) {
                callOnPanelClosed(panel.featureId, panel, null);
            }
        }
        panel.isPrepared = false;
        panel.isHandled = false;
        panel.isOpen = false;
        panel.shownPanelView = null;
        panel.refreshDecorView = true;
    }

    /**
     * Tells the window callback that a panel closed. Without a menu the panel's own is used; a
     * panel that is not open, or a destroyed delegate, reports nothing.
     */
    public final void callOnPanelClosed(int featureId, PanelState panel, Menu menu) {
        if (menu == null) {
            PanelState[] current = this.panels;
            if (panel == null && current != null && featureId >= 0 && featureId < current.length) {
                panel = current[featureId];
            }
            if (panel != null) {
                menu = panel.menu;
            }
        }
        if (panel != null && !panel.isOpen) {
            return;
        }
        Window.Callback callback = this.window.getCallback();
        if (!this.destroyed && callback != null) {
            callback.onPanelClosed(featureId, menu);
        }
    }

    /**
     * Back released while the options panel is open closes it and consumes the key; every other
     * key is left to the view.
     */
    public final boolean dispatchKey(KeyEvent event) {
        // Only a back release is handled here, while AppCompat's delegate also handles the menu
        // key.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            PanelState panel = getPanelState(0);
            if (panel.isOpen) {
                closePanel(panel, true);
                return true;
            }
        }
        return false;
    }
}
