/*
 * Runnable that acts on a FastScroller according to an action code fixed at construction. Code 0
 * defers to FastScroller.handleDelayedAction. Any other code hides the scrollbar: it slides 8dp to
 * the right and fades to zero alpha over 300 ms, with a FastScrollerAnimatorListener (code 1)
 * attached. The resulting animator is stored back on the scroller.
 */
package app.widget.scroll;

import android.view.View;
import android.view.ViewPropertyAnimator;

import kotlin.jvm.internal.Intrinsics;

import com.qualeren.telvino.five.widgets.fastScroll.FastScroller;

import app.display.AppUtils;

public final class FastScrollerRunnable implements Runnable {
    public final int action;
    public final FastScroller scroller;

    public FastScrollerRunnable(FastScroller scroller, int action) {
        this.action = action;
        this.scroller = scroller;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                FastScroller.handleDelayedAction(scroller);
                return;
            }
            default: {
                FastScroller it = this.scroller;
                int i = FastScroller.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(it, "this$0");
                float f = AppUtils.dpToPx(it.getContext(), 8);
                View view = it.mScrollbar;
                // mScrollbar is a late-initialized property, so running this before it is set
                // throws UninitializedPropertyAccessException and starts no animation.
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mScrollbar");
                    throw null;
                }
                ViewPropertyAnimator duration = view.animate().translationX(f).alpha(0.0F).setDuration(300L);
                FastScrollerAnimatorListener listener = new FastScrollerAnimatorListener(it, 1);
                duration.setListener(listener);
                it.mScrollbarAnimator = duration;
                return;
            }
        }
    }
}
