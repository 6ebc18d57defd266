// Stand-in for the Kotlin runtime's BaseContinuationImpl (internal to kotlin-stdlib, so app code
// can't extend it): resuming runs invokeSuspend and passes its outcome on to the completion,
// unless the code suspended again.
package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

abstract class ContinuationBase(@JvmField val completion: Continuation<Any?>?) : Continuation<Any?> {
    override val context: CoroutineContext
        get() = completion!!.context

    /** Runs the code with the result it resumes with, or returns COROUTINE_SUSPENDED to wait. */
    abstract fun invokeSuspend(result: Result<Any?>): Any?

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            val value = invokeSuspend(result)
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (exception: Throwable) {
            Result.failure(exception)
        }
        // Recursive here, unlike kotlin-stdlib, which resumes chained completions in a loop.
        completion!!.resumeWith(outcome)
    }
}
