/*
 * Holds the state of an alert dialog: texts, icons, click messages and the layout resource ids
 * read from the AppCompat AlertDialog style. The constructor reads those ids once and turns off
 * the window's own title feature. Buttons are registered through setButton, which stores a Message
 * built by a CallHandler; that handler later calls the matching listener with the dialog. The
 * static helpers work on views alone: finding a text editor in a view tree, toggling scroll
 * indicators, and choosing between a custom and a default panel.
 */
package app.call;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import android.widget.ListView;
import androidx.core.widget.NestedScrollView;

import androidx.appcompat.R;


public final class AlertDialogController {
    public final Window window;
    public CharSequence title;
    public final CompatDialog dialog;
    /**
     * Holds the dialog weakly and turns each button message into a listener call with that dialog.
     */
    public final CallHandler buttonHandler;
    public final int listLayoutId;
    public CharSequence neutralText;
    public Button neutralButton;
    public ListAdapter listAdapter;
    public final int buttonPanelLayoutId;
    public CharSequence positiveText;
    public Message neutralMessage;
    public Button negativeButton;
    public View customPanel;
    public final Context context;
    public final boolean hasTitle;
    public final DispatchClickListener buttonClickListener = new DispatchClickListener(0, this);
    public Button positiveButton;
    public TextView messageView;
    public View customView;
    public final int listPaddingSize;
    public ImageView iconView;
    public Drawable positiveIcon;
    public Drawable neutralIcon;
    public Message positiveMessage;
    public int itemLayoutId;
    public final int layoutResId;
    public int selectedIndex = 0;
    public Drawable icon;
    public int selectedListPosition = -1;
    public NestedScrollView scrollView;
    public Drawable negativeIcon;
    public ListView listView;
    public CharSequence message;
    public Message negativeMessage;
    public boolean centerButtons = false;
    public CharSequence negativeText;
    public final int listItemLayoutId;
    public TextView titleView;

    public AlertDialogController(Context context, CompatDialog dialog, Window window) {
        this.context = context;
        this.dialog = dialog;
        this.window = window;
        this.buttonHandler = new CallHandler(dialog);
        // Styled attributes are read by index into `R.styleable.AlertDialog`. Each read falls back
        // to 0, and `hasTitle` falls back to true.
        TypedArray attributes = context.obtainStyledAttributes(null, R.styleable.AlertDialog, R.attr.alertDialogStyle, 0);
        this.layoutResId = attributes.getResourceId(0, 0);
        attributes.getResourceId(2, 0);
        this.listItemLayoutId = attributes.getResourceId(4, 0);
        attributes.getResourceId(5, 0);
        this.listLayoutId = attributes.getResourceId(7, 0);
        this.buttonPanelLayoutId = attributes.getResourceId(3, 0);
        this.hasTitle = attributes.getBoolean(6, true);
        this.listPaddingSize = attributes.getDimensionPixelSize(1, 0);
        attributes.recycle();
        // Window features must be requested before any content is added to the window, so this
        // runs at construction.
        dialog.getDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Depth-first search: the view itself is checked first, then each child recursively from the
     * last index to the first, returning true at the first match. For a layout holding a TextView
     * and then an EditText, the EditText is reached first and the walk stops there. A view that is
     * neither an editor nor a group ends its branch with false.
     */
    public static boolean containsTextEditor(View view) {
        if (view.onCheckIsTextEditor()) {
            return true;
        } else if (!(view instanceof ViewGroup)) {
            return false;
        } else {
            ViewGroup group = (ViewGroup) view;
            int remaining = group.getChildCount();
            while (remaining > 0) {
                int index = remaining - 1;
                if (containsTextEditor(group.getChildAt(index))) {
                    return true;
                }

                remaining = index;
            }

            return false;
        }
    }

    /**
     * Each indicator is visible only when the content can scroll further that way; otherwise it is
     * invisible and keeps its space. A null indicator is skipped.
     */
    public static void updateScrollIndicators(View content, View topIndicator, View bottomIndicator) {
        int bottomVisibility = View.INVISIBLE;
        if (topIndicator != null) {
            // Direction -1 asks whether the content can scroll up; direction 1 asks whether it can
            // scroll down.
            topIndicator.setVisibility(content.canScrollVertically(-1) ? View.VISIBLE : View.INVISIBLE);
        }

        if (bottomIndicator != null) {
            if (content.canScrollVertically(1)) {
                bottomVisibility = View.VISIBLE;
            }

            bottomIndicator.setVisibility(bottomVisibility);
        }

    }

    // Returns the custom panel if given, otherwise the default one, inflating stubs as needed.
    public static ViewGroup resolvePanel(View customPanel, View defaultPanel) {
        if (customPanel == null) {
            // Inflating a ViewStub puts the inflated view in the stub's place. If both panels are
            // null, null is returned.
            if (defaultPanel instanceof ViewStub) {
                defaultPanel = ((ViewStub) defaultPanel).inflate();
            }
            return (ViewGroup) defaultPanel;
        } else {
            // The default panel is detached from its parent so that it does not show beside the
            // custom one.
            if (defaultPanel != null) {
                ViewParent parent = defaultPanel.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(defaultPanel);
                }
            }

            if (customPanel instanceof ViewStub) {
                customPanel = ((ViewStub) customPanel).inflate();
            }

            // The cast throws ClassCastException if the chosen view is not a ViewGroup.
            return (ViewGroup) customPanel;
        }
    }

    /**
     * The codes are DialogInterface's: -1 positive, -2 negative, -3 neutral; any other value
     * throws IllegalArgumentException. Each call replaces the text and message for that button and
     * clears its icon.
     */
    public final void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        Message clickMessage;
        if (listener != null) {
            // The message carries the button code as what and the listener as obj, which is the
            // shape that CallHandler mode 0 dispatches on.
            clickMessage = this.buttonHandler.obtainMessage(whichButton, listener);
        } else {
            // A null listener leaves no message, so a click on that button runs no listener here.
            clickMessage = null;
        }

        if (whichButton != -3) {
            if (whichButton != -2) {
                if (whichButton != -1) {
                    throw new IllegalArgumentException("Button does not exist");
                }

                this.positiveText = text;
                this.positiveMessage = clickMessage;
                this.positiveIcon = null;
            } else {
                this.negativeText = text;
                this.negativeMessage = clickMessage;
                this.negativeIcon = null;
            }
        } else {
            this.neutralText = text;
            this.neutralMessage = clickMessage;
            this.neutralIcon = null;
        }
    }
}
