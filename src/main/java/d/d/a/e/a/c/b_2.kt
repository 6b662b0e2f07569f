@file:JvmName("b_2")

package d.d.a.e.a.c

import d.d.a.e.a.g.e_2
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

// Suspends until the task completes and returns its result or throws its exception.
suspend fun <T> e_2<T>.a(
        onCancel: () -> Unit = {}
): T = suspendCancellableCoroutine { continuation ->
    continuation.invokeOnCancellation { onCancel.invoke() }

    // h(): task has completed, i(): task succeeded, g(): result, f(): exception
    if (h()) {
        // A task that has already completed resumes right away, without registering listeners.
        if (i()) {
            continuation.resume(g())
        } else {
            // If a failed task reports no exception, the !! throws NullPointerException instead.
            continuation.resumeWithException(f()!!)
        }
    } else {
        // d(): success listener, b(): failure listener
        d {
            // onCancel runs on cancellation, but these listeners stay registered.
            continuation.resume(it)
        }

        b {
            continuation.resumeWithException(it)
        }
    }
}
