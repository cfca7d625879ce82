package app.coroutine

import java.lang.Exception
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers

/**
 * Always suspends and then resumes with this exception, so the throw happens after a real
 * suspension point instead of synchronously inside the caller's frame.
 */
suspend fun Exception.suspendAndThrow(): Nothing {
    suspendCoroutineUninterceptedOrReturn<Nothing> { continuation ->
        // The exception is delivered through a dispatch, so it is thrown only after the caller has suspended
        Dispatchers.Default.dispatch(continuation.context) {
            continuation.intercepted().resumeWithException(this@suspendAndThrow)
        }
        // Returning this marker tells the runtime the call suspended; the dispatched block is the
        // only thing that resumes it.
        COROUTINE_SUSPENDED
    }
}
