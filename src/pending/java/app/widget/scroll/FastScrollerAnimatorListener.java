/*
 * Hides the fast scroller's bubble or scrollbar when its animation ends or is cancelled, and
 * clears the matching animator field on the scroller so the scroller no longer holds a running
 * animation. One class serves both views, picked by the action code passed at construction. The
 * hide path in FastScrollerRunnable attaches an instance with action 1 to the scrollbar fade.
 */
package app.widget.scroll;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.qualeren.telvino.five.widgets.fastScroll.FastScroller;

/**
 * Action 0 targets the bubble view and any other value targets the scrollbar.
 */
public final class FastScrollerAnimatorListener extends AnimatorListenerAdapter {
    /**
     * Set once at construction; 0 selects the bubble, and every other value (for example 1) falls
     * to the default branch.
     */
    public final int action;
    public final FastScroller scroller;

    public FastScrollerAnimatorListener(FastScroller scroller, int i) {
        this.action = i;
        this.scroller = scroller;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // Cancel and end run the same steps, so a cancelled fade still leaves the view invisible
        // and the animator cleared.
        switch (this.action) {

            case 0: {
                Intrinsics.checkNotNullParameter(animation, "animation");
                super.onAnimationCancel(animation);

                View view = scroller.mBubbleView;

                if (view != null) {
                    view.setVisibility(View.INVISIBLE);
                    // Clearing the reference marks that no bubble animation is running.
                    scroller.mBubbleAnimator = null;
                } else {
                    // A missing view throws instead of being skipped.
                    Intrinsics.throwUninitializedPropertyAccessException("mBubbleView");
                    // The call above always throws, so this line is never reached; it only marks
                    // the branch as ending.
                    throw null;
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(animation, "animation");
                super.onAnimationCancel(animation);

                View view = scroller.mScrollbar;
                if (view != null) {
                    // 4 is View.INVISIBLE: the view keeps its layout space but is not drawn.
                    view.setVisibility(4);
                    scroller.mScrollbarAnimator = null;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mScrollbar");
                    throw null;
                }
                return;
            }
        }
    }

    /**
     * Reached when the 300 ms scrollbar fade started by FastScrollerRunnable runs to its end.
     */
    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (this.action) {

            case 0: {
                Intrinsics.checkNotNullParameter(animation, "animation");
                super.onAnimationEnd(animation);
                View view = scroller.mBubbleView;
                if (view != null) {
                    view.setVisibility(4);
                    scroller.mBubbleAnimator = null;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mBubbleView");
                    throw null;
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(animation, "animation");
                super.onAnimationEnd(animation);

                View view = scroller.mScrollbar;
                if (view != null) {
                    view.setVisibility(4);
                    // The runnable stores the animator here when the fade starts, so clearing it
                    // after end or cancel leaves no finished animator behind.
                    scroller.mScrollbarAnimator = null;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mScrollbar");
                    throw null;
                }
                return;
            }
        }
    }
}
