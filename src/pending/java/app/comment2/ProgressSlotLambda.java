/*
 * Holds every argument of one r2.i_2.a call: sizes, durations, progress, elapsed time, title,
 * click and long-click callbacks, and two flag ints. The call can then be repeated with only a new
 * composer. J casts its first argument to e0.j_2, unboxes and discards the second (a null throws),
 * and returns ta.m_2.a.
 */
package app.comment2;

public final class ProgressSlotLambda extends fb.k_2 implements eb.e_2 {
    public final long $totalSize;
    public final long $totalDuration;
    public final long $remaining;
    public final float $progress;
    public final long $elapsed;
    public final String $title;
    public final eb.a_2 $onClick;
    public final eb.a_2 $onLongClick;
    public final int $$changed;
    public final int $$default;

    public ProgressSlotLambda(long totalSize, long totalDuration, long remaining, float progress, long elapsed, String title, eb.a_2 onClick, eb.a_2 onLongClick, int changed, int defaults) {
        super(2);
        this.$totalSize = totalSize;
        this.$totalDuration = totalDuration;
        this.$remaining = remaining;
        this.$progress = progress;
        this.$elapsed = elapsed;
        this.$title = title;
        this.$onClick = onClick;
        this.$onLongClick = onLongClick;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object J(Object obj, Object obj2) {
        e0.j_2 composer = (e0.j_2) obj;
        ((Number) obj2).intValue();
        // $$changed is ORed with 1 while $$default is passed unchanged; for example, a stored
        // changed of 6 reaches the call as 7.
        r2.i_2.a(this.$totalSize, this.$totalDuration, this.$remaining, this.$progress, this.$elapsed, this.$title, this.$onClick, this.$onLongClick, composer, this.$$changed | 1, this.$$default);
        return ta.m_2.a;
    }
}
