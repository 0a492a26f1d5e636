/*
 * Assembles an image loader and runs single image requests. The constructor creates the system
 * callbacks and the request service, then builds an immutable component registry of mappers,
 * keyers, fetcher factories and a bitmap decoder. It appends the engine interceptor after the
 * registry's interceptors. `execute` takes one request through a set order: create a delegate
 * bound to the caller's job, merge the loader defaults, reject null data, optionally wait for the
 * lifecycle, and show a placeholder. It then runs the interceptor chain on the request's
 * interceptor dispatcher and delivers the result to the target. Success and error delivery share
 * the same transition logic. Cancellation is rethrown, any other failure becomes an `ErrorResult`,
 * and the delegate is completed on every path.
 */
package app.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import app.common.RequestService
import app.imageloader.decode.BitmapDecoderFactory
import app.imageloader.fetch.DataFetcherFactory
import app.imageloader.fetch.HttpUriFetcherFactory
import app.imageloader.intercept.EngineInterceptor
import app.imageloader.key.FileKeyer
import app.imageloader.key.UriKeyer
import app.imageloader.map.DataMapper
import app.imageloader.memory.RealMemoryCache
import app.imageloader.request.DefaultRequestOptions
import app.imageloader.request.ErrorResult
import app.imageloader.request.ImageRequest
import app.imageloader.request.ImageResult
import app.imageloader.request.NullRequestData
import app.imageloader.request.NullRequestDataException
import app.imageloader.request.RequestDelegate
import app.imageloader.request.SuccessResult
import app.imageloader.target.Target
import app.imageloader.transition.NoneTransition
import app.imageloader.transition.TransitionTarget
import app.imageloader.util.ImageLoaderOptions
import app.imageloader.util.Requests
import app.imageloader.util.SystemCallbacks
import app.imageloader.util.toImmutableList
import app.lifecycle.Lifecycles
import app.util.WebUrl
import coil.request.BaseRequestDelegate
import coil.request.ViewTargetRequestDelegate
import coil.target.GenericViewTarget
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext

class RealImageLoader(
    context: Context,
    val defaults: DefaultRequestOptions,
    val memoryCacheLazy: Lazy<*>,
    diskCacheLazy: Lazy<*>,
    callFactoryLazy: Lazy<*>,
    val eventListenerFactory: EventListenerFactory,
    componentRegistry: ComponentRegistry,
    options: ImageLoaderOptions
) : ImageLoader {
    /**
     * `SupervisorJob` keeps one failed child from cancelling the scope or its siblings.
     * `Dispatchers.Main.immediate` runs the work at once when the caller is already on the main
     * thread. Uncaught failures go to `ImageLoaderExceptionHandler`.
     */
    val scope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate + ImageLoaderExceptionHandler(this))
    val requestService: RequestService
    val components: ComponentRegistry
    val interceptors: List<Any?>

    init {
        val systemCallbacks = SystemCallbacks(this, context, options.networkObserverEnabled)
        requestService = RequestService(this, systemCallbacks)

        val builder = ComponentRegistryBuilder(componentRegistry)
        // Each `DataMapper` variant is registered against the input class it accepts. `Uri` gets
        // two mappers, variants 1 and 4.
        builder.addMapper(DataMapper(2), WebUrl::class.java)
        builder.addMapper(DataMapper(5), String::class.java)
        builder.addMapper(DataMapper(1), Uri::class.java)
        builder.addMapper(DataMapper(4), Uri::class.java)
        builder.addMapper(DataMapper(3), Int::class.javaObjectType)
        builder.addMapper(DataMapper(0), ByteArray::class.java)
        val keyers = builder.keyers
        keyers.add(Pair(UriKeyer(), Uri::class.java))
        // The file keyer receives the `addLastModifiedToFileCacheKey` option.
        keyers.add(Pair(FileKeyer(options.addLastModifiedToFileCacheKey), File::class.java))
        // The call factory and the disk cache are passed as `Lazy` and are not read in this
        // constructor.
        builder.addFetcherFactory(
            HttpUriFetcherFactory(callFactoryLazy, diskCacheLazy, options.respectCacheHeaders),
            Uri::class.java
        )
        builder.addFetcherFactory(DataFetcherFactory(5), File::class.java)
        // `Uri` has four fetcher factories: the HTTP factory and `DataFetcherFactory` variants 0,
        // 3 and 6.
        builder.addFetcherFactory(DataFetcherFactory(0), Uri::class.java)
        builder.addFetcherFactory(DataFetcherFactory(3), Uri::class.java)
        builder.addFetcherFactory(DataFetcherFactory(6), Uri::class.java)
        builder.addFetcherFactory(DataFetcherFactory(4), Drawable::class.java)
        builder.addFetcherFactory(DataFetcherFactory(1), Bitmap::class.java)
        builder.addFetcherFactory(DataFetcherFactory(2), ByteBuffer::class.java)
        val decoderFactories = builder.decoderFactories
        decoderFactories.add(
            BitmapDecoderFactory(options.bitmapFactoryMaxParallelism, options.bitmapFactoryExifOrientationPolicy)
        )

        // One frozen interceptor list is shared by `components` and by the `interceptors` chain
        // below.
        val interceptorList = builder.interceptors.toImmutableList()
        components = ComponentRegistry(
            interceptorList,
            builder.mappers.toImmutableList(),
            keyers.toImmutableList(),
            builder.fetcherFactories.toImmutableList(),
            decoderFactories.toImmutableList()
        )
        // The engine interceptor always runs last.
        interceptors = interceptorList + EngineInterceptor(this, requestService)
        AtomicBoolean(false)
        // Registering with the context lets `systemCallbacks` receive Android component callbacks
        // such as configuration changes and low-memory notices for as long as this loader is
        // registered.
        context.registerComponentCallbacks(systemCallbacks)
    }

    companion object {
        @JvmStatic
        suspend fun execute(
            imageLoader: RealImageLoader,
            initialRequest: ImageRequest,
            type: Int
        ): ImageResult {
            val requestService = imageLoader.requestService
            // The delegate is bound to the calling coroutine's job, so the request follows that
            // coroutine's cancellation.
            val job = coroutineContext.job
            val lifecycle = initialRequest.lifecycle
            val initialTarget = initialRequest.target

            // View-backed targets get a view-aware delegate, and every other target gets
            // `BaseRequestDelegate`. `assertActive` runs before any other request work.
            val requestDelegate: RequestDelegate = if (initialTarget is GenericViewTarget<*>)
                ViewTargetRequestDelegate(
                    requestService.imageLoader as ImageLoader,
                    initialRequest,
                    initialTarget,
                    lifecycle,
                    job
                )
            else
                BaseRequestDelegate(lifecycle, job)
            requestDelegate.assertActive()

            val builder = ImageRequest.newBuilder(initialRequest)
            // The loader's defaults replace those on the request copy, and all later steps read
            // from this rebuilt request.
            builder.defaults = imageLoader.defaults
            builder.resolvedScale = 0
            val request = builder.build()
            val eventListener = EventListener.NONE

            try {
                // The check is an identity comparison with the singleton. It throws inside the
                // `try`, so the catch turns it into an `ErrorResult` that uses the fallback
                // drawable.
                if (request.data === NullRequestData.INSTANCE) {
                    throw NullRequestDataException()
                }
                requestDelegate.start()
                // Type 0 is an enqueued request: wait until the lifecycle has started.
                if (type == 0) {
                    Lifecycles.awaitStarted(request.lifecycle)
                }

                // Reading `value` forces the lazy memory cache. A null cache skips the placeholder
                // lookup.
                val memoryCache = imageLoader.memoryCacheLazy.value as RealMemoryCache?
                val placeholderBitmap: Bitmap? = if (memoryCache != null) {
                    val key = request.placeholderMemoryCacheKey
                    val cached = if (key != null) {
                        // The strong cache is checked first and the weak cache only on a miss.
                        // Without a placeholder key there is no lookup.
                        memoryCache.strongMemoryCache.get(key) ?: memoryCache.weakMemoryCache.get(key)
                    } else {
                        null
                    }
                    cached?.bitmap
                } else {
                    null
                }
                // A cached bitmap wins over the request's placeholder drawable, resource id and
                // default placeholder, which are tried through `resolveDrawable` only when no
                // bitmap was found.
                val placeholder: Drawable? = if (placeholderBitmap != null) {
                    BitmapDrawable(request.context.resources, placeholderBitmap)
                } else {
                    Requests.resolveDrawable(
                        request,
                        request.placeholderDrawable,
                        request.placeholderResId,
                        request.defaults.placeholder
                    )
                }
                request.target?.onStart(placeholder)

                // The size is resolved before the dispatcher switch and is passed into the chain
                // together with the cached placeholder bitmap.
                val size = request.sizeResolver.size()
                val result: ImageResult = withContext(
                    request.interceptorDispatcher,
                    InterceptorChainBlock(request, imageLoader, size, eventListener, placeholderBitmap, null)
                )

                if (result is SuccessResult) {
                    val target = request.target
                    val resultRequest = result.request
                    val drawable = result.drawable
                    // Targets that are not transition targets get the drawable directly.
                    // Transition targets go through the request's transition factory, and a
                    // `NoneTransition` falls back to a plain `onSuccess`.
                    if (target !is TransitionTarget) {
                        target?.onSuccess(drawable)
                    } else {
                        val transition = resultRequest.transitionFactory.create(target, result)
                        if (transition !is NoneTransition) {
                            transition.transition()
                        } else {
                            target.onSuccess(drawable)
                        }
                    }
                } else if (result is ErrorResult) {
                    // An `ErrorResult` returned by the chain takes the same `onError` path as a
                    // thrown failure.
                    onError(result, request.target, eventListener)
                }
                return result
            } catch (throwable: Throwable) {
                // Cancellation is rethrown so it reaches the coroutine and is never reported to
                // the target as an error. The `finally` block still runs.
                if (throwable is CancellationException) {
                    throw throwable
                }
                // Missing data prefers the fallback drawable and uses `request.error` if no
                // fallback resolves. Every other failure uses `request.error` directly.
                val errorDrawable = if (throwable is NullRequestDataException) {
                    Requests.resolveDrawable(
                        request,
                        request.fallbackDrawable,
                        request.fallbackResId,
                        request.defaults.fallback
                    ) ?: request.error
                } else {
                    request.error
                }
                val result = ErrorResult(errorDrawable, request, throwable)
                onError(result, request.target, eventListener)
                return result
            } finally {
                // The delegate is completed after success, error and cancellation alike.
                requestDelegate.complete()
            }
        }

        @JvmStatic
        fun onError(result: ErrorResult, target: Target?, eventListener: EventListener) {
            val request = result.request
            if (target !is TransitionTarget) {
                target?.onError(result.drawable)
            } else {
                val transition = request.transitionFactory.create(target, result)
                if (transition !is NoneTransition) {
                    transition.transition()
                } else {
                    target.onError(result.drawable)
                }
            }
        }
    }
}
