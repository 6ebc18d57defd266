package model;

/**
 * A quick response that can be sent instead of answering a call. The default responses are not
 * deletable.
 */
public class ReplyMessage {
    public String message;
    /**
     * False for the default responses, which must not be offered for deletion.
     */
    public boolean deletable;

    public ReplyMessage(String message, boolean deletable) {
        this.message = message;
        this.deletable = deletable;
    }
}
