/*
 * Shows a tree of TreeNode items as a flat RecyclerView list. visibleNodes holds the roots and, in
 * pre-order, the descendants of every expanded node. flattenNodes builds it at construction, and
 * insertChildren and collapseNode splice rows in and out as NodeClickListener toggles nodes. Each
 * node's content layout id serves as both view type and layout resource, and the delegate with the
 * same id creates its holder. Binding indents each row by its level and fills it from VolumeData
 * or ChapterData, depending on the matching delegate's kind.
 */
package app.tree;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.tree.data.ChapterData;
import app.tree.data.VolumeData;

import app.tree.volume.TitleViewHolder;
import app.tree.volume.VolumeDelegate;
import app.tree.volume.VolumeViewHolder;

import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.ui.MultiLongClickHandler;

import java.util.ArrayList;
import java.util.List;

public final class TreeAdapter extends RecyclerView.Adapter {
    public final List rootNodes;

    public final List delegates;

    /**
     * Set from outside; when it is null, header taps skip the arrow animation and row taps report
     * nothing.
     */
    public ChapterVolumeRef volumeRef;

    /**
     * Pixels of start margin per tree level, so a level 2 row is inset by 120.
     */
    public int indentWidth = 60;

    /**
     * Rows in display order; adapter positions index straight into this list.
     */
    public final ArrayList visibleNodes = new ArrayList<>();

    public TreeAdapter(ArrayList arrayList, List list) {
        this.rootNodes = arrayList;
        if (arrayList != null) {
            this.flattenNodes(arrayList);
        }
        this.delegates = list;
    }

    /** Inserts the visible descendants of the node after {@code start} and returns how many were added. */
    public final int insertChildren(TreeNode treeNode, int start) {
        int added = 0;
        for (TreeNode child : (ArrayList<TreeNode>) treeNode.childList) {
            int next = added + 1;
            this.visibleNodes.add(added + start, child);
            if (child.expanded) {
                // An expanded child brings its own visible subtree, inserted after it at start +
                // next. Example: start 5, child A collapsed, child B expanded with two collapsed
                // children; A goes to 5, B to 6, B's children to 7 and 8, and the method returns
                // 4.
                added = this.insertChildren(child, start + next) + next;
                continue;
            }
            added = next;
        }
        // This only ever sets expanded to true, so a nested call on a child that is already
        // expanded leaves it unchanged.
        boolean expanded = treeNode.expanded;
        if (!expanded) {
            treeNode.expanded = !expanded;
        }
        return added;
    }

    /**
     * Pre-order walk that appends each node and recurses only into expanded nodes that have
     * children.
     */
    public final void flattenNodes(List<TreeNode> list) {
        for (TreeNode treeNode : list) {
            this.visibleNodes.add(treeNode);
            if (treeNode.isLeaf() || !treeNode.expanded) continue;
            this.flattenNodes(treeNode.childList);
        }
    }

    /** Removes the visible descendants of the node and returns how many were removed. */
    public final int collapseNode(TreeNode treeNode, boolean toggle) {
        if (treeNode.isLeaf()) {
            return 0;
        }
        ArrayList list = treeNode.childList;
        // Counts the direct children, which are visible only while this node is expanded, so
        // callers use it on expanded nodes.
        int removed = list.size();
        // removeAll matches by equals, which for TreeNode is identity.
        this.visibleNodes.removeAll(list);
        for (TreeNode child : (ArrayList<TreeNode>) list) {
            if (!child.expanded) continue;
            // Nested calls pass false, so expanded descendants stay marked expanded and reappear
            // when insertChildren reopens this node. Example: two children, one of them expanded
            // with three children, removes 5 rows.
            removed += this.collapseNode(child, false);
        }
        if (toggle) {
            treeNode.expanded ^= true;
        }
        return removed;
    }

    @Override
    public final int getItemCount() {
        ArrayList list = this.visibleNodes;
        return list == null ? 0 : list.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The layout id doubles as the view type, so onCreateViewHolder can inflate it directly.
        return ((TreeNode) this.visibleNodes.get(position)).content.getLayoutId();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Copies the row's current params into new RelativeLayout params, so the start margin can
        // be set to level times indentWidth.
        ViewGroup.MarginLayoutParams layoutParams = new RelativeLayout.LayoutParams(holder.itemView.getLayoutParams());
        ArrayList visibleNodes = this.visibleNodes;
        layoutParams.setMarginStart(((TreeNode) visibleNodes.get(position)).getLevel() * this.indentWidth);
        holder.itemView.setLayoutParams(layoutParams);
        holder.itemView.setOnLongClickListener(new MultiLongClickHandler(2, this, holder));
        // The bound position is stored under R.id.itemId, while the listeners look nodes up by the
        // live layout position.
        holder.itemView.setTag(R.id.itemId, Integer.valueOf(position));
        if (holder instanceof VolumeViewHolder) {
            // Only volume headers get the toggle listener; every row, headers included, also gets
            // the item-click listener below.
            NodeClickListener nodeClickListener = new NodeClickListener(this, holder, 0);
            ((VolumeViewHolder) holder).header.setOnClickListener(nodeClickListener);
        }
        holder.itemView.setOnClickListener(new NodeClickListener(this, holder, 1));
        // Every delegate is cast to VolumeDelegate, and each one whose layout id matches the
        // node's binds the holder according to its kind.
        for (NodeDelegate delegate : (List<NodeDelegate>) this.delegates) {
            VolumeDelegate volumeDelegate = (VolumeDelegate) delegate;
            if (volumeDelegate.getLayoutId() == ((TreeNode) visibleNodes.get(position)).content.getLayoutId()) {
                TreeNode treeNode = (TreeNode) visibleNodes.get(position);
                switch (volumeDelegate.kind) {
                    case 0: {
                        VolumeViewHolder volumeViewHolder = (VolumeViewHolder) holder;
                        ImageView arrow = volumeViewHolder.arrow;
                        arrow.setRotation(0.0f);
                        // 0 degrees when expanded and -90 when collapsed, the two angles that
                        // NodeClickListener's rotationBy steps between.
                        arrow.setRotation(treeNode.expanded ? 0 : -90);
                        String title = ((VolumeData) treeNode.content).title;
                        volumeViewHolder.title.setText(title);
                        if (treeNode.isLeaf()) {
                            // INVISIBLE keeps the arrow's space, so titles of leaf volumes line up
                            // with the others.
                            arrow.setVisibility(View.INVISIBLE);
                        } else {
                            arrow.setVisibility(View.VISIBLE);
                        }
                        volumeViewHolder.extraView.setVisibility(View.GONE);
                        continue;
                    }
                    default: {
                        TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                        ChapterData chapterData = (ChapterData) treeNode.content;
                        String title = chapterData.title;
                        titleViewHolder.title.setText(title);
                        // 0 and 8 are View.VISIBLE and View.GONE, so the marker shows only for
                        // marked chapters.
                        int visibility = chapterData.marked ? 0 : 8;
                        titleViewHolder.marker.setVisibility(visibility);
                        titleViewHolder.extraView.setVisibility(View.GONE);
                        continue;
                    }
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(viewType, viewGroup, false);
        List list = this.delegates;
        // With a single delegate, its holder is used for every view type. Otherwise the delegate
        // whose layout id equals viewType builds it, and the first delegate is the fallback when
        // none matches, so the list must hold at least one delegate.
        if (list.size() != 1) {
            for (NodeDelegate delegate : (List<NodeDelegate>) list) {
                VolumeDelegate volumeDelegate = (VolumeDelegate) delegate;
                if (volumeDelegate.getLayoutId() == viewType) {
                    return volumeDelegate.createViewHolder(view);
                }
            }
        }
        return ((NodeDelegate) list.get(0)).createViewHolder(view);
    }
}
