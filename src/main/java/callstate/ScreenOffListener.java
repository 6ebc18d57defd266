package callstate;

/**
 * Told when the screen goes off while the app runs (NetworkReceiver mode 6). Every implementer
 * stops the caller-name announcement.
 */
public interface ScreenOffListener {
    void onScreenOff();
}
