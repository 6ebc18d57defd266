package app.coroutine2;

import java.io.Serializable;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Base of the continuations in this package, after the Kotlin runtime's BaseContinuationImpl:
 * resuming runs invokeSuspend and passes its outcome on to the completion, unless the code
 * suspended again.
 */
public abstract class BaseContinuation implements Continuation<Object>, Serializable {
    /**
     * The continuation that receives this one's result; null for a root.
     */
    public final Continuation<Object> completion;

    public BaseContinuation(Continuation completion) {
        this.completion = completion;
    }

    /**
     * Runs the code with the value (or failure) it resumes with; returns the result, or
     * COROUTINE_SUSPENDED when it waits for another resumption.
     */
    public abstract Object invokeSuspend(Object result);

    @Override
    public CoroutineContext getContext() {
        return this.completion.getContext();
    }

    @Override
    public final void resumeWith(Object result) {
        Object outcome;
        try {
            Object value = invokeSuspend(result);
            if (value == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return;
            }
            outcome = value;
        } catch (Throwable exception) {
            outcome = ResultKt.createFailure(exception);
        }
        this.completion.resumeWith(outcome);
    }

    @Override
    public String toString() {
        return "Continuation at " + getClass().getName();
    }
}
