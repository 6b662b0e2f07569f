/*
 * Adapts a Play services Task to a coroutine: a finished task resumes at once, an unfinished one
 * through listeners, and cancelling the coroutine runs onCancel.
 */
@file:JvmName("b_2")

package d.d.a.e.a.c

import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

// Suspends until the task completes and returns its result or throws its exception.
suspend fun <T> Task<T>.a(
        onCancel: () -> Unit = {}
): T = suspendCancellableCoroutine { continuation ->
    continuation.invokeOnCancellation { onCancel.invoke() }

    if (isComplete) {
        if (isSuccessful) {
            continuation.resume(result)
        } else {
            continuation.resumeWithException(exception!!)
        }
    } else {
        addOnSuccessListener {
            continuation.resume(it)
        }

        addOnFailureListener {
            continuation.resumeWithException(it)
        }

        addOnCanceledListener {
            // A cancelled task cancels the continuation, so the caller receives a
            // CancellationException.
            continuation.cancel()
        }
    }
}
