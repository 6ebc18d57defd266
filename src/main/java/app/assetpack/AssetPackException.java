/*
 * Unchecked exception for asset pack failures that can carry a cause and an integer code, which is
 * -1 unless a constructor is given one.
 */
package app.assetpack;

public final class AssetPackException extends RuntimeException {

    /**
     * Stays -1 for the two constructors that take no code, so callers can tell an unset code apart
     * from one they passed.
     */
    public final int code;

    public AssetPackException(final String message) {
        super(message);
        this.code = -1;
    }

    public AssetPackException(final Exception cause, final String message) {
        super(message, cause);
        this.code = -1;
    }

    public AssetPackException(final String message, final int code) {
        super(message);
        this.code = code;
    }

    public AssetPackException(final String message, final Exception cause, final int code) {
        super(message, cause);
        this.code = code;
    }
}
