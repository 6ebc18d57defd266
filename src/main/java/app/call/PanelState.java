/*
 * Holds the mutable state of one panel: its feature id, its background, gravity and animation
 * values, its decor and panel views, its menu and presenter, a themed context, its open and
 * handled flags, and its frozen menu Bundle.
 */
package app.call;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.view.menu.ListMenuPresenter;
import androidx.appcompat.view.menu.MenuBuilder;

public final class PanelState {
    public int featureId;
    public int background;
    public int gravity;
    public int windowAnimations;
    public DecorFrameLayout decorView;
    public View shownPanelView;
    public View createdPanelView;
    public MenuBuilder menu;
    public ListMenuPresenter menuPresenter;
    public ContextThemeWrapper context;
    public boolean isPrepared;
    public boolean isHandled;
    public boolean isOpen;
    public boolean isSelected;
    public boolean refreshDecorView;
    public Bundle frozenMenuState;
}
