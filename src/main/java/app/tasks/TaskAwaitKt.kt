/*
 * Suspends until a Play services Task finishes, then returns its result, rethrows its exception or
 * cancels; an already finished task is answered without suspending.
 */
package app.tasks

import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import q5.a_2

suspend fun <T> Task<T>.await(): T = awaitInternal(null)

private suspend fun <T> Task<T>.awaitInternal(cancellationToken: a_2?): T {
    // fast path
    if (isComplete) {
        // The exception is checked before cancellation, so a failed task always rethrows its own
        // error.
        val e = exception
        return if (e == null) {
            if (isCanceled) {
                throw CancellationException("Task $this was cancelled normally.")
            } else {
                result
            }
        } else {
            throw e
        }
    }

    // await completion
    return suspendCancellableCoroutine { continuation ->
        addOnCompleteListener(
            TaskCallbackExecutor, { task ->
                val e = task.exception
                if (e == null) {
                    if (task.isCanceled) {
                        // Cancelling the continuation makes the awaiting caller see a
                        // CancellationException, matching the fast path.
                        continuation.cancel()
                    } else {
                        continuation.resume(task.result)
                    }
                } else {
                    continuation.resumeWithException(e)
                }
            }
        )
    }
}
