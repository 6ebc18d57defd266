package materialdialog;

/**
 * The two buttons that AlertDialog2 draws below its custom layout.
 */
public enum ButtonType {
    POSITIVE,
    NEGATIVE
}
