/*
 * Immutable value object holding what a comment load needs: host, book, chapter, comment id,
 * paragraph and count. The equals, hashCode and toString methods use all six fields.
 */
package app.comment2;

import androidx.core.view.m_2;
import kotlin.jvm.internal.Intrinsics;

import o.i_2;

public final class LoadCommentInfo {
    public final String bookId;
    public final String chapterId;
    public final int count;
    public final String commentId;
    public final String host;
    public final int paragraph;

    /**
     * Only host and bookId are checked for null, so chapterId and commentId may be null; paragraph
     * and count are stored as given, with no range check.
     */
    public LoadCommentInfo(String host, String bookId, String chapterId, String commentId, int paragraph, int count) {
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(bookId, "bookId");
        this.host = host;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.commentId = commentId;
        this.paragraph = paragraph;
        this.count = count;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadCommentInfo)) {
            return false;
        }
        LoadCommentInfo loadCommentInfo = (LoadCommentInfo) obj;
        if (!Intrinsics.areEqual(this.host, loadCommentInfo.host)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bookId, loadCommentInfo.bookId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.chapterId, loadCommentInfo.chapterId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.commentId, loadCommentInfo.commentId)) {
            return false;
        }
        if (this.paragraph != loadCommentInfo.paragraph) {
            return false;
        }
        return this.count == loadCommentInfo.count;
    }

    @Override
    public final int hashCode() {
        // host is non-null after construction, so calling hashCode on it directly cannot throw.
        int iN = this.host.hashCode() * 31;
        int i = com.google.common.base.a_2.n(this.bookId, iN, 31);
        int i2 = com.google.common.base.a_2.n(this.chapterId, i, 31);
        int i3 = com.google.common.base.a_2.n(this.commentId, i2, 31);
        int i4 = i_2.d(this.paragraph, i3, 31);
        return Integer.hashCode(this.count) + i4;
    }

    @Override
    public final String toString() {
        // Appends each name=value pair in declaration order; a null chapterId or commentId prints
        // as null, because StringBuilder.append writes that text for a null String.
        StringBuilder sb = new StringBuilder("LoadCommentInfo(host=");
        sb.append(this.host);
        sb.append(", bookId=");
        sb.append(this.bookId);
        sb.append(", chapterId=");
        sb.append(this.chapterId);
        sb.append(", commentId=");
        sb.append(this.commentId);
        sb.append(", paragraph=");
        sb.append(this.paragraph);
        sb.append(", count=");
        return i_2.f(sb, this.count, ')');
    }
}
