/*
 * Builds the placeholder adapter and keeps it next to the list and its real adapter, so whoever
 * shows the skeleton can later put the real adapter back.
 */
package widget;

import androidx.recyclerview.widget.RecyclerView;

import ui.shimmer.ShimmerAdapter;
import ui.shimmer.ShimmerConfig;

/**
 * A list's skeleton screen: ten shimmering placeholder rows of config.layoutRes (angle 20, the
 * config's colour and duration) for the list while its data loads. The list's real adapter is
 * kept in adapter and goes back into the list when the data is there; frozen asks for the list's
 * layout to be frozen meanwhile. Kind 0 is the only kind.
 */
public final class ShimmerWrapper {
    public final RecyclerView recyclerView;
    public final RecyclerView.Adapter adapter;
    public final ShimmerAdapter shimmerAdapter;
    public final boolean frozen = true;
    public final int kind;

    public ShimmerWrapper(ShimmerConfig config, int kind) {
        this.kind = kind;
        this.recyclerView = config.recyclerView;
        this.adapter = config.adapter;
        ShimmerAdapter shimmer = new ShimmerAdapter();
        // The placeholder count is fixed at ten, whatever the size of the data to come.
        shimmer.itemCount = 10;
        // A nonzero itemLayout wins; itemLayout 0 falls back to the config's layoutRes.
        shimmer.layoutRes = config.itemLayout != 0 ? config.itemLayout : config.layoutRes;
        shimmer.shimmerEnabled = true;
        shimmer.shimmerColor = config.shimmerColor;
        shimmer.shimmerAngle = 20;
        shimmer.shimmerDuration = config.duration;
        this.shimmerAdapter = shimmer;
    }
}
