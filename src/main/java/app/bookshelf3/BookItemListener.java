/*
 * Callbacks for shelf row touches: press and release, plus click and long press carrying the
 * adapter position.
 */
package app.bookshelf3;

import androidx.recyclerview.widget.RecyclerView;

public interface BookItemListener {
void onItemPressed(RecyclerView.ViewHolder viewHolder);
void onItemReleased(RecyclerView.ViewHolder viewHolder);
void onItemClicked(RecyclerView.ViewHolder viewHolder, int adapterPosition);
void onItemLongPressed(RecyclerView.ViewHolder viewHolder, int adapterPosition);
}
