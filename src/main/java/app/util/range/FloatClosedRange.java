/*
 * Closed float interval from start to end. Any range whose start is not at most its end counts as
 * empty; all empty ranges compare equal and hash to -1. The getters box the primitive bounds.
 */
package app.util.range;

public final class FloatClosedRange {
    public final float end;
    public final float start;

    public FloatClosedRange(float start, float end) {
        this.start = start;
        this.end = end;
    }

    public final Float getEnd() {
        return this.end;
    }

    public final Float getStart() {
        return this.start;
    }

    public final boolean lessThanOrEqual(Float v1, Float v2) {
        // Both arguments are unboxed, so a null throws NullPointerException.
        return v1 <= v2;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof FloatClosedRange) {
            FloatClosedRange range = (FloatClosedRange) other;
            // Empty ranges are all equal
            if (!(this.start <= this.end) && !(range.start <= range.end)) {
                return true;
            }
            // Uses primitive ==, so 0.0f and -0.0f bounds compare equal.
            return this.start == range.start && this.end == range.end;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        float start = this.start;
        float end = this.end;
        return !(start <= end) ? -1 : Float.hashCode(start) * 31 + Float.hashCode(end);
    }

    @Override
    public final String toString() {
        // Produces text such as "1.0..2.5", with the same form for empty ranges.
        return this.start + ".." + this.end;
    }
}
