package com.qualeren.telvino.five.bookrule;

import androidx.core.view.m_2;

/**
 * Until a setter runs, host and bookId read as empty strings and lastChapter as a placeholder
 * text, so getters never return null for a fresh instance.
 */
public final class TBookSourceInfo {
    // ==========================fields=================================================

    private String host = "";

    public final String getHost() {
        return this.host;
    }

    public final void setHost(String host) {
        m_2.z(host, "<set-?>");
        this.host = host;
    }

    private String bookId = "";

    public final String getBookId() {
        return this.bookId;
    }

    public final void setBookId(String bookId) {
        m_2.z(bookId, "<set-?>");
        this.bookId = bookId;
    }

    private String lastChapter = "暂无最新章节";

    public final String getLastChapter() {
        return this.lastChapter;
    }

    public final void setLastChapter(String lastChapter) {
        m_2.z(lastChapter, "<set-?>");
        this.lastChapter = lastChapter;
    }

/////************************* static ************************************************************/////
    public static final int $stable = 8;
}
