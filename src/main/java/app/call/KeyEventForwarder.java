package app.call;

import android.view.KeyEvent;

import viewcompat.KeyEventHandler;

/**
 * Sends every key event to the dialog and returns whether it consumed the event.
 */
public final class KeyEventForwarder implements KeyEventHandler {
    public final CompatDialog delegate;

    public KeyEventForwarder(CompatDialog delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean onKeyEvent(KeyEvent event) {
        return this.delegate.handleKeyEvent(event);
    }
}
