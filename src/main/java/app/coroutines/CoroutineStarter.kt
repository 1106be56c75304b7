/*
 * Starts a suspend lambda, with or without a receiver, or resumes an existing continuation, always
 * through the context's interceptor with cancellable resumption. runSafely catches anything thrown
 * while creating, intercepting or dispatching and reports it to the completion as a failed result,
 * so callers never see the exception directly.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.internal.resumeCancellableWith

internal fun <T> (suspend () -> T).startCoroutineCancellable(completion: Continuation<T>) =
    runSafely(completion) {
        createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(Result.success(Unit))
    }

internal fun <R, T> (suspend (R) -> T).startCoroutineCancellable(
    receiver: R, completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) =
    runSafely(completion) {
        createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit), onCancellation)
    }

/**
 * This continuation is resumed with Unit, but a failure while dispatching goes to completion, not
 * to this continuation.
 */
internal fun Continuation<Unit>.dispatchResume(completion: Continuation<*>) =
    runSafely(completion) { intercepted().resumeCancellableWith(Result.success(Unit)) }

private inline fun runSafely(completion: Continuation<*>, block: () -> Unit) {
    try {
        block()
    } catch (e: Throwable) {
        // A failure to start or dispatch is reported to the completion.
        completion.resumeWith(Result.failure(e))
    }
}
