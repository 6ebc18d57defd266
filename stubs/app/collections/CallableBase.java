// Stand-in for the Kotlin runtime's CallableReference bound to a receiver.
package app.collections;

import kotlin.jvm.internal.CallableReference;

/**
 * Base of a Kotlin callable reference bound to a receiver (the Kotlin runtime's
 * CallableReference with its receiver).
 */
public abstract class CallableBase extends CallableReference {
    public CallableBase(Object receiver) {
        super(receiver);
    }
}
