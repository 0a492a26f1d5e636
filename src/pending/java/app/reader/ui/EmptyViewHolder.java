package app.reader.ui;

import androidx.recyclerview.widget.a2_2;

/**
 * Built with a null item view, like BaseSearchHolder.
 */
public final class EmptyViewHolder extends a2_2 {
    protected EmptyViewHolder() {
        super(null);
    }
}
