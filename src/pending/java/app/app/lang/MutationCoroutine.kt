/*
 * Lets only one mutation run at a time: state holds the latest request, a newcomer cancels the job
 * it displaces, and the mutex makes the blocks run one after another.
 */
package app.lang

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.withLock

/**
 * Replaces any running mutation of lower or equal priority, then runs [block2] while holding the queue's mutex.
 */
suspend fun <R> CoroutineScope.mutate(priority: Int, queue: MutationQueue, block2: suspend () -> R): R {
    val request = MutationRequest(priority, coroutineContext.get(Job)!!)
    while (true) {
        val current = queue.state.get()
        // Equal priority is not refused, so a newer request replaces an older one of the same
        // priority.
        if (current != null && PriorityOrder.compare(request.priority, current.priority) < 0) {
            throw CancellationException("Current mutation had a higher priority")
        }
        if (queue.state.compareAndSet(current, request)) {
            current?.job?.cancel(null)
            break
        }
    }
    return queue.mutex.withLock {
        try {
            block2()
        } finally {
            // Clears only its own request, leaving a newer one in place.
            queue.state.compareAndSet(request, null)
        }
    }
}
