/*
 * Holds three strings about a book as found on one source: the host, the book id and the latest
 * chapter text. All three start non-null: host and book id as empty strings, the latest chapter as
 * a fixed Chinese message. Each setter throws on null through Intrinsics.checkNotNullParameter, so
 * the getters never return null.
 */
package com.qualeren.telvino.five.bookrule;

import kotlin.jvm.internal.Intrinsics;

public final class TBookSourceInfo {
    // ==========================fields=================================================

    private String host = "";

    public final String getHost() {
        return this.host;
    }

    public final void setHost(String host) {
        Intrinsics.checkNotNullParameter(host, "<set-?>");
        this.host = host;
    }

    private String bookId = "";

    public final String getBookId() {
        return this.bookId;
    }

    public final void setBookId(String bookId) {
        Intrinsics.checkNotNullParameter(bookId, "<set-?>");
        this.bookId = bookId;
    }

    private String lastChapter = "暂无最新章节";

    public final String getLastChapter() {
        return this.lastChapter;
    }

    public final void setLastChapter(String lastChapter) {
        Intrinsics.checkNotNullParameter(lastChapter, "<set-?>");
        this.lastChapter = lastChapter;
    }

/////************************* static ************************************************************/////
    public static final int $stable = 8;
}
