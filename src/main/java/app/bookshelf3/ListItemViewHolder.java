/*
 * Marks a list-style book row; the adapter formats its progress differently.
 */
package app.bookshelf3;

import android.view.View;

public final class ListItemViewHolder extends BookShelfViewHolder {
protected ListItemViewHolder(View view) {
super(view);
}
}
