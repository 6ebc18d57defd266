// Stand-in for Material's BottomSheetDialog.EdgeToEdgeCallback (private in Material 1.11.0): while
// the sheet is dragged under the status bar it pads the sheet's top by the status-bar inset and
// makes the status-bar icons match the sheet. The dialog keeps its current callback in a private
// field, so this keeps one per dialog instead.
package bottomsheet;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;

import androidx.core.graphics.ColorUtils;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.WeakHashMap;

public final class EdgeToEdgeCallback extends BottomSheetBehavior.BottomSheetCallback {
    private static final WeakHashMap<Dialog, EdgeToEdgeCallback> ATTACHED = new WeakHashMap<>();
    private final WindowInsetsCompat insets;
    private final boolean lightBottomSheet;
    private Window window;
    private boolean lightStatusBar;

    public EdgeToEdgeCallback(View bottomSheet, WindowInsetsCompat insets) {
        this.insets = insets;
        Drawable background = bottomSheet.getBackground();
        ColorStateList tint = bottomSheet.getBackgroundTintList();
        int color = tint != null ? tint.getDefaultColor()
                : background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : 0;
        // A light sheet wants dark status-bar icons.
        this.lightBottomSheet = color != 0 && ColorUtils.calculateLuminance(color) > 0.5;
    }

    /** The callback last attached to dialog, or null. */
    public static EdgeToEdgeCallback attachedTo(Dialog dialog) {
        return ATTACHED.get(dialog);
    }

    public static void attach(Dialog dialog, EdgeToEdgeCallback callback) {
        ATTACHED.put(dialog, callback);
    }

    public void setWindow(Window window) {
        if (this.window == window) {
            return;
        }
        this.window = window;
        if (window != null) {
            this.lightStatusBar = new WindowInsetsControllerCompat(window, window.getDecorView()).isAppearanceLightStatusBars();
        }
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        setPaddingForPosition(bottomSheet);
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
        setPaddingForPosition(bottomSheet);
    }

    private void setPaddingForPosition(View bottomSheet) {
        int insetTop = this.insets.getSystemWindowInsetTop();
        if (bottomSheet.getTop() < insetTop) {
            setLightStatusBar(this.lightBottomSheet);
            bottomSheet.setPadding(bottomSheet.getPaddingLeft(), insetTop - bottomSheet.getTop(), bottomSheet.getPaddingRight(), bottomSheet.getPaddingBottom());
        } else if (bottomSheet.getTop() != 0) {
            setLightStatusBar(this.lightStatusBar);
            bottomSheet.setPadding(bottomSheet.getPaddingLeft(), 0, bottomSheet.getPaddingRight(), bottomSheet.getPaddingBottom());
        }
    }

    private void setLightStatusBar(boolean light) {
        if (this.window != null) {
            WindowCompat.getInsetsController(this.window, this.window.getDecorView()).setAppearanceLightStatusBars(light);
        }
    }
}
