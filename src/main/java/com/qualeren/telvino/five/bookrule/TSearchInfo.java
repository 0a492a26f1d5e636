/*
 * Carries one book search result as a Parcelable. writeToParcel writes eleven of the string fields
 * in a fixed order, and the TSearchInfoCreator in CREATOR has to read them back in that same
 * order. format, results and localId are not written, so they do not survive a parcel round trip.
 * title, author, url, latestChapter and localId start as empty strings; the other string fields
 * start as null.
 */
package com.qualeren.telvino.five.bookrule;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import app.book.BookType;
import app.book.TSearchInfoCreator;

import java.util.ArrayList;

public final class TSearchInfo implements Parcelable {
    // ==========================fields=================================================

    public BookType format = BookType.TXT;

    public String title = "";

    public String author = "";

    public String url = "";

    public String id;

    public String tags;

    public String status;

    public ArrayList results;

    public String updateTime;

    public String latestChapter = "";

    public String source;

    public String localId = "";

    public final String getUrl() {
        return this.url;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getId() {
        return this.id;
    }

    public final String getTags() {
        return this.tags;
    }

    public final String getIntro() {
        return this.intro;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getAuthor() {
        return this.author;
    }

    public final String getLatestChapter() {
        return this.latestChapter;
    }

    public String cover;

    public final String getCover() {
        return this.cover;
    }

    public String intro;

    public final ArrayList getResults() {
        return this.results;
    }

    public final String getUpdateTime() {
        return this.updateTime;
    }

    public final String getSource() {
        return this.source;
    }

    // ==========================override=================================================

    @Override
    public final int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The parcel is the only input checked; a null field is written as a null string rather
        // than rejected.
        Intrinsics.checkNotNullParameter(dest, "parcel");
        dest.writeString(this.title);
        dest.writeString(this.author);
        dest.writeString(this.url);
        dest.writeString(this.id);
        dest.writeString(this.cover);
        dest.writeString(this.intro);
        dest.writeString(this.tags);
        dest.writeString(this.status);
        dest.writeString(this.source);
        dest.writeString(this.updateTime);
        dest.writeString(this.latestChapter);
    }

    public static final TSearchInfoCreator CREATOR = new TSearchInfoCreator();

    // The JSON-key names BookInfoActivity reads (the writers' map in shared.md: name -> author, ...).
    public final String getName() { return this.author; }

    /**
     * Some of these getters share one field: getBookId and getDetail both return title, and
     * getWordCount and getWords both return source. Assigning title or source therefore changes
     * two getters at once.
     */
    public final String getHost() { return this.latestChapter; }

    public final String getBookId() { return this.title; }

    public final String getCategory() { return this.id; }

    public final String getWordCount() { return this.source; }

    public final String getUpdate() { return this.updateTime; }

    public final String getLastChapter() { return this.status; }

    public final String getDetail() { return this.title; }

    public final String getSummary() { return this.intro; }

    public final String getWords() { return this.source; }
}
