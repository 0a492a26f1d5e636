/*
 * Reads the adapter position of the pressed row, adds it to the activity's selection once, and
 * sets the same list again so that observers run. The press is consumed whenever the row has a
 * position.
 */
package app.search;

import android.view.View;

import com.qualeren.telvino.five.ui.source.BookSourceManagerActivity;

import java.util.ArrayList;

/**
 * Long press on a book source row (kind 1): the row is selected, which puts the manager into edit
 * mode (its selection observer shows the edit bar), and the rows are bound again with check boxes.
 */
public final class SourceLongClickListener implements View.OnLongClickListener {
    public final BookSourceManagerActivity activity;
    public final int kind;

    public SourceLongClickListener(BookSourceManagerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onLongClick(View view) {
        int position = activity.recyclerView.getChildAdapterPosition(view);
        // A row that is being removed or not yet laid out reports a negative position, and the
        // press is then not consumed.
        if (position < 0) {
            return false;
        }
        ArrayList<Integer> selection = activity.selectionData.getValue();
        // Duplicates are skipped, so pressing a selected row again leaves the selection unchanged
        // but still notifies observers and rebinds.
        if (!selection.contains(position)) {
            selection.add(position);
        }
        activity.selectionData.setValue(selection);
        activity.adapter.notifyDataSetChanged();
        return true;
    }
}
