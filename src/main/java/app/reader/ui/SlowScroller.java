/*
 * Both startScroll overloads call the five-argument super method with the duration field, which
 * the constructor sets to 1000 ms. Changing that public field affects only scrolls started
 * afterwards.
 */
package app.reader.ui;

import android.content.Context;
import android.widget.Scroller;

/**
 * Scroller that always uses its own fixed duration.
 */
public final class SlowScroller extends Scroller {

    public int duration ;

    @Override
    public final void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public final void startScroll(int startX, int startY, int dx, int dy, int ignoredDuration) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
    public SlowScroller(Context context) {
        super(context);
        duration = 1000;
    }
}
