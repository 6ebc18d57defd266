/*
 * Tests ScopedSuspendLambda, a continuation that runs a block on a receiver and hands the block's
 * outcome to a completion continuation. Each test builds one through start, drives it with
 * resumeWith, and then inspects two lists: receivers holds whatever the block was called with, and
 * results holds each value the completion got. JUnit makes a fresh instance for every test, so
 * both lists start empty each time.
 */
package app.coroutine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import org.junit.Test;

public class ScopedSuspendLambdaTest {
    private final List<Object> results = new ArrayList<>();
    private final List<Object> receivers = new ArrayList<>();

    /**
     * Records every result it is resumed with. It is passed as both constructor arguments in
     * start, and the first test expects it to be the receiver the block gets.
     */
    private final Continuation<Object> completion = new Continuation<Object>() {
        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
            results.add(result);
        }
    };

    /**
     * The block returns blockResult unchanged. Passing COROUTINE_SUSPENDED makes the lambda wait
     * for a later resumption instead of completing at once.
     */
    private ScopedSuspendLambda start(Object blockResult) {
        return new ScopedSuspendLambda(completion, completion, (receiver, continuation) -> {
            receivers.add(receiver);
            return blockResult;
        });
    }

    @Test
    public void runsTheBlockWithItsReceiverAndCompletesWithItsResult() {
        start("done").resumeWith(Unit.INSTANCE);
        assertEquals(List.of(completion), receivers);
        assertEquals(List.of("done"), results);
    }

    @Test
    public void aSuspendedBlockCompletesWithItsOneResumption() {
        ScopedSuspendLambda lambda = start(IntrinsicsKt.getCOROUTINE_SUSPENDED());
        lambda.resumeWith(Unit.INSTANCE);
        assertTrue(results.isEmpty());
        // The first resumption after the suspension is passed straight to the completion as the
        // block's result.
        lambda.resumeWith("late");
        assertEquals(List.of("late"), results);
        // A second resumption is refused. The completion gets a Result.Failure wrapping
        // IllegalStateException, so results then holds two entries.
        lambda.resumeWith("again");
        assertTrue(((Result.Failure) results.get(1)).exception instanceof IllegalStateException);
    }

    @Test
    public void aFailedStartNeverRunsTheBlock() {
        IOException failure = new IOException();
        // A failed Result at the start reaches the completion as the same exception instance, and
        // the block is never called.
        start("done").resumeWith(ResultKt.createFailure(failure));
        assertTrue(receivers.isEmpty());
        assertSame(failure, ((Result.Failure) results.get(0)).exception);
    }
}
