package com.qualeren.telvino.five.ui.source.debug.pages.detail;

import androidx.core.view.m_2;

import java.util.ArrayList;

/**
 * Book fields for the detail debug page. Strings start empty and tags starts as an empty list, so
 * an unset field reads as empty.
 */
public final class PrintDetailInfo {
    public static final int $stable = 8;
    private String host = "";
    private String bookId = "";
    private String name = "";
    private String author = "";
    private String cover = "";
    private String summary = "";
    private String update = "";
    private String lastChapter = "";
    private String category = "";
    private String status = "";
    private String words = "";
    private String catalog = "";
    /**
     * getTags returns this list itself, not a copy. Adding to the result changes this object.
     */
    private ArrayList<String> tags = new ArrayList<>();

    public final String getAuthor() {
        return this.author;
    }

    public final String getBookId() {
        return this.bookId;
    }

    public final String getCatalog() {
        return this.catalog;
    }

    public final String getCategory() {
        return this.category;
    }

    public final String getCover() {
        return this.cover;
    }

    public final String getHost() {
        return this.host;
    }

    public final String getLastChapter() {
        return this.lastChapter;
    }

    public final String getName() {
        return this.name;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getSummary() {
        return this.summary;
    }

    public final ArrayList<String> getTags() {
        return this.tags;
    }

    public final String getUpdate() {
        return this.update;
    }

    public final String getWords() {
        return this.words;
    }

    public final void setAuthor(String author) {
        // As with every setter here, m_2.z is called with the value before the field is assigned.
        m_2.z(author, "<set-?>");
        this.author = author;
    }

    public final void setBookId(String bookId) {
        m_2.z(bookId, "<set-?>");
        this.bookId = bookId;
    }

    public final void setCatalog(String catalog) {
        m_2.z(catalog, "<set-?>");
        this.catalog = catalog;
    }

    public final void setCategory(String category) {
        m_2.z(category, "<set-?>");
        this.category = category;
    }

    public final void setCover(String cover) {
        m_2.z(cover, "<set-?>");
        this.cover = cover;
    }

    public final void setHost(String host) {
        m_2.z(host, "<set-?>");
        this.host = host;
    }

    public final void setLastChapter(String lastChapter) {
        m_2.z(lastChapter, "<set-?>");
        this.lastChapter = lastChapter;
    }

    public final void setName(String name) {
        m_2.z(name, "<set-?>");
        this.name = name;
    }

    public final void setStatus(String status) {
        m_2.z(status, "<set-?>");
        this.status = status;
    }

    public final void setSummary(String summary) {
        m_2.z(summary, "<set-?>");
        this.summary = summary;
    }

    /**
     * The caller's list is kept as is. Later changes to it by the caller show up here.
     */
    public final void setTags(ArrayList<String> tags) {
        m_2.z(tags, "<set-?>");
        this.tags = tags;
    }

    public final void setUpdate(String update) {
        m_2.z(update, "<set-?>");
        this.update = update;
    }

    public final void setWords(String words) {
        m_2.z(words, "<set-?>");
        this.words = words;
    }
}
