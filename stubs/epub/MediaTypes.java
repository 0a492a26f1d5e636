package epub;

import java.util.Locale;

/**
 * Stand-in for the EPUB library's media type service: the media types an EPUB holds, found by file
 * name or by MIME name.
 */
public final class MediaTypes {
    /** XHTML, the chapter documents (the reader reads them as UTF-8). */
    public static final MediaType TEXT = new MediaType("application/xhtml+xml", ".xhtml", ".xhtml", ".html", ".htm");
    public static final MediaType EPUB = new MediaType("application/epub+zip", ".epub", ".epub");
    public static final MediaType NCX = new MediaType("application/x-dtbncx+xml", ".ncx", ".ncx");
    public static final MediaType JAVASCRIPT = new MediaType("text/javascript", ".js", ".js");
    public static final MediaType CSS = new MediaType("text/css", ".css", ".css");
    public static final MediaType JPG = new MediaType("image/jpeg", ".jpg", ".jpg", ".jpeg");
    public static final MediaType PNG = new MediaType("image/png", ".png", ".png");
    public static final MediaType GIF = new MediaType("image/gif", ".gif", ".gif");
    public static final MediaType SVG = new MediaType("image/svg+xml", ".svg", ".svg");
    public static final MediaType TTF = new MediaType("application/x-truetype-font", ".ttf", ".ttf");
    public static final MediaType OPENTYPE = new MediaType("application/vnd.ms-opentype", ".otf", ".otf");
    public static final MediaType WOFF = new MediaType("application/font-woff", ".woff", ".woff");
    public static final MediaType MP3 = new MediaType("audio/mpeg", ".mp3", ".mp3");
    public static final MediaType MP4 = new MediaType("video/mp4", ".mp4", ".mp4");
    public static final MediaType OGG = new MediaType("audio/ogg", ".ogg", ".ogg");
    public static final MediaType SMIL = new MediaType("application/smil+xml", ".smil", ".smil");

    public static final MediaType[] ALL = {TEXT, EPUB, NCX, JAVASCRIPT, CSS, JPG, PNG, GIF, SVG, TTF, OPENTYPE,
            WOFF, MP3, MP4, OGG, SMIL};

    /** Images, fonts, audio and video are read from the archive only when asked for. */
    public static final MediaType[] LAZY_LOAD_TYPES = {JPG, PNG, GIF, TTF, OPENTYPE, WOFF, MP3, MP4, OGG};

    private MediaTypes() {
    }

    /** The media type of a file name by its extension (any letter case); null when unknown. */
    public static MediaType determineMediaType(String fileName) {
        if (fileName == null) {
            return null;
        }
        String lower = fileName.toLowerCase(Locale.ROOT);
        for (MediaType type : ALL) {
            for (String extension : type.extensions) {
                if (lower.endsWith(extension)) {
                    return type;
                }
            }
        }
        return null;
    }

    /** The known media type of this MIME name; null when unknown. */
    public static MediaType getMediaTypeByName(String name) {
        for (MediaType type : ALL) {
            if (type.name.equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }
}
