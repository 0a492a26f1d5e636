package com.qualeren.telvino.five.ui.source.debug.pages.search;

import androidx.core.view.m_2;

import java.util.ArrayList;

/**
 * One search result for the search debug page. It holds key and detail where PrintDetailInfo holds
 * bookId and catalog. Strings start empty and tags starts as an empty list.
 */
public final class PrintSearchInfo {
    public static final int $stable = 8;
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
     * getTags hands out this list itself, so changes through the result change this object.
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
        // m_2.z is called with the value before each field is assigned.
        m_2.z(author, "<set-?>");
        this.author = author;
    }

    public final void setCategory(String category) {
        m_2.z(category, "<set-?>");
        this.category = category;
    }

    public final void setCover(String cover) {
        m_2.z(cover, "<set-?>");
        this.cover = cover;
    }

    public final void setDetail(String detail) {
        m_2.z(detail, "<set-?>");
        this.detail = detail;
    }

    public final void setHost(String host) {
        m_2.z(host, "<set-?>");
        this.host = host;
    }

    public final void setKey(String key) {
        m_2.z(key, "<set-?>");
        this.key = key;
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
     * The caller's list is kept without a copy. Both sides then share one list.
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
