/*
 * Lists the formats that book and search results can be tagged with.
 */
package app.book;

public enum BookType {
    TXT,
    PDF,
    EPUB,
    COMIC
}
