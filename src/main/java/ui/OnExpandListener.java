/*
 * A callback pair; each method receives the view whose state changed.
 */
package ui;

import com.qualeren.telvino.five.widgets.ExpandableTextView;

/**
 * Told when an ExpandableTextView expands or shrinks.
 */
public interface OnExpandListener {
    void onExpand(ExpandableTextView view);

    void onShrink(ExpandableTextView view);
}
