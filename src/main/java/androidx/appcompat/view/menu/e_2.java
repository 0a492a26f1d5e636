/*
 * Defers rendering an ExpandableTextView's text until the view has been laid out and its width is
 * known.
 */
package androidx.appcompat.view.menu;

import android.view.ViewTreeObserver;

import com.qualeren.telvino.five.widgets.ExpandableTextView;

/**
 * Global layout listener whose work depends on kind. Kind 2 waits for an ExpandableTextView's
 * first layout: it stops listening, then renders the text for the view's expand state, now that
 * the view's width is known.
 */
public final class e_2 implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Object owner;
    public final int kind;

    public e_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        ExpandableTextView view = (ExpandableTextView) this.owner;
        // Removing itself first makes the listener run once. Global layout fires on every later
        // layout pass, and each pass would otherwise set the text again.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ExpandableTextView.setTextDirect(view, ExpandableTextView.getConfiguredText(view), view.bufferType);
    }
}
