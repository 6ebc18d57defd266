package text;

import android.view.View;

/**
 * Text joins for dialog messages and notices, and the view-state reading of the fragment effects
 * code.
 */
public final class MessageTextUtils {
    /** Operation states as the fragment effects code numbers them. */
    private static final int STATE_VISIBLE = 2;
    /**
     * These values must keep the effects code's numbering.
     */
    private static final int STATE_GONE = 3;
    private static final int STATE_INVISIBLE = 4;

    private MessageTextUtils() {
    }

    /**
     * Appends both parts to the builder and returns the whole text, e.g. ("Block ", number, " ?").
     */
    public static String join(StringBuilder builder, String middle, String end) {
        // The builder is changed in place, so a reused builder keeps the joined text.
        builder.append(middle);
        builder.append(end);
        return builder.toString();
    }

    /**
     * The two parts as one text.
     */
    public static String join(String start, String end) {
        // A null part becomes the text "null", as in any Java string concatenation.
        return start + end;
    }

    /**
     * The state a view shows on screen: a fully transparent visible view counts as invisible.
     */
    public static int viewState(View view) {
        // This is checked first; otherwise a VISIBLE view with alpha 0 would report STATE_VISIBLE.
        if (view.getAlpha() == 0.0f && view.getVisibility() == View.VISIBLE) {
            return STATE_INVISIBLE;
        }
        switch (view.getVisibility()) {
            case View.VISIBLE:
                return STATE_VISIBLE;
            case View.INVISIBLE:
                return STATE_INVISIBLE;
            // GONE and any unexpected visibility value land here.
            default:
                return STATE_GONE;
        }
    }

    /**
     * Tells a waiting listener that the player is ready; a target that is not a Runnable (or
     * none) is not notified.
     */
    public static void notifyReady(Object target) {
        if (target instanceof Runnable) {
            ((Runnable) target).run();
        }
    }
}
