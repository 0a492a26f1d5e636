/*
 * Mutable holder for one chapter's details: three flags that start false and five text fields that
 * start empty, each read and written through its own getter and setter.
 */
package com.qualeren.telvino.five.ui.source.debug.pages.catalog;

import androidx.core.view.m_2;
import kotlin.jvm.internal.Intrinsics;

public final class PrintChapterInfo {
    public static final int $stable = 8;
    private boolean buy;
    private boolean vip;
    private boolean volume;
    /**
     * Text fields start as empty strings rather than null, so readers get a value even before
     * anything is set.
     */
    private String name = "";
    private String url = "";
    private String words = "";
    private String update = "";
    /**
     * Spelled catlog here, unlike catalog in the detail holder, and its accessors follow this
     * spelling.
     */
    private String catlog = "";

    public final boolean getBuy() {
        return this.buy;
    }

    public final String getCatlog() {
        return this.catlog;
    }

    public final String getName() {
        return this.name;
    }

    public final String getUpdate() {
        return this.update;
    }

    public final String getUrl() {
        return this.url;
    }

    public final boolean getVip() {
        return this.vip;
    }

    public final boolean getVolume() {
        return this.volume;
    }

    public final String getWords() {
        return this.words;
    }

    public final void setBuy(boolean buy) {
        this.buy = buy;
    }

    public final void setCatlog(String catlog) {
        // Like the other text setters, this throws on null, so the field stays non-null at all
        // times.
        Intrinsics.checkNotNullParameter(catlog, "<set-?>");
        this.catlog = catlog;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setUpdate(String update) {
        Intrinsics.checkNotNullParameter(update, "<set-?>");
        this.update = update;
    }

    public final void setUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "<set-?>");
        this.url = url;
    }

    public final void setVip(boolean vip) {
        this.vip = vip;
    }

    public final void setVolume(boolean volume) {
        this.volume = volume;
    }

    public final void setWords(String words) {
        Intrinsics.checkNotNullParameter(words, "<set-?>");
        this.words = words;
    }
}
