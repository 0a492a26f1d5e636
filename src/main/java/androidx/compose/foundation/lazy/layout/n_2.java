/*
 * Answers, for a lazy list, whether items exist past a given interval of item indices in a
 * requested direction. The answer combines the list's orientation, reverseLayout and layout
 * direction: f first rejects directions off the list's axis, then decides whether the direction
 * looks toward index 0 or toward the last item. Looking toward index 0 means a start above 0;
 * looking toward the end goes through j, which compares against the total item count from the list
 * state. The provider is its own modifier-local value.
 */
package androidx.compose.foundation.lazy.layout;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsInfo.Interval;
import androidx.compose.ui.layout.BeyondBoundsLayoutKt;
import androidx.compose.ui.modifier.ModifierLocalProvider;
import androidx.compose.ui.modifier.ProvidableModifierLocal;
import androidx.compose.ui.unit.LayoutDirection;

/**
 * Tells beyond-bounds layout whether more list items lie past the visible interval in a given
 * direction.
 * (Its layout member has a JVM name Java can't declare, so this Java copy provides the
 * checks only; the library's own LazyLayoutBeyondBoundsModifierLocal is what lists use.)
 */
public final class n_2 implements ModifierLocalProvider {
    public static final l_2 j = new l_2();
    public final LazyListState c;
    public final LazyLayoutBeyondBoundsInfo d;
    public final boolean f;
    public final LayoutDirection g;
    public final Orientation i;

    public n_2(LazyListState state, LazyLayoutBeyondBoundsInfo itemsProvider, boolean reverseLayout, LayoutDirection layoutDirection, Orientation orientation) {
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
        // Example: with 10 items, an interval ending at 8 gives true; one ending at 9, the last
        // index, gives false.
        return interval.getEnd() < modifierLocal.c.getLayoutInfo().getTotalItemsCount() - 1;
    }

    // Whether more items exist beyond the interval in the given layout direction.
    public final boolean f(Interval interval, int direction) {
        // A direction on the wrong axis reports no more content instead of failing: 5 and 6 give
        // false for horizontal lists, 3 and 4 for vertical ones. Any code outside 1 to 6 throws.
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
        // 1 and 2 ignore reverseLayout and layout direction: 1 always looks toward index 0, 2
        // always toward the end.
        if (direction == 1) {
            return interval.getStart() > 0;
        }
        if (direction == 2) {
            return j(interval, this);
        }
        // For 5 and 6, reverseLayout swaps which one looks toward index 0: unreversed it is 5,
        // reversed it is 6.
        if (direction == 5) {
            if (!this.f) {
                return interval.getStart() > 0;
            }
        } else if (direction == 6) {
            if (this.f) {
                return interval.getStart() > 0;
            }
        } else if (direction == 3) {
            // For 3 and 4, the layout direction also counts. With ordinal 0 and no reversal, 3
            // looks toward index 0; ordinal 1 flips this, and reverseLayout flips it again.
            int ordinal = this.g.ordinal();
            if (ordinal == 0) {
                if (!this.f) {
                    return interval.getStart() > 0;
                }
            } else if (ordinal == 1) {
                if (this.f) {
                    return interval.getStart() > 0;
                }
            } else {
                throw new kotlin.NoWhenBranchMatchedException();
            }
        } else if (direction == 4) {
            int ordinal = this.g.ordinal();
            if (ordinal == 0) {
                if (this.f) {
                    return interval.getStart() > 0;
                }
            } else if (ordinal == 1) {
                if (!this.f) {
                    return interval.getStart() > 0;
                }
            } else {
                throw new kotlin.NoWhenBranchMatchedException();
            }
        } else {
            throw new IllegalStateException("Lazy list does not support beyond bounds layout for the specified direction".toString());
        }
        // Each case that did not return above looks toward the end of the list.
        return j(interval, this);
    }

    @Override
    public final ProvidableModifierLocal getKey() {
        return BeyondBoundsLayoutKt.getModifierLocalBeyondBoundsLayout();
    }

    @Override
    public final Object getValue() {
        // The provider itself is the value consumers read under the key from getKey.
        return this;
    }
}
