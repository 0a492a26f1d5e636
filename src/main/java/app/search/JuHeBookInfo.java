/*
 * Value object for one group of merged search results. SearchResultAdapter builds one per distinct
 * result key, keeps it in its group list and differ, and appends each matching result to books.
 * Index 0 of books is a placeholder that collects merged fields. Equality and hashing cover all
 * five fields, books included, so both change each time a result is appended.
 */
package app.search;

import kotlin.jvm.internal.Intrinsics;

import app.book.BookType;

import java.util.ArrayList;

public final class JuHeBookInfo {
    public final String name;
    public final String author;
    public final double sort;
    public final BookType type;
    /**
     * Raw list; SearchResultAdapter stores TSearchInfo entries in it.
     */
    public final ArrayList books;

    public JuHeBookInfo(String name, String author, double sort, BookType type, ArrayList books) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(author, "author");
        Intrinsics.checkNotNullParameter(type, "type");
        this.name = name;
        this.author = author;
        this.sort = sort;
        this.type = type;
        this.books = books;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof JuHeBookInfo)) {
            return false;
        } else {
            final JuHeBookInfo info = (JuHeBookInfo)other;
            if (!Intrinsics.areEqual(this.name, info.name)) {
                return false;
            } else if (!Intrinsics.areEqual(this.author, info.author)) {
                return false;
            } else if (Double.compare(this.sort, info.sort) != 0) {
                return false;
            } else if (this.type != info.type) {
                return false;
            } else if (!Intrinsics.areEqual(this.books, info.books)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Combines the same fields that equals checks, so equal objects hash alike; the value
        // shifts whenever books gains an entry.
        return (((com.google.common.base.a_2.n(this.author, this.name.hashCode() * 31, 31) + Double.hashCode(this.sort)) * 31 + this.type.hashCode()) * 31) + this.books.hashCode();
    }

    @Override
    public final String toString() {
        return "JuHeBookInfo(name=" + this.name + ", author=" + this.author + ", sort=" + this.sort + ", type=" + this.type + ", books=" + this.books + ')';
    }
}
