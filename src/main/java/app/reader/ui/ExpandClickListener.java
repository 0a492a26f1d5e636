/*
 * Click listener that switches an ExpandableTextView between its expanded and shrunk states
 * through toggleExpandState. ExpandableSpan looks for this class so that a single tap does not
 * toggle twice.
 */
package app.reader.ui;

import android.view.View;

import com.qualeren.telvino.five.widgets.ExpandableTextView;

public final class ExpandClickListener implements android.view.View.OnClickListener {
    public final ExpandableTextView textView;

    public ExpandClickListener(ExpandableTextView textView) {
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        ExpandableTextView.toggleExpandState(this.textView);
    }
}
