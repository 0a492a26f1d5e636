/*
 * kind chooses the layout and the holder together: kind 0 always pairs the volume layout with
 * VolumeViewHolder, and any other kind pairs the chapter layout with TitleViewHolder. The holder's
 * lookups therefore always run against the layout they expect.
 */
package app.tree.volume;

import android.view.View;

import app.tree.NodeDelegate;
import app.tree.NodeViewHolder;

import com.qualeren.telvino.five.R;

/**
 * Row type of the chapter tree: kind 0 binds volume headers, any other kind chapter rows
 * (TreeAdapter.onBindViewHolder switches on kind).
 */
public final class VolumeDelegate extends NodeDelegate {
    public final int kind;

    public VolumeDelegate(int kind) {
        this.kind = kind;
    }

    @Override
    public int getLayoutId() {
        // Example: kind 0 gives layout_tree_volume, while kind 1 or -5 gives layout_tree_chapter.
        return this.kind == 0 ? R.layout.layout_tree_volume : R.layout.layout_tree_chapter;
    }

    @Override
    public NodeViewHolder createViewHolder(View view) {
        return this.kind == 0 ? new VolumeViewHolder(view) : new TitleViewHolder(view);
    }
}
