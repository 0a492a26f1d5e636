/*
 * Volume header content with a fixed title. It uses its own layout, so headers form a view type
 * separate from chapter rows.
 */
package app.tree.data;

import app.tree.NodeType;

import com.qualeren.telvino.five.R;

/**
 * A volume header of the chapter tree; its chapters are the node's children.
 */
public final class VolumeData implements NodeType {
    public final String title;

    public VolumeData(String title) {
        this.title = title;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_tree_volume;
    }

    @Override
    public String toString() {
        return this.title;
    }
}
