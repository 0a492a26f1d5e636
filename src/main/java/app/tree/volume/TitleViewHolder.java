/*
 * Looks up the chapter row's views once, at creation, so binding needs no further searches. A
 * field is null when the inflated layout has no view with its id.
 */
package app.tree.volume;

import android.view.View;
import android.widget.TextView;

import app.tree.NodeViewHolder;

import com.qualeren.telvino.five.R;

/**
 * Chapter row of the chapter tree.
 */
public final class TitleViewHolder extends NodeViewHolder {
    public final TextView title;
    public final View marker;
    public final View extraView;

    public TitleViewHolder(View view) {
        super(view);
        this.title = view.findViewById(R.id.title);
        this.marker = view.findViewById(R.id.marker);
        this.extraView = view.findViewById(R.id.extraView);
    }
}
