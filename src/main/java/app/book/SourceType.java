package app.book;

/**
 * Category of a BookApi source, stored in its sourceType field.
 */
public enum SourceType {
    BOOK, COVER, SYNC_API, SHARE_API, TTS_API, TRANSLATE_API, COMIC;

    /** The names the URL import's click handler gives the types it stores. */
    public static final SourceType BOOK_SOURCE = BOOK;
    public static final SourceType TEXT_AUDIO = TTS_API;
    public static final SourceType BOOK_CACHE = SHARE_API;
    public static final SourceType COMIC_CACHE = SYNC_API;
}
