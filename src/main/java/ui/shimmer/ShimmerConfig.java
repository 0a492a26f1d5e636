/*
 * Holds the settings for a skeleton list on one RecyclerView: its adapter, the row layout (the
 * default skeleton unless changed), a 1000 ms duration, and a shimmer colour resolved once from
 * the RecyclerView's context at construction.
 */
package ui.shimmer;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import com.qualeren.telvino.five.R;

public final class ShimmerConfig {
    public final int shimmerColor;
    public final RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    public int layoutRes = R.layout.layout_default_item_skeleton;
    /** The search screen's name for layoutRes; when set (not 0) it is the row used. */
    public int itemLayout;
    public int duration = 1000;

    public ShimmerConfig(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        Context context = recyclerView.getContext();
        this.shimmerColor = ContextCompat.getColor(context, R.color.shimmer_color);
    }
}
