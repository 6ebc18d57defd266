package app.util2;

/**
 * Throwable used only to carry a message.
 */
public final class LightweightException extends Throwable {
    public LightweightException(String message) {
        super(message);
    }

    // Skips capturing the stack trace.
    @Override // java.lang.Throwable
    public final Throwable fillInStackTrace() {
        // Returning this skips stack capture, so a thrown instance has no stack frames.
        return this;
    }
}
