package refresh.wrapper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import w8.k_2;
import w8.l_2;

import x8.c_2;
import x8.d_2;

/**
 * Forwards refresh callbacks to a wrapped x8.a_2 when one is set and is not this layout itself.
 * Otherwise most callbacks do nothing.
 */
public abstract class RefreshWrapperLayout extends RelativeLayout implements x8.a_2 {
    public View contentView;
    public x8.a_2 wrappedView;
    public y8.b_2 spinnerStyle;

    /**
     * The XML constructor leaves contentView and wrappedView null, so getView returns this layout
     * and forwarding callbacks are no-ops.
     */
    public RefreshWrapperLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }

    public RefreshWrapperLayout(View view) {
        super(view.getContext(), null, 0);
        // A view that is not an x8.a_2 is kept only as content; layout values then come from its
        // layout params.
        x8.a_2 wrapped = view instanceof x8.a_2 ? (x8.a_2) view : null;
        this.contentView = view;
        this.wrappedView = wrapped;
        // Flip a wrapped component that is used on the opposite edge
        if ((this instanceof x8.b_2) && (wrapped instanceof c_2) && wrapped.getSpinnerStyle() == y8.b_2.g) {
            wrapped.getView().setScaleY(-1.0f);
        } else if ((this instanceof c_2) && (wrapped instanceof x8.b_2) && wrapped.getSpinnerStyle() == y8.b_2.g) {
            wrapped.getView().setScaleY(-1.0f);
        }
    }

    // Implements x8.b_2.a for subclasses by delegating to the wrapped component
    public boolean a(boolean z) {
        x8.a_2 wrapped = this.wrappedView;
        if (wrapped instanceof x8.b_2) {
            return ((x8.b_2) wrapped).a(z);
        }
        return false;
    }

    @Override
    public void b(l_2 refreshLayout, int i, int i2) {
        x8.a_2 wrapped = this.wrappedView;
        // With nothing to forward to, only content whose params are k_2 reports their first field
        // to refreshLayout.c. Other params add nothing.
        if (wrapped == null || wrapped == this) {
            View view = this.contentView;
            if (view != null) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (layoutParams instanceof k_2) {
                    refreshLayout.c(this, ((k_2) layoutParams).a);
                    return;
                }
                return;
            }
            return;
        }
        wrapped.b(refreshLayout, i, i2);
    }

    @Override
    public void c(d_2 refreshKernel, y8.a_2 refreshState, y8.a_2 refreshState2) {
        y8.a_2 refreshState3 = refreshState;
        y8.a_2 refreshState4 = refreshState2;
        x8.a_2 wrapped = this.wrappedView;
        if (wrapped != null && wrapped != this) {
            // Shift states between the header and footer variants when the wrapped component sits on the other edge
            if ((this instanceof x8.b_2) && (wrapped instanceof c_2)) {
                // The one-ordinal step relies on each paired state being declared next to its
                // counterpart in y8.a_2. Reordering that enum breaks the mapping. States with f
                // set pass unchanged.
                if (refreshState3.d && refreshState3.d && !refreshState3.f) {
                    refreshState3 = y8.a_2.values()[refreshState3.ordinal() - 1];
                }
                if (refreshState4.d && refreshState4.d && !refreshState4.f) {
                    refreshState4 = y8.a_2.values()[refreshState4.ordinal() - 1];
                }
            } else if ((this instanceof c_2) && (wrapped instanceof x8.b_2)) {
                if (refreshState3.c && refreshState3.c && !refreshState3.f) {
                    refreshState3 = y8.a_2.values()[refreshState3.ordinal() + 1];
                }
                if (refreshState4.c && refreshState4.c && !refreshState4.f) {
                    refreshState4 = y8.a_2.values()[refreshState4.ordinal() + 1];
                }
            }
            wrapped.c(refreshKernel, refreshState3, refreshState4);
        }
    }

    @Override
    public void d(d_2 refreshKernel, int i, int i2) {
        x8.a_2 wrapped = this.wrappedView;
        if (wrapped != null && wrapped != this) {
            wrapped.d(refreshKernel, i, i2);
        }
    }

    @Override
    public void e(d_2 refreshKernel, int i, int i2) {
        x8.a_2 wrapped = this.wrappedView;
        if (wrapped != null && wrapped != this) {
            wrapped.e(refreshKernel, i, i2);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Two components count as equal when they expose the same view, so a wrapper equals the
        // component it wraps.
        if (super.equals(obj)) {
            return true;
        }
        if (obj instanceof x8.a_2) {
            return getView() == ((x8.a_2) obj).getView();
        }
        return false;
    }

    @Override
    public int f(d_2 refreshKernel, boolean z) {
        x8.a_2 wrapped = this.wrappedView;
        if (wrapped == null || wrapped == this) {
            // 0 is returned when there is nothing to forward to.
            return 0;
        }
        return wrapped.f(refreshKernel, z);
    }

    public final boolean hasNestedWrapper() {
        x8.a_2 wrapped = this.wrappedView;
        return wrapped != null && wrapped != this && ((RefreshWrapperLayout) wrapped).hasNestedWrapper();
    }

    @Override
    public y8.b_2 getSpinnerStyle() {
        // The first resolved style is cached, so later changes to the wrapped component or to the
        // content's params are not picked up.
        y8.b_2 spinnerStyle = this.spinnerStyle;
        if (spinnerStyle != null) {
            return spinnerStyle;
        }
        x8.a_2 wrapped = this.wrappedView;
        if (wrapped != null && wrapped != this) {
            return wrapped.getSpinnerStyle();
        }
        View view = this.contentView;
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof k_2) {
                y8.b_2 layoutStyle = ((k_2) layoutParams).b;
                // The k_2 style is cached even when null, and the search then continues below.
                this.spinnerStyle = layoutStyle;
                if (layoutStyle != null) {
                    return layoutStyle;
                }
            }
            // Height 0 or MATCH_PARENT (-1) lets the content stretch, so the first of the first
            // five styles with c set is chosen.
            if (layoutParams != null && (layoutParams.height == 0 || layoutParams.height == -1)) {
                y8.b_2[] styles = y8.b_2.h;
                // Assumes y8.b_2.h holds at least five entries.
                for (int i = 0; i < 5; i++) {
                    y8.b_2 spinnerStyle2 = styles[i];
                    if (spinnerStyle2.c) {
                        this.spinnerStyle = spinnerStyle2;
                        return spinnerStyle2;
                    }
                }
            }
        }
        // The fallback style d is cached as well, so this search runs at most once.
        this.spinnerStyle = y8.b_2.d;
        return y8.b_2.d;
    }

    @Override
    public View getView() {
        View view = this.contentView;
        // Without content, the wrapper itself is the view that is measured and compared in equals.
        return view != null ? view : this;
    }

    public final void onMoving(float f, int i, int i2) {
        x8.a_2 wrapped = this.wrappedView;
        // Here the wrapped component must be a RefreshWrapperLayout, since it is cast to one.
        if (wrapped != null && wrapped != this) {
            ((RefreshWrapperLayout) wrapped).onMoving(f, i, i2);
        }
    }

    public final void onAnimate(boolean z, int i, int i2, int i3, float f) {
        x8.a_2 wrapped = this.wrappedView;
        if (wrapped != null && wrapped != this) {
            ((RefreshWrapperLayout) wrapped).onAnimate(z, i, i2, i3, f);
        }
    }

    @Override
    public void setPrimaryColors(int... iArr) {
        x8.a_2 wrapped = this.wrappedView;
        // Colours reach only a wrapped component; this layout does not apply them itself.
        if (wrapped != null && wrapped != this) {
            wrapped.setPrimaryColors(iArr);
        }
    }
}
