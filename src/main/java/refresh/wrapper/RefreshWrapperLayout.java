/*
 * RelativeLayout acting as a SmartRefreshLayout header or footer by wrapping another view. Built
 * from a view, it keeps that view as content and, when the view is itself a RefreshComponent, as
 * the delegate for refresh callbacks. A delegate equal to this is handled like no delegate.
 * Without a delegate, the background colour and spinner style come from the content's
 * SmartRefreshLayout.LayoutParams. A header used as a footer, or the reverse, is mirrored
 * vertically at construction and receives refresh states translated to its own edge.
 */
package refresh.wrapper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

/**
 * Forwards refresh callbacks to a wrapped RefreshComponent when one is set and is not this layout itself.
 * Otherwise most callbacks do nothing.
 */
public abstract class RefreshWrapperLayout extends RelativeLayout implements RefreshComponent {
    /**
     * View returned by getView and read for layout params; null after the XML constructor, in
     * which case getView returns this layout.
     */
    public View contentView;
    public RefreshComponent wrappedView;
    /**
     * Cache for getSpinnerStyle; it holds a style read from layout params or the Translate
     * default, while a style from the delegate is returned uncached.
     */
    public SpinnerStyle spinnerStyle;

    /**
     * Leaves contentView, wrappedView and spinnerStyle null, so this layout is its own view and
     * forwards no callbacks.
     */
    public RefreshWrapperLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }

    public RefreshWrapperLayout(View view) {
        super(view.getContext(), null, 0);
        // A view that is not an RefreshComponent is kept only as content; layout values then come from its
        // layout params.
        RefreshComponent wrapped = view instanceof RefreshComponent ? (RefreshComponent) view : null;
        this.contentView = view;
        this.wrappedView = wrapped;
        // Flip a wrapped component that is used on the opposite edge
        if ((this instanceof RefreshFooter) && (wrapped instanceof RefreshHeader) && wrapped.getSpinnerStyle() == SpinnerStyle.MatchLayout) {
            // A scaleY of -1 draws the wrapped view upside down; only MatchLayout components are
            // flipped, and other styles keep their orientation.
            wrapped.getView().setScaleY(-1.0f);
        } else if ((this instanceof RefreshHeader) && (wrapped instanceof RefreshFooter) && wrapped.getSpinnerStyle() == SpinnerStyle.MatchLayout) {
            wrapped.getView().setScaleY(-1.0f);
        }
    }

    // Implements x8.b_2.a for subclasses by delegating to the wrapped component
    public boolean setNoMoreData(boolean z) {
        // Returns false when the delegate is absent or is not a RefreshFooter.
        RefreshComponent wrapped = this.wrappedView;
        if (wrapped instanceof RefreshFooter) {
            return ((RefreshFooter) wrapped).setNoMoreData(z);
        }
        return false;
    }

    @Override
    public void onInitialized(RefreshKernel refreshLayout, int i, int i2) {
        RefreshComponent wrapped = this.wrappedView;
        // Without a distinct delegate, initialization only asks the kernel to draw the background
        // colour set in the content's SmartRefreshLayout.LayoutParams; other params, or no
        // content, do nothing.
        if (wrapped == null || wrapped == this) {
            View view = this.contentView;
            if (view != null) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (layoutParams instanceof SmartRefreshLayout.LayoutParams) {
                    refreshLayout.requestDrawBackgroundFor(this, ((SmartRefreshLayout.LayoutParams) layoutParams).backgroundColor);
                    return;
                }
                return;
            }
            return;
        }
        wrapped.onInitialized(refreshLayout, i, i2);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshKernel, RefreshState refreshState, RefreshState refreshState2) {
        RefreshState refreshState3 = refreshState;
        RefreshState refreshState4 = refreshState2;
        RefreshComponent wrapped = this.wrappedView;
        if (wrapped != null && wrapped != this) {
            // Shift states between the header and footer variants when the wrapped component sits on the other edge
            if ((this instanceof RefreshFooter) && (wrapped instanceof RefreshHeader)) {
                // A footer state that is not two-level is replaced by the constant one ordinal
                // lower, which the code treats as its header counterpart; two-level and non-footer
                // states pass through.
                if (refreshState3.isFooter && refreshState3.isFooter && !refreshState3.isTwoLevel) {
                    refreshState3 = RefreshState.values()[refreshState3.ordinal() - 1];
                }
                if (refreshState4.isFooter && refreshState4.isFooter && !refreshState4.isTwoLevel) {
                    refreshState4 = RefreshState.values()[refreshState4.ordinal() - 1];
                }
            } else if ((this instanceof RefreshHeader) && (wrapped instanceof RefreshFooter)) {
                // The reverse mapping: a header state that is not two-level becomes the constant
                // one ordinal higher.
                if (refreshState3.isHeader && refreshState3.isHeader && !refreshState3.isTwoLevel) {
                    refreshState3 = RefreshState.values()[refreshState3.ordinal() + 1];
                }
                if (refreshState4.isHeader && refreshState4.isHeader && !refreshState4.isTwoLevel) {
                    refreshState4 = RefreshState.values()[refreshState4.ordinal() + 1];
                }
            }
            // Old and new states are translated independently, so one may change while the other
            // passes through.
            wrapped.onStateChanged(refreshKernel, refreshState3, refreshState4);
        }
    }

    @Override
    public void onReleased(RefreshLayout refreshKernel, int i, int i2) {
        RefreshComponent wrapped = this.wrappedView;
        if (wrapped != null && wrapped != this) {
            // onReleased and onStartAnimator forward unchanged and do nothing without a distinct
            // delegate.
            wrapped.onReleased(refreshKernel, i, i2);
        }
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshKernel, int i, int i2) {
        RefreshComponent wrapped = this.wrappedView;
        if (wrapped != null && wrapped != this) {
            wrapped.onStartAnimator(refreshKernel, i, i2);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Beyond View identity, any RefreshComponent whose getView returns the same view counts as
        // equal, so a wrapper equals the component it wraps when that component's getView returns
        // itself.
        if (super.equals(obj)) {
            return true;
        }
        if (obj instanceof RefreshComponent) {
            return getView() == ((RefreshComponent) obj).getView();
        }
        return false;
    }

    @Override
    public int onFinish(RefreshLayout refreshKernel, boolean z) {
        RefreshComponent wrapped = this.wrappedView;
        if (wrapped == null || wrapped == this) {
            // Without a distinct delegate the finish value is 0; otherwise the delegate's value is
            // passed back.
            return 0;
        }
        return wrapped.onFinish(refreshKernel, z);
    }

    public boolean isSupportHorizontalDrag() {
        RefreshComponent wrapped = this.wrappedView;
        return wrapped != null && wrapped != this && wrapped.isSupportHorizontalDrag();
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Resolution order: the cached value, the delegate's style, the style set in the content's
        // SmartRefreshLayout.LayoutParams, a scale style when the content height is 0 or
        // MATCH_PARENT (-1), and otherwise Translate.
        SpinnerStyle spinnerStyle = this.spinnerStyle;
        if (spinnerStyle != null) {
            return spinnerStyle;
        }
        RefreshComponent wrapped = this.wrappedView;
        if (wrapped != null && wrapped != this) {
            return wrapped.getSpinnerStyle();
        }
        View view = this.contentView;
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof SmartRefreshLayout.LayoutParams) {
                SpinnerStyle layoutStyle = ((SmartRefreshLayout.LayoutParams) layoutParams).spinnerStyle;
                // The layout-param style is cached even when null, and the search then goes on to
                // the height test.
                this.spinnerStyle = layoutStyle;
                if (layoutStyle != null) {
                    return layoutStyle;
                }
            }
            if (layoutParams != null && (layoutParams.height == 0 || layoutParams.height == -1)) {
                SpinnerStyle[] styles = SpinnerStyle.values;
                // Takes the first of the first five SpinnerStyle.values entries whose scale flag
                // is set; for example, content with height -1 and no style gets that entry, cached
                // for later calls.
                for (int i = 0; i < 5; i++) {
                    SpinnerStyle spinnerStyle2 = styles[i];
                    if (spinnerStyle2.scale) {
                        this.spinnerStyle = spinnerStyle2;
                        return spinnerStyle2;
                    }
                }
            }
        }
        // The fallback is cached too, so later calls return Translate without reading the layout
        // params again.
        this.spinnerStyle = SpinnerStyle.Translate;
        return SpinnerStyle.Translate;
    }

    @Override
    public View getView() {
        View view = this.contentView;
        // Falls back to this layout when no content view was given.
        return view != null ? view : this;
    }

    public void onHorizontalDrag(float f, int i, int i2) {
        RefreshComponent wrapped = this.wrappedView;
        // Drag and move events forward only to a distinct delegate.
        if (wrapped != null && wrapped != this) {
            wrapped.onHorizontalDrag(f, i, i2);
        }
    }

    public void onMoving(boolean z, float f, int i, int i2, int i3) {
        RefreshComponent wrapped = this.wrappedView;
        if (wrapped != null && wrapped != this) {
            wrapped.onMoving(z, f, i, i2, i3);
        }
    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        // Opening is never started from here; the call is not forwarded even when a delegate
        // exists.
        return false;
    }

    @Override
    public void setPrimaryColors(int... iArr) {
        RefreshComponent wrapped = this.wrappedView;
        // Colours are passed on only to a distinct delegate; this layout itself applies none.
        if (wrapped != null && wrapped != this) {
            wrapped.setPrimaryColors(iArr);
        }
    }
}
