/*
 * Handles taps on tree rows for TreeAdapter, acting on the node at the holder's layout position in
 * visibleNodes. Type 0 is set on a volume header; it toggles the node open or closed, rotates its
 * arrow and tells the adapter how many rows were inserted or removed. Any other type passes the
 * node's index to the list view's onItemClick callback.
 */
package app.tree;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

import app.tree.volume.VolumeViewHolder;

import com.qualeren.telvino.five.R;

import java.util.ArrayList;

public final class NodeClickListener implements View.OnClickListener {
    /**
     * 0 selects the header toggle; any other value selects the item-click path.
     */
    public final int type;

    public final TreeAdapter adapter;

    public final RecyclerView.ViewHolder holder;

    public NodeClickListener(TreeAdapter treeAdapter, RecyclerView.ViewHolder holder, int type) {
        this.type = type;
        this.adapter = treeAdapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        RecyclerView.ViewHolder holder = this.holder;
        TreeAdapter adapter = this.adapter;
        switch (this.type) {
            case 0: {
                ((Integer) holder.itemView.getTag(R.id.itemId)).intValue();
                ArrayList visibleNodes = adapter.visibleNodes;
                TreeNode treeNode = (TreeNode) visibleNodes.get(holder.getLayoutPosition());
                // Ignore clicks that come within 500 ms of the previous one.
                try {
                    // The time of the last accepted tap is kept in the row view's untagged tag. On
                    // the first tap the tag is null, so unboxing throws and the catch lets the tap
                    // through.
                    long lastClick = (Long) holder.itemView.getTag();
                    if (System.currentTimeMillis() - lastClick < 500L) {
                        return;
                    }
                } catch (Exception exception) {
                    holder.itemView.setTag(System.currentTimeMillis());
                }
                // Only accepted taps update the stamp, so of taps at 0, 200 and 600 ms the first
                // and third pass, since 600 - 0 is not under 500.
                holder.itemView.setTag(System.currentTimeMillis());
                if (adapter.volumeRef != null && treeNode != null && !treeNode.isLeaf()) {
                    boolean expand = !treeNode.expanded;
                    VolumeViewHolder volumeViewHolder = (VolumeViewHolder) holder;
                    // Binding leaves the arrow at 0 degrees when expanded and -90 when collapsed,
                    // so rotating by +90 on expand and -90 on collapse lands on those angles.
                    int degrees = expand ? 90 : -90;
                    volumeViewHolder.arrow.animate().rotationBy(degrees).start();
                }
                if (!treeNode.isLeaf()) {
                    boolean expanded = treeNode.expanded;
                    // Children go right after the node's current row; indexOf finds that row by
                    // identity, since TreeNode does not override equals.
                    int start = visibleNodes.indexOf(treeNode) + 1;
                    if (!expanded) {
                        // insertChildren and collapseNode flip expanded themselves and return the
                        // row count that sizes the change notification.
                        adapter.notifyItemRangeInserted(start, adapter.insertChildren(treeNode, start));
                    } else {
                        adapter.notifyItemRangeRemoved(start, adapter.collapseNode(treeNode, true));
                    }
                }
                return;
            }
            default: {
                ((Integer) holder.itemView.getTag(R.id.itemId)).intValue();
                TreeNode treeNode = (TreeNode) adapter.visibleNodes.get(holder.getLayoutPosition());
                try {
                    // Uses the same debounce stamp in the row view's untagged tag as the header
                    // path.
                    long lastClick = (Long) holder.itemView.getTag();
                    if (System.currentTimeMillis() - lastClick < 500L) {
                        return;
                    }
                } catch (Exception exception) {
                    holder.itemView.setTag(System.currentTimeMillis());
                }
                holder.itemView.setTag(System.currentTimeMillis());
                ChapterVolumeRef chapterVolumeRef = adapter.volumeRef;
                if (chapterVolumeRef != null) {
                    // The node's index is boxed and passed to the list view; with no volumeRef or
                    // no callback, the tap is only stamped.
                    Function1 callback = chapterVolumeRef.volumeView.onItemClick;
                    if (callback != null) {
                        callback.invoke(treeNode.index);
                    }
                }
                return;
            }
        }
    }
}
