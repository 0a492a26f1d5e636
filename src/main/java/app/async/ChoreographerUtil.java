/*
 * Posts a Runnable to run on the next display frame of the calling thread's Choreographer.
 */
package app.async;

import android.view.Choreographer;

import app.frames.FrameCallbackWrapper;

public abstract class ChoreographerUtil {
    public static void postFrame(Runnable runnable) {
        Choreographer.getInstance().postFrameCallback(new FrameCallbackWrapper(runnable, 1));
    }
}
