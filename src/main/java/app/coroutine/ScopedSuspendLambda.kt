/*
 * Runs block once with receiver and itself as continuation, then returns whatever value it is
 * resumed with; label tracks which step comes next.
 */
package app.coroutine

import kotlin.coroutines.Continuation

import coroutines.ContinuationBase

internal class ScopedSuspendLambda(
    private val receiver: Continuation<*>,
    completion: Continuation<Any?>,
    val block: Function2<Any, Continuation<Any?>, Any?>
) : ContinuationBase(completion) {
    // 0 = not started, 1 = block invoked, 2 = resumed after suspension
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? =
        when (label) {
            0 -> {
                label = 1
                // Rethrows a failure passed in before the block starts; if block suspends, the
                // next resume enters step 1.
                result.getOrThrow()
                block.invoke(receiver, this)
            }
            1 -> {
                label = 2
                result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
}
