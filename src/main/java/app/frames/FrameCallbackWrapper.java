/*
 * Runs the Runnable held in owner when Choreographer calls doFrame, whatever the kind; the frame
 * time is not passed on.
 */
package app.frames;

import android.view.Choreographer;

/**
 * R8-merged synthetic lambda class; kind selects the body. Kind 1 (ChoreographerUtil.postFrame):
 * runs the runnable on the frame.
 */
public final class FrameCallbackWrapper implements Choreographer.FrameCallback {
    /**
     * Must be a Runnable, because doFrame casts it without looking at kind.
     */
    public final Object owner;
    public final int kind;

    public FrameCallbackWrapper(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        ((Runnable) owner).run();
    }
}
