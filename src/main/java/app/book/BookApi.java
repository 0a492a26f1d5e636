package app.book;

import kotlin.jvm.internal.Intrinsics;

import app.search.SearchResult;

import com.qualeren.telvino.five.bookrule.TBookInfo;
import com.qualeren.telvino.five.bookrule.data.TBookContentData;

import kotlin.NotImplementedError;

import java.util.ArrayList;

/**
 * Base for book sources. Every fetch method throws NotImplementedError unless a subclass overrides
 * it.
 */
public class BookApi {

    public String name;
    public String url;
    /**
     * The default of 7200 seconds is two hours.
     */
    public int cacheSeconds = 7200;
    /**
     * No default is set, so this stays null until assigned.
     */
    public SourceType sourceType;

    /**
     * Delegates to the source's search2 with 0 as the first argument.
     */
    public static SearchResult defaultSearch(JsBookSource source, String key) {
        return source.search2(0, key);
    }

    public final String getCover() {
        return this.cover;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getName() {
        return this.name;
    }

    public final String getAuthor() {
        return this.author;
    }

    public final String getIntro() {
        return this.intro;
    }

    public TBookInfo getBookInfo(String str) {
        Intrinsics.checkNotNullParameter(str, "bookid");
        throw new NotImplementedError();
    }

    public ArrayList getChapterList(String str) {
        Intrinsics.checkNotNullParameter(str, "bookId");
        throw new NotImplementedError();
    }

    public TBookContentData getContent(String str) {
        throw new NotImplementedError();
    }

    public SearchResult getDownloadTask(int i10, String str, String str2) {
        throw new NotImplementedError();
    }

    public String getParagraphComment(String str, String str2, String str3, int i10) {
        Intrinsics.checkNotNullParameter(str, "bookId");
        Intrinsics.checkNotNullParameter(str2, "commentId");
        Intrinsics.checkNotNullParameter(str3, "paragraph");
        throw new NotImplementedError();
    }

    public String getReplies(int i10, String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "bookId");
        Intrinsics.checkNotNullParameter(str2, "commentId");
        throw new NotImplementedError();
    }

    public final SourceType getSourceType() {
        return this.sourceType;
    }

    /** The source host (held in author) and the source type, under the names ActionLambda reads. */
    public final String getHost() { return this.author; }

    public final SourceType getType() { return this.sourceType; }

    /** Setters for the two (K: AppDataUtils writes a source read from the database under them). */
    public final void setHost(String host) { this.author = host; }

    public final void setType(SourceType type) { this.sourceType = type; }

    /** The source host under the name BookInfoActivity reads for its cover requests. */
    public final String getHeader() { return this.author; }

    public final String getUrl() {
        return this.url;
    }

    public SearchResult search2(int i10, String str) {
        Intrinsics.checkNotNullParameter(str, "searchKey");
        throw new NotImplementedError();
    }

    public String author;
    public String cover;
    public String intro;
    public String key;
    /**
     * Defaults: enabled starts true, retryCount 5, delayMs 800, priority 0, available false. items
     * starts null.
     */
    public ArrayList items;
    public boolean enabled = true;
    public int retryCount = 5;
    public int delayMs = 800;
    public int priority;
    public boolean available;

    /** Kotlin callers (the import lists) read and write available as `selected`. */
    public final boolean getSelected() {
        return available;
    }

    public final void setSelected(boolean selected) {
        this.available = selected;
    }
}
