/*
 * Captures the arguments of a CommentScreensKt.CommentDialog call so it can be made again with a
 * new composer. J unboxes and discards its second argument, which throws on null, and returns
 * ta.m_2.a.
 */
package app.comment2;

public final class CommentLoadingContent extends fb.k_2 implements eb.e_2 {
    public final boolean $visible;
    public final y6.a_2 $colors;
    public final LoadCommentInfo $info;
    public final eb.a_2 $onRetry;
    public final int $$changed;

    public CommentLoadingContent(boolean visible, y6.a_2 colors, LoadCommentInfo info, eb.a_2 onRetry, int changed) {
        super(2);
        this.$visible = visible;
        this.$colors = colors;
        this.$info = info;
        this.$onRetry = onRetry;
        this.$$changed = changed;
    }

    @Override
    public final Object J(Object obj, Object obj2) {
        e0.j_2 composer = (e0.j_2) obj;
        ((Number) obj2).intValue();
        // The stored changed flags are ORed with 1, so bit 0 is always set on this call: a stored
        // 4 arrives as 5.
        CommentScreensKt.CommentDialog(this.$visible, this.$colors, this.$info, this.$onRetry, composer, this.$$changed | 1);
        return ta.m_2.a;
    }
}
