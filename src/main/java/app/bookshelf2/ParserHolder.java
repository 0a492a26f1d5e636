/*
 * Gives every implementer one shared EpubParser, created when the interface initializes.
 */
package app.bookshelf2;

public interface ParserHolder {
    EpubParser parser = new EpubParser();
}
