/*
 * Does nothing when the list changes; the differ still swaps and diffs the list on its own,
 * independent of this callback.
 */
package app.search;

import androidx.recyclerview.widget.AsyncListDiffer;

import java.util.List;

/**
 * The list listener the search result differ is built with. It captures nothing, so a swap of the
 * result list asks nothing more of it.
 */
public final class ResultListListener implements AsyncListDiffer.ListListener {
    @Override
    public void onCurrentListChanged(List previousList, List currentList) {
    }
}
