/*
 * On touch down it finds the ExpandableSpan under the finger, marks it pressed and selects its
 * text range. A move onto another span or off all spans unpresses it and clears the selection. Up
 * or cancel unpresses the active span, passes the event to LinkMovementMethod only if a span was
 * still active, then clears the selection. Every event returns true, so the TextView consumes all
 * touches.
 */
package app.reader.ui;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Tracks the touched ExpandableSpan and keeps it highlighted while pressed.
 */
public final class SpanTouchHandler extends LinkMovementMethod {

     public ExpandableSpan activeSpan;

    /**
     * Converts the touch into layout coordinates (y 40 with top padding 10 and scrollY 100 gives
     * 130), maps it to a character offset, and returns the first ExpandableSpan covering that
     * offset or null.
     */
    public static ExpandableSpan findSpan( TextView widget, final Spannable buffer, final MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();
        x += widget.getScrollX();
        y += widget.getScrollY();
        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, (float) x);
        ExpandableSpan[] spans = buffer.getSpans(off, off, ExpandableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }

    @Override
    public final boolean onTouchEvent( TextView widget,  final Spannable buffer, final MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activeSpan = findSpan(widget, buffer, event);
            if (activeSpan != null) {
                activeSpan.pressed = true;
                Selection.setSelection(buffer,
                        buffer.getSpanStart(activeSpan),
                        buffer.getSpanEnd(activeSpan));
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            ExpandableSpan span = findSpan(widget, buffer, event);
            // A move without an earlier press on a span does nothing, because activeSpan is null.
            if (activeSpan != null && span != activeSpan) {
                activeSpan.pressed = false;
                activeSpan = null;
                Selection.removeSelection(buffer);
            }
        } else {
            if (activeSpan != null) {
                activeSpan.pressed = false;
                activeSpan = null;
                // On release the superclass runs onClick of the span under the finger, so
                // ExpandableSpan.onClick fires only if the touch stayed on the span.
                super.onTouchEvent(widget, buffer, event);
            }
            Selection.removeSelection(buffer);
        }
        return true;
    }
}
