package materialdialog;

import android.content.Context;
import android.graphics.Color;

/**
 * Settings for an MaterialDialog: the layout it shows and how it may be closed. The fields are set
 * directly by the callers before the dialog is built.
 */
public class DialogBuilder {
    /**
     * Also the context the dialog's layout is inflated with, and so whose theme it gets.
     */
    public final Context context;
    /**
     * Layout resource shown as the dialog's content.
     */
    public int layoutRes;
    /**
     * Whether the back key cancels the dialog.
     */
    public boolean cancelable = true;
    /**
     * Whether a tap outside the dialog cancels it.
     */
    public boolean canceledOnTouchOutside = true;
    /**
     * Colour drawn behind the content and the buttons; transparent leaves the layout's own
     * background.
     */
    public int backgroundColor = Color.TRANSPARENT;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * Returns this for chaining; set it before building, since MaterialDialog copies layoutRes in
     * its constructor.
     */
    public DialogBuilder setCustomView(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }
}
