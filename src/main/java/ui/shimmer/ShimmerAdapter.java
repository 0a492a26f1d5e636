/*
 * RecyclerView adapter that shows itemCount placeholder rows built from layoutRes. When
 * shimmerEnabled is set, each row is wrapped in the shimmer layout when it is created, and its
 * animation is configured and started at bind. Otherwise the plain row is shown and binding does
 * nothing.
 */
package ui.shimmer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * Adapter 类用于填充 RecyclerView 的骨架屏项。
 *
 * @tag ShimmerAdapter
 */
public final class ShimmerAdapter extends RecyclerView.Adapter {
    public int itemCount;
    public int layoutRes;
    public boolean shimmerEnabled;
    public int shimmerDuration;
    public int shimmerAngle;
    public int shimmerColor;

    /**
     * 返回骨架屏项的数量。
     *
     * @return 骨架屏项的数量
     */
    @Override
    public final int getItemCount() {
        // The row count comes only from itemCount; no data is bound to the rows.
        return this.itemCount;
    }

    /**
     * 生命周期 / 回调
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i10) {
        if (this.shimmerEnabled) {
            // The cast relies on the holder having come from the shimmer-wrapping constructor, so
            // shimmerEnabled must not change between creating and binding rows.
            ShimmerLayout shimmerLayout = (ShimmerLayout) viewHolder.itemView;
            shimmerLayout.setShimmerAnimationDuration(this.shimmerDuration);
            shimmerLayout.setShimmerAngle(this.shimmerAngle);
            shimmerLayout.setShimmerColor(this.shimmerColor);
            shimmerLayout.startShimmerAnimation();
        }
    }

    /**
     * 生命周期 / 回调
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i10) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        if (this.shimmerEnabled) {
            return new ShimmerViewHolder(viewGroup, layoutInflater, this.layoutRes);
        }
        View inflate = layoutInflater.inflate(this.layoutRes, viewGroup, false);
        return new ShimmerViewHolder(inflate);
    }

}
