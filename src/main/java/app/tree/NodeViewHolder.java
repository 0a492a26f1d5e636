package app.tree;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for tree row holders.
 */
public abstract class NodeViewHolder extends RecyclerView.ViewHolder {
    protected NodeViewHolder(View view) {
        super(view);
    }
}
