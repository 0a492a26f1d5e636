/*
 * Maps a Comment to its boxed hashCode through one shared instance. A null argument fails the
 * not-null check, and an argument that is not a Comment throws ClassCastException.
 */
package app.comment2;

import app.book.Comment;

public final class ChapterKeyMapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final ChapterKeyMapper instance = new ChapterKeyMapper();

    public ChapterKeyMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        Comment comment = (Comment) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(comment, "it");
        return comment.hashCode();
    }
}
