/*
 * Clickable span for the expand or shrink link of an ExpandableTextView. A click toggles the
 * view's state unless the view's own click listener is an ExpandClickListener. Drawing colors the
 * link according to expandState and adds a background only while pressed is set. SpanTouchHandler
 * sets and clears that flag.
 */
package app.reader.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.qualeren.telvino.five.widgets.ExpandableTextView;

import java.lang.reflect.Field;

public final class ExpandableSpan extends ClickableSpan {
     public final ExpandableTextView textView;
     public boolean pressed;

    public ExpandableSpan(ExpandableTextView textView) {
        this.textView = textView;
    }

    @Override
    public void onClick(View widget) {
        boolean ignore = false;
        // If the view's own click listener is an ExpandClickListener, it toggles the state itself,
        // so skip toggling here to avoid doing it twice.
        if (textView.hasOnClickListeners()) {
            View.OnClickListener listener = null;
            try {
                // View has no public getter for its click listener, so this reads the private
                // mListenerInfo and ListenerInfo.mOnClickListener fields by reflection.
                Field viewId = View.class.getDeclaredField("mListenerInfo");
                Object li = null;
                if (viewId != null) {
                    viewId.setAccessible(true);
                    li = viewId.get(textView);
                }
                Class li_klass = Class.forName("android.view.View$ListenerInfo");
                Field clk = li_klass.getDeclaredField("mOnClickListener");
                // li stays null when the view holds no listener info, and then listener remains
                // null.
                if (clk != null && li != null) {
                    clk.setAccessible(true);
                    listener = (View.OnClickListener) clk.get(li);
                }
            } catch (Exception e) {
                // If reflection fails, listener stays null and the click falls through to toggling
                // here.
                e.printStackTrace();
            }
            if (listener instanceof ExpandClickListener) {
                ignore = true;
            }

        }
        if (!ignore) {
            ExpandableTextView.toggleExpandState(textView);
        }
    }

    @Override
    public final void updateDrawState( TextPaint ds) {
        super.updateDrawState(ds);
        // State 0 uses the expand colors and state 1 the shrink colors; other values keep the
        // paint color set by the superclass.
        switch (this.textView.expandState) {
            case 0:
                ds.setColor(this.textView.expandTextColor);
                // A bgColor of 0 draws no background while the span is not pressed.
                ds.bgColor = this.pressed ? this.textView.expandBackgroundColor : 0;
                break;
            case 1:
                ds.setColor(this.textView.shrinkTextColor);
                ds.bgColor = this.pressed ? this.textView.shrinkBackgroundColor : 0;
                break;
            default:
        }

        // This runs after super.updateDrawState, which turns underlining on, so the link is drawn
        // without an underline.
        ds.setUnderlineText(false);
    }

}
