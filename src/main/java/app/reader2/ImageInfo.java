/*
 * Immutable box of one image line. TextLayoutUtils.paginate builds it with the full text width and
 * a height of min(three quarters of the width, half the page height).
 */
package app.reader2;

/**
 * An image paragraph: its URL (the cache and loader key), alt text and the box it is drawn in.
 */
public final class ImageInfo {
    public final String key;
    public final String source;
    public final float width;
    public final float height;

    public ImageInfo(String key, String source, float width, float height) {
        this.key = key;
        this.source = source;
        this.width = width;
        this.height = height;
    }
}
