package app.interaction

import app.input.CreationExtras
import app.input.OnRetry

class DelayedSettle(private val config: OnRetry) {

    // Waits for the first change stamped at least 40 ms after [config].
    suspend operator fun invoke(currentTime: CreationExtras): OnRetry {
        val startTime = config.timestamp
        currentTime.parent.configuration.read()
        val applyAt = startTime + 40L
        var state: OnRetry
        // Changes stamped before the 40 ms mark are consumed and dropped, so they are never
        // returned.
        do {
            state = currentTime.awaitNext()
        } while (state.timestamp < applyAt)
        return state
    }

}
