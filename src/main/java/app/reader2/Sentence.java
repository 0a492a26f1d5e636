/*
 * The text is copied into a mutable StringBuilder, while id, image and hasComment stay at 0, null
 * and false until the paginator sets them. Every line of one paragraph shares its id.
 */
package app.reader2;

/**
 * One line of a page. A line opening a paragraph starts with "\n" followed by the indent spaces,
 * and the line closing it ends with "\r"; drawPage draws neither char. An image paragraph is a
 * line with an image and no text.
 */
public final class Sentence {
    public final StringBuilder text;

    /** Paragraph id within the chapter (the key of its comments and of playback). */
    public int id;

    public ImageInfo image;

    /** The last line of its paragraph, where the comment bubble goes. */
    public boolean hasComment;

    public Sentence(String text) {
        this.text = new StringBuilder(text);
    }
}
