/*
 * Holds an image's URL and alt text, both fixed at construction, as the target of a page click.
 */
package app.reader2;

/**
 * Click target of an image: its URL and alt text.
 */
public final class BookSearcher implements ClickTarget {
    public final String url;
    public final String source;

    public BookSearcher(String url, String source) {
        this.url = url;
        this.source = source;
    }
}
