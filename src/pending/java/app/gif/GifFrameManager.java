/*
 * Plays a GIF by loading one decoded frame at a time through an image request and handing each
 * finished frame to its registered targets. loadNextFrame advances the decoder's index, computes
 * when that frame is due and starts a request into a LoadState bound to the main-thread handler.
 * onFrameReady swaps that frame in, invalidates the targets, counts finished loops and chains the
 * next load. The started, loading and cleared flags gate this cycle.
 */
package app.gif;

import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

import app.bitmap.FrameTransformation;
import app.common.AppUtils;
import app.gifdecoder.GifDecoder;
import app.gifdecoder.GifFrame;
import app.gifdecoder.GifHeader;
import app.gifdecoder.GifState;
import app.key.ObjectKey;
import app.loader.Transformation;
import app.pool.BitmapPool;
import app.request.ImageRequestOptions;
import app.resource.ImageOptions;
import app.util.Util;

public final class GifFrameManager {
    public final GifDecoder frameSource;

    public final ArrayList<FrameCallback> callbacks;

    public final Handler handler;

    public final RequestManager requestManager;

    public RequestBuilder requestBuilder;

    public LoadState displayedFrame;

    public LoadState nextFrame;

    public LoadState pendingFrame;

    /**
     * Starts as the first frame given to setFrameTransformation. It goes back to the bitmap pool
     * once a decoded frame with a bitmap arrives.
     */
    public Bitmap pendingBitmap;

    public boolean started;
    public boolean loading;
    public boolean cleared;
    public int frameWidth;
    public int frameHeight;
    public final BitmapPool bitmapPool;
    public int bitmapSize;

    public GifFrameManager(Glide glide, GifState frameLoader, int width, int height, FrameTransformation transformation, Bitmap target) {
        BitmapPool bitmapPool = glide.c;
        ContextWrapper context = glide.f;
        final RequestManager requestManager = Glide.with(context.getBaseContext());
        RequestBuilder requestBuilder =
                Glide.with(context.getBaseContext()).m()
                        .apply(new ImageRequestOptions().diskCacheStrategy(ImageOptions.AUTOMATIC)
                                .dontAnimate()
                                .skipMemoryCache(true)
                                .override(width, height));

        this.callbacks = new ArrayList<>();
        this.requestManager = requestManager;
        this.handler = new Handler(Looper.getMainLooper(), new CommentFragment(this));
        this.bitmapPool = bitmapPool;
        this.requestBuilder = requestBuilder;
        this.frameSource = frameLoader;
        setFrameTransformation(transformation, target);
    }

    public final void loadNextFrame() {
        // Nothing happens while a load is in flight or playback is stopped, so at most one frame
        // request runs at a time.
        if (loading || !started) {
            return;
        }

        // A frame parked while playback was stopped is delivered first, instead of starting a new
        // load.
        if (pendingFrame != null) {
            LoadState temp = pendingFrame;
            pendingFrame = null;
            onFrameReady(temp);
            return;
        }

        loading = true;

        GifDecoder decoder = frameSource;
        GifState state = (GifState) decoder;
        GifHeader header = state.header;
        int frameCount = header.frameCount;
        int index;
        // Delay of the current frame: 0 without frames or index, -1 when the index is past the last frame
        int delay;
        if (frameCount > 0 && (index = state.currentIndex) >= 0) {
            delay = index < frameCount ? ((GifFrame) header.frames.get(index)).delay : -1;
        } else {
            delay = 0;
        }

        // The due time is now plus the current frame's delay. For example, a 100 ms delay at
        // uptime 5000 makes the next frame due at 5100.
        long targetTime = (SystemClock.uptimeMillis() + delay);
        // Wraps to 0 after the last frame: with 5 frames, index 4 becomes 0, and a starting index
        // of -1 also becomes 0. A frame count of 0 makes this modulo throw ArithmeticException.
        state.currentIndex = (state.currentIndex + 1) % state.header.frameCount;
        int k = state.currentIndex;

        nextFrame = new LoadState(handler, k, targetTime);

        // A random signature makes each frame request distinct, so it is not served from a cache
        // entry kept for another frame.
        RequestBuilder request = requestBuilder.apply(new ImageRequestOptions().signature(new ObjectKey(Math.random()))).J(decoder);
        request.G(nextFrame, request);
    }

    public final void onFrameReady(LoadState delayTarget) {

        loading = false;
        if (cleared) {
            // After clearing, the arriving frame is sent to the handler as message 2 instead of
            // being shown.
            handler.obtainMessage(2, delayTarget).sendToTarget();
            return;
        }

        if (!started) {
            // Arriving while stopped parks the frame; loadNextFrame delivers it once playback runs
            // again.
            pendingFrame = delayTarget;
            return;
        }
        if (delayTarget.bitmap != null) {
            if (pendingBitmap != null) {
                bitmapPool.put(pendingBitmap);
                pendingBitmap = null;
            }
            // The replaced frame is kept until every target has been notified, then sent as
            // message 2.
            LoadState previous = displayedFrame;
            displayedFrame = delayTarget;

            for (int i = callbacks.size() - 1; i >= 0; i--) {
                FrameTarget cb = (FrameTarget) callbacks.get(i);
                Drawable.Callback callback = cb.getCallback();
                // Walks up through any wrapping drawables to the outermost callback. If there is
                // none, the target is stopped and invalidated.
                while (callback instanceof Drawable) {
                    callback = ((Drawable) callback).getCallback();
                }
                if (callback == null) {
                    cb.stop();
                    cb.invalidateSelf();
                } else {
                    cb.invalidateSelf();
                    GifFrameManager gifFrameManager = cb.state.manager;
                    int frameIndex = gifFrameManager.displayedFrame != null ? gifFrameManager.displayedFrame.index : -1;
                    int frameCount = ((GifState) gifFrameManager.frameSource).header.frameCount;
                    // A loop is complete once the last frame is shown
                    if (frameIndex == frameCount - 1) {
                        cb.completedLoops++;
                    }
                    // A limit of -1 means loop forever. Otherwise playback stops once
                    // completedLoops reaches the limit; for example, a limit of 2 stops after the
                    // last frame has been shown twice.
                    if (cb.loopLimit != -1 && cb.completedLoops >= cb.loopLimit) {
                        cb.stop();
                    }
                }
            }

            if (previous != null) {
                handler.obtainMessage(2, previous).sendToTarget();
            }
        }
        loadNextFrame();
    }

    /**
     * Both arguments must be non-null. The first frame is stored as the placeholder bitmap, and
     * its byte size and dimensions are recorded.
     */
    public final void setFrameTransformation(Transformation transformation, Bitmap firstFrame) {
        AppUtils.checkNotNull(transformation);
        AppUtils.checkNotNull(firstFrame);

        this.pendingBitmap = firstFrame;
        requestBuilder = requestBuilder
                .apply(new ImageRequestOptions().transform(transformation, true));
        bitmapSize = Util.getBitmapByteSize(firstFrame);
        frameWidth = firstFrame.getWidth();
        frameHeight = firstFrame.getHeight();
    }
}
