/*
 * Receives a chosen index: a list position, or -100 for a plain close.
 */
package ui.listeners;

public interface IndexSelectionCallback {
    void selectIndex(int index);
}
