/*
 * Marks a list-style group row; adds nothing beyond its base class.
 */
package app.bookshelf3;

import android.view.View;

public final class ListGroupViewHolder extends BookShelfViewHolder {
    protected ListGroupViewHolder(View view) {
        super(view);
    }
}
