/*
 * Immutable hit region of a page: a rectangle, the chapter it belongs to, a type code and the
 * target it points at. The RectF is stored as given, not copied.
 */
package app.reader2;

import android.graphics.RectF;

/**
 * A clickable area drawn on a page: type 1 image (long press), 3 comment bubble (tap).
 */
public final class ClickArea {
    public final RectF area;
    public final int chapter;
    public final int type;
    public final ClickTarget target;

    public ClickArea(RectF area, int chapter, int type, ClickTarget target) {
        this.area = area;
        this.chapter = chapter;
        this.type = type;
        this.target = target;
    }
}
