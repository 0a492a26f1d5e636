/*
 * Step-one int progression from first to last inclusive, empty when first exceeds last. All empty
 * ranges compare equal and hash to -1, and EMPTY (1..0) is a shared empty instance.
 */
package app.util.range;

import kotlin.ranges.IntProgression;

public final class IntRange extends IntProgression {
    public static final IntRange EMPTY = new IntRange(1, 0);

    public IntRange(int first, int last) {
        // IntProgression aligns last to the step; with step 1 it stays as given, so 1..0 keeps
        // first 1 and last 0.
        super(first, last, 1);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof IntRange) {
            // Empty ranges are all equal
            if (!this.isEmpty() || !((IntRange) other).isEmpty()) {
                IntProgression range = (IntRange) other;
                if (this.getFirst() != range.getFirst()) {
                    return false;
                }
                if (this.getLast() != range.getLast()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: 2..5 hashes to 2*31+5 = 67; every empty range gives -1, which keeps hashing in
        // step with equals.
        return this.isEmpty() ? -1 : this.getFirst() * 31 + this.getLast();
    }

    @Override
    public final boolean isEmpty() {
        return this.getFirst() > this.getLast();
    }

    @Override
    public final String toString() {
        return this.getFirst() + ".." + this.getLast();
    }
}
