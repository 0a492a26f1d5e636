package androidx.compose.foundation.lazy.layout;

import gestures.Orientation;
import lazylist.Interval;
import lazylist.ItemsProvider;
import lazylist.ListState;
import modifier.BeyondBoundsKeys;
import modifier.BeyondBoundsLayout;
import modifierlocal.ModifierLocal;
import modifierlocal.ModifierLocalProvider;
import units.LayoutDirection;

/**
 * Tells beyond-bounds layout whether more list items lie past the visible interval in a given
 * direction.
 */
public final class n_2 implements ModifierLocalProvider, BeyondBoundsLayout {
    public static final l_2 j = new l_2();
    public final ListState c;
    public final ItemsProvider d;
    public final boolean f;
    public final LayoutDirection g;
    public final Orientation i;

    public n_2(ListState state, ItemsProvider itemsProvider, boolean reverseLayout, LayoutDirection layoutDirection, Orientation orientation) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutDirection, "layoutDirection");
        this.c = state;
        this.d = itemsProvider;
        this.f = reverseLayout;
        this.g = layoutDirection;
        this.i = orientation;
    }

    // True when items remain after the end of the interval.
    public static final boolean j(Interval interval, n_2 modifierLocal) {
        return interval.end < modifierLocal.c.layoutInfoState.current().totalItemsCount() - 1;
    }

    // Whether more items exist beyond the interval in the given layout direction.
    public final boolean f(Interval interval, int direction) {
        if (direction == 5 || direction == 6) {
            if (this.i == Orientation.Horizontal) {
                return false;
            }
        } else if (direction == 3 || direction == 4) {
            if (this.i == Orientation.Vertical) {
                return false;
            }
        } else if (direction != 1 && direction != 2) {
            throw new IllegalStateException("Lazy list does not support beyond bounds layout for the specified direction".toString());
        }
        if (direction == 1) {
            return interval.start > 0;
        }
        if (direction == 2) {
            return j(interval, this);
        }
        // Reverse layout swaps which of 5 and 6 looks before the start.
        if (direction == 5) {
            if (!this.f) {
                return interval.start > 0;
            }
        } else if (direction == 6) {
            if (this.f) {
                return interval.start > 0;
            }
        } else if (direction == 3) {
            // For 3 and 4, layout direction ordinal 1 flips the sense as well. Any other ordinal
            // throws.
            int ordinal = this.g.ordinal();
            if (ordinal == 0) {
                if (!this.f) {
                    return interval.start > 0;
                }
            } else if (ordinal == 1) {
                if (this.f) {
                    return interval.start > 0;
                }
            } else {
                throw new androidx.fragment.app.x_2();
            }
        } else if (direction == 4) {
            int ordinal = this.g.ordinal();
            if (ordinal == 0) {
                if (this.f) {
                    return interval.start > 0;
                }
            } else if (ordinal == 1) {
                if (!this.f) {
                    return interval.start > 0;
                }
            } else {
                throw new androidx.fragment.app.x_2();
            }
        } else {
            throw new IllegalStateException("Lazy list does not support beyond bounds layout for the specified direction".toString());
        }
        return j(interval, this);
    }

    @Override
    public final ModifierLocal getKey() {
        return BeyondBoundsKeys.KEY;
    }

    @Override
    public final Object getValue() {
        return this;
    }
}
