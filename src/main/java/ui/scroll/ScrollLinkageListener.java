/*
 * Drives a scrollable view from a ValueAnimator and moves surrounding views with an offset.
 * findScrollTarget finds the view under a touch point. startScroll accepts an offset only if the
 * target can scroll that way, and it seeds lastOffset. Each animation frame then scrolls by the
 * change since the last frame. applyOffset separately translates the root, a header or footer
 * found by id, and topHeader and bottomFooter.
 */
package ui.scroll;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import app.widget.appbar.ScrollInterpolator;

import com.scwang.smart.refresh.layout.simple.SimpleBoundaryDecider;

import androidx.viewpager.widget.ViewPager;

/**
 * 按动画值滚动目标视图，并同步根视图、头部与底部视图的位移。
 *
 * @tag ScrollLinkageListener
 */
public final class ScrollLinkageListener implements ValueAnimator.AnimatorUpdateListener {
    public final View rootView;
    public View scrollTarget;
    public View contentView;
    public View topHeader;
    public View bottomFooter;

    public int lastOffset = 0;
    public boolean topEnabled = true;
    public boolean bottomEnabled = true;
    public SimpleBoundaryDecider offsetTracker = new SimpleBoundaryDecider();

    public ScrollLinkageListener(View root) {
        this.scrollTarget = root;
        this.rootView = root;
        this.contentView = root;
    }

    /**
     * Walks the children from last to first, so the topmost drawn child under the point wins.
     */
    public static View findScrollTarget(View target, PointF point, View defTgt) {
        if (!(target instanceof ViewGroup)) return defTgt;
        ViewGroup group = (ViewGroup) target;
        int n = group.getChildCount();
        PointF temp = new PointF();
        for (int i = n; i > 0; ) {
            View child = group.getChildAt(--i);
            if (ScrollInterpolator.hitTestChild(group, child, point.x, point.y, temp)) {
                // Descends into ViewPager children and non-scrollable views. A
                // scrollable hit is returned as is.
                if (child instanceof ViewPager
                        || !ScrollInterpolator.isScrollableView(child)) {
                    // The point is shifted into the child's coordinates for the recursive call and
                    // shifted back afterwards, so the caller's PointF is unchanged on return.
                    point.offset(temp.x, temp.y);
                    // If the hit child is a non-scrollable leaf, the recursion returns defTgt
                    // rather than the leaf itself.
                    child = findScrollTarget(child, point, defTgt);
                    point.offset(-temp.x, -temp.y);
                }
                return child;
            }
        }
        return defTgt;
    }

    public final boolean bottomEdgeReady() {
        View view = contentView;
        return bottomEnabled
                && offsetTracker.canLoadMore(view);
    }

    public final boolean topEdgeReady() {
        View view = contentView;
        return topEnabled
                && offsetTracker.canRefresh(view);
    }

    public final void applyOffset(int offset, int headerId, int footerId) {
        View findViewById;
        boolean contentUpdate = false;
        View root = rootView;
        if (headerId != -1) {
            View maybeHeader = root.findViewById(headerId);
            if (maybeHeader != null) {
                if (offset > 0) {
                    maybeHeader.setTranslationY(offset);
                    contentUpdate = true;
                } else if (maybeHeader.getTranslationY() > 0) {
                    maybeHeader.setTranslationY(0F);
                }
            }
        }
        if (footerId != -1 && (findViewById = root.findViewById(footerId)) != null) {
            if (offset < 0) {
                findViewById.setTranslationY(offset);
                contentUpdate = true;
            } else if (findViewById.getTranslationY() < 0) {
                findViewById.setTranslationY(0F);
            }
        }
        // Example: offset 40 with the header found moves the header to 40 and resets root to 0;
        // with neither view found, root itself moves 40.
        if (!contentUpdate) {
            root.setTranslationY(offset);
        } else {
            root.setTranslationY(0F);
        }
        // topHeader follows only positive offsets and bottomFooter only negative ones, so offset
        // -30 gives topHeader 0 and bottomFooter -30.
        if (topHeader != null) {
            topHeader.setTranslationY(Math.max(0, offset));
        }
        if (bottomFooter != null) {
            bottomFooter.setTranslationY(Math.min(0, offset));
        }
    }

    public final ScrollLinkageListener startScroll(int offset) {
        View view = scrollTarget;
        if (view != null && offset != 0) {
            // A negative offset needs the target able to scroll down (direction 1), and a positive
            // one needs it able to scroll up (direction -1). Otherwise, or for 0 or a null target,
            // the method returns null.
            if ((offset < 0 && view.canScrollVertically(1)) ||
                    (offset > 0 && scrollTarget.canScrollVertically(-1))) {
                lastOffset = offset;
                return this;
            }
        }
        return null;
    }


    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int value = (Integer) valueAnimator.getAnimatedValue();
        try {
            // Scrolls by the change since the last frame, scaled by scaleY. Example: lastOffset
            // 100, value 90 and scaleY 1 scroll by -10, and the int cast truncates toward zero.
            float offset = (value - lastOffset) * scrollTarget.getScaleY();
            if (scrollTarget instanceof AbsListView) {
                AbsListView listView = (AbsListView) scrollTarget;
                float scale = ScrollInterpolator.density;
                listView.scrollListBy((int) offset);
            } else {
                scrollTarget.scrollBy(0, (int) offset);
            }
        } catch (Throwable e) {
            // Errors are printed and swallowed, and lastOffset still advances, so the next frame
            // measures from this value.
            e.printStackTrace();
        }
        lastOffset = value;
    }

}
