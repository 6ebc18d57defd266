/*
 * Continuation base limited to the empty coroutine context: the constructor rejects any completion
 * that has another context, and getContext always reports the empty one.
 */
package app.coroutine2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract class RestrictedContinuation extends coroutines.ContinuationBase {

    public RestrictedContinuation(Continuation completion) {
        super(completion);
        // The check compares by identity with the singleton instance; a null completion is
        // accepted.
        if (completion != null && completion.getContext() != EmptyCoroutineContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
        }
    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
