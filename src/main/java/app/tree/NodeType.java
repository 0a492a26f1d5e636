/*
 * Rows with the same layout id share one view type, and so share recycled holders.
 */
package app.tree;

/**
 * Content of a tree row. The layout id is also the row's view type.
 */
public interface NodeType {
    int getLayoutId();
}
