/*
 * Pairs an integer status code with a message for subclasses; it does not extend Throwable, so it
 * cannot be thrown.
 */
package app.assetpack;

public abstract class StatusException {

    public StatusException(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public final int code;
    public final String message;
}
