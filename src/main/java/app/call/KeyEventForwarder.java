/*
 * Lets a key event dispatcher hand a key event to the CompatDialog's handleKeyEvent and returns
 * its result.
 */
package app.call;

import android.view.KeyEvent;

import androidx.core.view.KeyEventDispatcher;

public final class KeyEventForwarder implements KeyEventDispatcher.Component {
    public final CompatDialog delegate;

    public KeyEventForwarder(CompatDialog delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean superDispatchKeyEvent(KeyEvent event) {
        return this.delegate.handleKeyEvent(event);
    }
}
