/*
 * Mutable holder for one book's detail record: twelve text fields and a tag list, all starting
 * empty, each with a getter and a setter. Every setter rejects null, so a reader never has to
 * check any field for null.
 */
package com.qualeren.telvino.five.ui.source.debug.pages.detail;

import androidx.core.view.m_2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PrintDetailInfo {
    public static final int $stable = 8;
    /**
     * Every text field starts as an empty string, so a fresh object reads as blank rather than
     * null.
     */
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
     * The tag list is a fresh, empty ArrayList for each instance, so instances share a list only
     * if setTags hands the same one to both.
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

    /**
     * Returns the held list itself, so a caller adding or removing tags changes this object's
     * tags.
     */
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
        // Throws for a null argument before the field is touched, so a failed call leaves the old
        // value in place; the other setters behave the same way.
        Intrinsics.checkNotNullParameter(author, "<set-?>");
        this.author = author;
    }

    public final void setBookId(String bookId) {
        Intrinsics.checkNotNullParameter(bookId, "<set-?>");
        this.bookId = bookId;
    }

    public final void setCatalog(String catalog) {
        Intrinsics.checkNotNullParameter(catalog, "<set-?>");
        this.catalog = catalog;
    }

    public final void setCategory(String category) {
        Intrinsics.checkNotNullParameter(category, "<set-?>");
        this.category = category;
    }

    public final void setCover(String cover) {
        Intrinsics.checkNotNullParameter(cover, "<set-?>");
        this.cover = cover;
    }

    public final void setHost(String host) {
        Intrinsics.checkNotNullParameter(host, "<set-?>");
        this.host = host;
    }

    public final void setLastChapter(String lastChapter) {
        Intrinsics.checkNotNullParameter(lastChapter, "<set-?>");
        this.lastChapter = lastChapter;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setStatus(String status) {
        Intrinsics.checkNotNullParameter(status, "<set-?>");
        this.status = status;
    }

    public final void setSummary(String summary) {
        Intrinsics.checkNotNullParameter(summary, "<set-?>");
        this.summary = summary;
    }

    public final void setTags(ArrayList<String> tags) {
        Intrinsics.checkNotNullParameter(tags, "<set-?>");
        // Keeps the given list by reference, so later changes the caller makes to it show up
        // through getTags.
        this.tags = tags;
    }

    public final void setUpdate(String update) {
        Intrinsics.checkNotNullParameter(update, "<set-?>");
        this.update = update;
    }

    public final void setWords(String words) {
        Intrinsics.checkNotNullParameter(words, "<set-?>");
        this.words = words;
    }
}
