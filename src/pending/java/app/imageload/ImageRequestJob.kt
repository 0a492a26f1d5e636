/*
 * Performs one image load for a CoverViewModel and turns the outcome into an ImageResult. It
 * copies the model's current request, points the target at ImageRequestStart and drops the
 * placeholder and error. It then adjusts the callback, scale and priority from the request
 * options. The request runs on the model's loader through a TargetLaunchCoroutine. An ImageTarget
 * becomes an ImageSuccess and a FallbackTarget an ImageError, each with its drawable passed
 * through viewModel.transform.
 */
package app.imageload

import android.graphics.drawable.Drawable
import androidx.fragment.app.x_2
import app.imageloader.RealImageLoader
import app.imageloader.TargetLaunchCoroutine
import app.target.FallbackTarget
import app.target.ImageRequest
import app.target.ImageTarget
import app.target.Target
import app.util.AppUtils

class ImageRequestJob(private val viewModel: CoverViewModel) {

    suspend fun run(): ImageResult {
        val viewModel = viewModel
        val imageLoader = viewModel.loaderState.value
        val request = viewModel.requestState.value
        val currentViewModel = viewModel
        val newRequest = ImageRequest.newBuilder(request)
        newRequest.target = ImageRequestStart(currentViewModel)
        newRequest.placeholder = null
        newRequest.error = null
        newRequest.cachePolicy = 0
        val options = request.options
        if (options.fallback == null) {
            newRequest.callback = ImageErrorCallback(currentViewModel)
            newRequest.placeholder = null
            newRequest.error = null
            newRequest.cachePolicy = 0
        }
        // With scaleMode 0, the scale follows the model's node: FIT or INSIDE give 2, and any
        // other node gives 1.
        if (options.scaleMode == 0) {
            newRequest.scale = if (
                currentViewModel.node == app.util2.Charsets.FIT ||
                currentViewModel.node == app.util2.Charsets.INSIDE
            ) 2 else 1
        }
        if (options.precision != 1) {
            newRequest.priority = 2
        }
        val request2 = newRequest.build()
        // The loader must be a RealImageLoader, or the cast throws a ClassCastException. A target
        // of any other type ends with x_2 being thrown.
        val launchCoroutine = TargetLaunchCoroutine(imageLoader as RealImageLoader, request2, null)
        val targetFrom: Target = AppUtils.runInScope(launchCoroutine)
        val imageTarget = targetFrom
        if (imageTarget is ImageTarget) {
            return ImageSuccess(
                viewModel.transform(imageTarget.drawable),
                imageTarget
            )
        } else if (imageTarget is FallbackTarget) {
            val drawable = imageTarget.drawable()
            var transformedDrawable: Drawable? = null
            if (drawable != null) {
                transformedDrawable = viewModel.transform(drawable)
            }
            return ImageError(
                transformedDrawable,
                imageTarget
            )
        } else {
            throw x_2()
        }

    }
}
