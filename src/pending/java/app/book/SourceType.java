package app.book;

/**
 * Category of a BookApi source, stored in its sourceType field.
 */
public enum SourceType {
    BOOK, COVER, SYNC_API, SHARE_API, TTS_API, TRANSLATE_API, COMIC
}
