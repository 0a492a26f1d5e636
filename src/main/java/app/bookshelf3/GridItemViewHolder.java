/*
 * Marks a grid-style book row; the adapter branches on this type.
 */
package app.bookshelf3;

import android.view.View;

public final class GridItemViewHolder extends BookShelfViewHolder {
    protected GridItemViewHolder(View view) {
        super(view);
    }
}
