package materialdialog;

/**
 * The two buttons that MaterialDialog draws below its custom layout.
 */
public enum ButtonType {
    /**
     * getButton maps POSITIVE to positiveButton and every other value, null included, to
     * negativeButton.
     */
    POSITIVE,
    NEGATIVE
}
