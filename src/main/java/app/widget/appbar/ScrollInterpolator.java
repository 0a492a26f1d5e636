/*
 * Combines an easing Interpolator with static view helpers for pull and scroll handling. The
 * interpolator scales an easing curve so that it starts at 0 and ends at about 1. The helpers
 * convert dp to px with the system density, measure a view's natural height, and decide whether a
 * view can still scroll at a touch point. For that last check they walk down the view tree:
 * hitTestChild moves the point into the touched child's coordinates, and canChildScrollUp or
 * canChildScrollDown recurse into that child. Children tagged "fixed" under R.id.srl_tag stop the
 * walk.
 */
package app.widget.appbar;

import android.content.res.Resources;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.ScrollingView;
import androidx.viewpager.widget.ViewPager;

import com.qualeren.telvino.five.R;
import com.google.common.base.a_2;

import com.scwang.smart.refresh.layout.api.RefreshComponent;

public final class ScrollInterpolator implements Interpolator {

    /**
     * Taken from the system Resources, not from an app context, so it reflects the default
     * display.
     */
    public static final float density;
    public static final float normalizer;
    public static final float offset;

    static {
        density = Resources.getSystem().getDisplayMetrics().density;

        // Dividing by easeOut(1) scales the curve so that full input reaches 1.
        normalizer = 1.0F / easeOut(1F);
        // This is near zero. It absorbs float rounding in normalizer × easeOut(1), so
        // getInterpolation(1) comes out at 1.
        offset = 1F - (easeOut(1F) * normalizer);
    }

    public static float easeOut(float f) {
        float scaled;
        // Input is stretched by 8. Below 1/8 the first branch applies, e.g. f = 0.1 gives x = 0.8
        // and 0.8 − (1 − e^−0.8) ≈ 0.249.
        if (f * (float) 8 < 1.0F) {
            scaled = f * (float) 8;
            return scaled - (1.0F - (float) Math.exp(-scaled));
        } else {
            // From 1/8 upward the result comes from a_2.m, with start shrinking from 1 as f grows.
            float start = (float) Math.exp(1.0f - f * 8);
            return a_2.m(1.0f, start, 0.63212055f, 0.36787945f);
        }
    }

    public static int dpToPx(float value) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel, e.g. 10dp
        // at density 2.75 gives 27.5 + 0.5, which is 28.
        return (int) (value * density + 0.5F);
    }

    @Override
    public final float getInterpolation(float input) {
        float scaled = normalizer * easeOut(input);
        // The offset is added only for positive values, so an input of 0 still maps to exactly 0.
        return (scaled > 0.0F) ? scaled + offset : scaled;
    }

    public static int measureViewHeight(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        if (layoutParams == null) {
            // Without layout params the view is measured as MATCH_PARENT wide and WRAP_CONTENT
            // high.
            layoutParams = new ViewGroup.LayoutParams(-1, -2);
        }

        // A parent spec of 0 is UNSPECIFIED with size 0, so the width is left unconstrained.
        int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, layoutParams.width);

        int heightSpec;
        // A fixed positive height is measured EXACTLY. MATCH_PARENT, WRAP_CONTENT or 0 fall back
        // to UNSPECIFIED, so the view reports its own natural height.
        if (layoutParams.height > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(layoutParams.height, 1073741824);
        } else {
            heightSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        }

        view.measure(widthSpec, heightSpec);

        return view.getMeasuredHeight();
    }

    /**
     * RefreshComponent is checked first, so it always returns false even if it would match a later
     * type.
     */
    public static boolean isScrollableView(View view) {
        boolean matched = view instanceof RefreshComponent;
        boolean result = false;
        if (matched) {
            return false;
        } else {

            matched = view instanceof AbsListView
                    || view instanceof ScrollView
                    || view instanceof ScrollingView
                    || view instanceof WebView
                    || view instanceof NestedScrollingChild;

            // ViewPager and NestedScrollingParent also count here, though the inline test in
            // canChildScrollDown leaves them out.
            return matched || view instanceof ViewPager || view instanceof NestedScrollingParent ? true : result;
        }
    }

    public static boolean hitTestChild(View parent, View child, float x, float y, PointF outPoint) {
        // INVISIBLE and GONE children never count as hit.
        if (child.getVisibility() != View.VISIBLE) {
            return false;
        } else {
            float[] coords = new float[2];
            coords[0] = x;
            coords[1] = y;
            // Moves the point into the child's local space. Child translation is not included. For
            // example, x = 50 with parent scrollX 0 and child left 30 gives 20 locally, and
            // outPoint.x becomes −30.
            coords[0] += (float) (parent.getScrollX() - child.getLeft());
            coords[1] += (float) (parent.getScrollY() - child.getTop());

            boolean hit = coords[0] >= 0.0F
                    && coords[1] >= 0.0F
                    && coords[0] < (float) child.getWidth()
                    && coords[1] < (float) child.getHeight();

            if (hit) {
                outPoint.set(coords[0] - x, coords[1] - y);
            }

            return hit;
        }
    }

    public static boolean canChildScrollUp(View child, PointF outPoint) {
        // Returns false when this view can still scroll toward its top, but only if it is VISIBLE.
        // An invisible scroller is treated as unable to scroll.
        if (child.canScrollVertically(-1) && child.getVisibility() == View.VISIBLE) {
            return false;
        } else {
            if (child instanceof ViewGroup && outPoint != null) {
                ViewGroup group = (ViewGroup) child;
                int i = group.getChildCount();

                PointF childPoint = new PointF();

                // Children are scanned from last to first, so the topmost drawn child under the
                // point wins. Only that first hit child decides the result.
                while (i > 0) {
                    --i;
                    View childView = group.getChildAt(i);

                    if (hitTestChild(group, childView, outPoint.x, outPoint.y, childPoint)) {
                        Object childTag = childView.getTag(R.id.srl_tag);

                        // A pinned child ("fixed" or "fixed-bottom") ends the check with false.
                        if ("fixed".equals(childTag) ||  "fixed-bottom".equals(childTag)) {
                            return false;
                        }

                        outPoint.offset(childPoint.x, childPoint.y);

                        boolean result = canChildScrollUp(childView, outPoint);
                        // The offset is undone after recursion, so the caller's outPoint is left
                        // as it was passed in.
                        outPoint.offset(-childPoint.x, -childPoint.y);

                        return result;
                    }
                }

            }
            // This is also reached with no ViewGroup, a null point or no hit child, so a leaf that
            // cannot scroll up yields true.
            return true;
        }
    }

    public static boolean canChildScrollDown(View child, PointF outPoint, boolean anyChild) {

        // The same as canChildScrollUp, but toward the bottom (direction 1), with "fixed-top"
        // instead of "fixed-bottom" as the pinned tag.
        if (child.canScrollVertically(1) && child.getVisibility() == View.VISIBLE) {
            return false;
        } else {

            if (child instanceof ViewGroup && outPoint != null) {

                // Only descend into children of layouts that are not themselves scrolling views
                boolean scrollable;
                if (child instanceof RefreshComponent
                        || !(child instanceof AbsListView)
                        && !(child instanceof ScrollView)
                        && !(child instanceof ScrollingView)
                        && !(child instanceof WebView)
                        && !(child instanceof NestedScrollingChild)) {
                    scrollable = false;
                } else {
                    scrollable = true;
                }

                // A scrolling container is judged as a whole, so its children are not searched.
                if (!scrollable) {
                    ViewGroup group = (ViewGroup) child;
                    int i = group.getChildCount();

                    PointF childOffset = new PointF();

                    while (i > 0) {
                        --i;

                        View childView = group.getChildAt(i);

                        if (hitTestChild(group, childView, outPoint.x, outPoint.y, childOffset)) {
                            Object childTag = childView.getTag(R.id.srl_tag);

                            if ("fixed".equals(childTag) || "fixed-top".equals(childTag)) {
                                return false;
                            }

                            outPoint.offset(childOffset.x, childOffset.y);
                            boolean hasNoMore = canChildScrollDown(childView, outPoint, anyChild);
                            outPoint.offset(-childOffset.x, -childOffset.y);
                            return hasNoMore;
                        }
                    }
                }
            }
            // With anyChild false, a view that cannot scroll either way returns false, e.g. a
            // short list that fits on screen. With anyChild true, the same list returns true.
            if (!anyChild) {
                if (!child.canScrollVertically(-1)) {
                    return false;
                }
            }
            return true;
        }
    }

}
