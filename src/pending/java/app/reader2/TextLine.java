package app.reader2;

import android.graphics.RectF;

/**
 * One drawn char of a page with its hit box, in drawing order.
 */
public final class TextLine {
    public final String text;
    public final boolean startsParagraph;
    public final RectF bounds;

    public TextLine(String text, boolean startsParagraph, RectF bounds) {
        this.text = text;
        this.startsParagraph = startsParagraph;
        this.bounds = bounds;
    }
}
