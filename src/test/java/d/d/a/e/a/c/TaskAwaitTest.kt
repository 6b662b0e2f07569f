/*
 * Tests calling a() on Play services Tasks inside coroutines: on one already done, on one already
 * failed, and on one that finishes later.
 */
package d.d.a.e.a.c

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TaskAwaitTest {
    @Test
    fun awaitGivesTheResultOrThrowsTheException() = runBlocking {
        assertEquals("done", Tasks.forResult("done").a())
        val failure = IllegalStateException("failed")
        val thrown = runCatching { Tasks.forException<String>(failure).a() }.exceptionOrNull()
        // assertSame expects the very exception object, not a wrapper around it.
        assertSame(failure, thrown)
    }

    @Test
    fun awaitResumesWhenAPendingTaskCompletes() = runBlocking {
        val source = TaskCompletionSource<Int>()
        val result = async { source.task.a() }
        // async only starts when runBlocking's thread is free, so yield lets it reach a() and
        // suspend before the result is set.
        yield()
        source.setResult(42)
        // Runs queued main-looper work so that a completion callback posted there can deliver 42.
        ShadowLooper.idleMainLooper()
        assertEquals(42, result.await())
    }
}
