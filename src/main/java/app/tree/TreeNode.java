/*
 * A node of the chapter tree: it wraps a NodeType content, links to its parent and children, and
 * tracks its depth, an index and whether it is expanded.
 */
package app.tree;

import java.util.ArrayList;

public final class TreeNode implements Cloneable {
    public final NodeType content;
    public TreeNode parent;
    public ArrayList childList;
    public int level;
    public int index;
    public boolean expanded;

    public TreeNode(NodeType content) {
        this.level = -1;
        this.index = 0;
        this.content = content;
        this.childList = new ArrayList<>();
    }

    public final int getLevel() {
        if (this.parent == null) {
            // Roots are level 0. Other nodes compute parent level + 1 once and cache it, with -1
            // meaning not yet computed, so a later change of parent is not reflected.
            this.level = 0;
        } else if (this.level == -1) {
            this.level = this.parent.getLevel() + 1;
        }
        return this.level;
    }

    public final boolean isLeaf() {
        return this.childList == null || this.childList.isEmpty();
    }

    @Override
    public final Object clone() {
        // The copy keeps content and expanded but starts with no parent, no children, level -1 and
        // index 0.
        TreeNode copy = new TreeNode(this.content);
        copy.expanded = this.expanded;
        return copy;
    }

    @Override
    public final String toString() {
        // Only the parent's content is printed, since printing the whole parent would walk its
        // childList back into this node without end.
        return "TreeNode{content=" + this.content + ", parent=" + (this.parent == null ? "null" : this.parent.content.toString()) + ", childList=" + (this.childList == null ? "null" : this.childList.toString()) + ", isExpand=" + this.expanded + '}';
    }
}
