package app.calling;

/**
 * Holds the telecom call that CompatWrapper kind 24 answers when its slider completes.
 */
public final class CallHolder {
    /**
     * Typed as Object, so whoever reads it casts it to the call type.
     */
    public final Object call;

    public CallHolder(Object call) {
        this.call = call;
    }
}
