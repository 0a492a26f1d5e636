/*
 * Pairs a row layout id, from NodeType, with a factory for its holder.
 */
package app.tree;

import android.view.View;

public abstract class NodeDelegate implements NodeType {
    public abstract NodeViewHolder createViewHolder(View view);
}
