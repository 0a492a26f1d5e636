/*
 * Marks a grid-style group row; adds nothing beyond its base class.
 */
package app.bookshelf3;

import android.view.View;

public final class GridGroupViewHolder extends BookShelfViewHolder {
    protected GridGroupViewHolder(View view) {
        super(view);
    }
}
