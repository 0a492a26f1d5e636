/*
 * Holds one skeleton row, either wrapped inside the shimmer layout or as the view it was given.
 */
package ui.shimmer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeren.telvino.five.R;

/**
 * ViewHolder 类用于承载骨架屏的视图。
 *
 * @tag ShimmerViewHolder
 */
public final class ShimmerViewHolder extends RecyclerView.ViewHolder {

    public ShimmerViewHolder(ViewGroup viewGroup, LayoutInflater layoutInflater, int i10) {

        super(layoutInflater.inflate(R.layout.layout_shimmer, viewGroup, false));
        ViewGroup viewGroup2 = (ViewGroup) this.itemView;
        // The row is inflated against the wrapper without being attached, so it gets layout
        // params. Those params are then copied onto the wrapper so that the wrapper sizes like the
        // row.
        View inflate = layoutInflater.inflate(i10, viewGroup2, false);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        if (layoutParams != null) {
            viewGroup2.setLayoutParams(layoutParams);
        }
        viewGroup2.addView(inflate);
    }

    public ShimmerViewHolder(View view) {
        super(view);
    }
}
