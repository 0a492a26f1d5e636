/*
 * Mutable holder for one search result: twelve text fields and a tag list, all starting empty,
 * each with a getter and a setter. It matches the detail holder, except that it carries a search
 * key and a detail field where that one has a book id and catalog.
 */
package com.qualeren.telvino.five.ui.source.debug.pages.search;

import androidx.core.view.m_2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PrintSearchInfo {
    public static final int $stable = 8;
    /**
     * All text fields default to empty strings, so unset values read as blank text, never null.
     */
    private String key = "";
    private String host = "";
    private String detail = "";
    private String name = "";
    private String author = "";
    private String cover = "";
    private String summary = "";
    private String update = "";
    private String lastChapter = "";
    private String category = "";
    private String status = "";
    private String words = "";
    /**
     * Each instance gets its own empty list when it is constructed.
     */
    private ArrayList<String> tags = new ArrayList<>();

    public final String getAuthor() {
        return this.author;
    }

    public final String getCategory() {
        return this.category;
    }

    public final String getCover() {
        return this.cover;
    }

    public final String getDetail() {
        return this.detail;
    }

    public final String getHost() {
        return this.host;
    }

    public final String getKey() {
        return this.key;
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
     * Hands out the held list itself, not a copy, so edits through it change this result's tags.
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
        Intrinsics.checkNotNullParameter(author, "<set-?>");
        this.author = author;
    }

    public final void setCategory(String category) {
        Intrinsics.checkNotNullParameter(category, "<set-?>");
        this.category = category;
    }

    public final void setCover(String cover) {
        Intrinsics.checkNotNullParameter(cover, "<set-?>");
        this.cover = cover;
    }

    public final void setDetail(String detail) {
        Intrinsics.checkNotNullParameter(detail, "<set-?>");
        this.detail = detail;
    }

    public final void setHost(String host) {
        Intrinsics.checkNotNullParameter(host, "<set-?>");
        this.host = host;
    }

    public final void setKey(String key) {
        // Throws on null before assigning, so the old key stays if the call fails; every text
        // setter here works the same way.
        Intrinsics.checkNotNullParameter(key, "<set-?>");
        this.key = key;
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
        // Stores the caller's list by reference, so the caller and this object then share one
        // list.
        Intrinsics.checkNotNullParameter(tags, "<set-?>");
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
