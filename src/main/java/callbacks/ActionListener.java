package callbacks;

/**
 * Told that something changed that the main screen's lists show; the name says what ("call" for
 * the call log, "contact" for the contacts).
 */
public interface ActionListener {
    /**
     * Senders and receivers must agree on the exact spelling of each name.
     */
    void onActionSelected(String actionName);
}
