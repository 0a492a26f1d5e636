/*
 * Handles one long-press kind. For kind 0 it deletes the entry from the database first and then
 * from the adapter, and it consumes the press. Any other kind returns false, so the press is not
 * consumed.
 */
package app.search;

import android.view.View;

import app.core.AppContextHolder;

/**
 * Long press on a search history entry (kind 0): the entry is removed from the searchHistory table
 * and from the list. The view's tag holds its position.
 */
public final class HistoryLongClickListener implements View.OnLongClickListener {
    public final SearchHistoryAdapter adapter;
    public final int kind;

    public HistoryLongClickListener(SearchHistoryAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            case 0: {
                int position = (Integer) view.getTag();
                // A stale or out-of-range tag changes nothing, but the press is still consumed.
                if (position < 0 || position >= adapter.items.size()) {
                    return true;
                }
                String key = String.valueOf(adapter.items.get(position));
                AppContextHolder.getDatabase(view.getContext(), false).getWritableDatabase()
                        .delete("searchHistory", "key=?", new String[]{key});
                adapter.items.remove(position);
                adapter.notifyItemRemoved(position);
                // Rows after the removed one shift up by one. For example, removing position 1
                // from 5 items leaves 4 and rebinds positions 1 to 3.
                adapter.notifyItemRangeChanged(position, adapter.items.size() - position);
                return true;
            }
        }
        return false;
    }
}
