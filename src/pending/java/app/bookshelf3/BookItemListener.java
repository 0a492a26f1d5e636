package app.bookshelf3;

import androidx.recyclerview.widget.a2_2;

/**
 * Callbacks for press, release, click and long press on a shelf item.
 */
public interface BookItemListener {
void onItemPressed(a2_2 viewHolder);
void onItemReleased(a2_2 viewHolder);
void onItemClicked(a2_2 viewHolder, int adapterPosition);
void onItemLongPressed(a2_2 viewHolder, int adapterPosition);
}
