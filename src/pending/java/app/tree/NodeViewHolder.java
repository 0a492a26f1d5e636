package app.tree;

import androidx.recyclerview.widget.a2_2;

/**
 * Base for tree row holders. It passes null to the superclass constructor.
 */
public abstract class NodeViewHolder extends a2_2 {
    protected NodeViewHolder() {
        super(null);
    }
}
