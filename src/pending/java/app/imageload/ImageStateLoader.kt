/*
 * Watches the model's request state and runs an ImageRequestJob for each new value. mapLatest
 * cancels any unfinished run, and each result goes to ImageStateSink.
 */
package app.imageload

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.mapLatest

class ImageStateLoader(private val viewModel: CoverViewModel) {
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun run() {
        val imageRequestJob: ImageRequestJob = viewModel.let { vm ->
            ImageRequestJob(vm)
        }
        val flow = snapshotFlow { viewModel.requestState.value }
        val sink = ImageStateSink(viewModel)

        flow.mapLatest { imageRequestJob.run() }.collect(sink)

    }

}
