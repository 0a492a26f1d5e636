/*
 * Movement method for comment text. On touch down or up it maps the touch point to a text offset
 * and takes the first ClickableSpan there. On release it runs the ClickableSpan stored for that
 * span in the comment view's spanListeners map, not the span's own onClick. A touch down on a span
 * goes to LinkMovementMethod, and a touch off any span clears the selection. Every other action is
 * consumed without work.
 */
package app.reader.ui;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.qualeren.telvino.five.widgets.TCommentTextItemViewJv;

public final class CommentLinkMovement extends LinkMovementMethod {

    public final TCommentTextItemViewJv commentView;

    public CommentLinkMovement(TCommentTextItemViewJv commentView) {
        this.commentView = commentView;
    }

    @Override
    public final boolean onTouchEvent( TextView widget,  Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        // 1 is ACTION_UP and 0 is ACTION_DOWN; moves and cancels skip straight to returning true.
        if (action == 1 || action == 0) {
            int x = (int)event.getX();
            int y = (int)event.getY();
            // Converts view coordinates into layout coordinates by removing padding and adding
            // scroll: a touch at x 120 with 16 left padding and scrollX 0 gives 104.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, (float)x);
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
            if (link.length != 0) {
                ClickableSpan cs = link[0];
                if (action == 1) {
                    // Forward the tap to the listener registered for this span
                    if (this.commentView.spanListeners.containsKey(cs)) {
                        ((ClickableSpan) this.commentView.spanListeners.get(cs)).onClick(widget);
                    }

                    // True is returned even when no listener is mapped, so the span's own onClick
                    // is not reached on release.
                    return true;
                } else {
                    // On touch down the superclass handles the span, which includes selecting its
                    // text range.
                    return super.onTouchEvent(widget, buffer, event);
                }
            } else {
                Selection.removeSelection(buffer);
                return true;
            }
        } else {
            return true;
        }
    }
}
