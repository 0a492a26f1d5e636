/*
 * Holds coroutines suspended until the first global-positioning callback; after that, closed makes
 * every later await return at once.
 */
package app.list

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.OnGloballyPositionedModifier
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

// Suspends callers until p is first called; each new waiter resumes the one waiting before it.
class ScopeCanceller : OnGloballyPositionedModifier {
    var closed = false
    var job: Continuation<Unit>? = null

    suspend fun awaitCompletion() {
        if (closed) {
            return
        }
        val parent = job
        suspendCoroutine<Unit> { continuation ->
            job = continuation
        }
        // Runs only once this waiter is resumed, so a single callback releases the whole chain,
        // newest waiter first.
        parent?.resume(Unit)
    }

    override fun onGloballyPositioned(cause: LayoutCoordinates) {
        if (closed) {
            return
        }
        closed = true
        job?.resume(Unit)
        job = null
    }
}
