/*
 * Immutable per-char record with its hit rectangle. The constructor copies startsParagraph into
 * selectable, so the two always hold the same value for whichever code reads them.
 */
package app.reader2;

import android.graphics.RectF;

/**
 * One drawn char of a page with its hit box, in drawing order.
 */
public final class TextLine {
    public final String text;
    public final boolean startsParagraph;
    /** The same flag under the name the selection code reads: a paragraph starts here. */
    public final boolean selectable;
    public final RectF bounds;

    public TextLine(String text, boolean startsParagraph, RectF bounds) {
        this.text = text;
        this.startsParagraph = startsParagraph;
        this.selectable = startsParagraph;
        this.bounds = bounds;
    }
}
