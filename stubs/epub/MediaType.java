package epub;

/**
 * Stand-in for the media type of the EPUB library the app bundled (a fork of epublib, which Maven
 * Central does not serve): a MIME name and the file extensions that carry it. MediaTypes holds the
 * known ones; the reader compares them by identity.
 */
public final class MediaType {
    public final String name;
    public final String defaultExtension;
    public final String[] extensions;

    public MediaType(String name, String defaultExtension, String... extensions) {
        this.name = name;
        this.defaultExtension = defaultExtension;
        this.extensions = extensions;
    }

    @Override
    public String toString() {
        return name;
    }
}
