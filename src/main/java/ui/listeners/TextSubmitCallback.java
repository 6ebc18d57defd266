/*
 * Receives text the user has confirmed, such as a message, a name or a phone number.
 */
package ui.listeners;

public interface TextSubmitCallback {
    void submit(String text);
}
