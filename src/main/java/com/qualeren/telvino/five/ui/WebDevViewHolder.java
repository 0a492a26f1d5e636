/*
 * Holds the six views of one account row, looked up once when the row is created so that
 * WebDevAdapter's binding only reads fields.
 */
package com.qualeren.telvino.five.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

import com.qualeren.telvino.five.R;

public final class WebDevViewHolder extends RecyclerView.ViewHolder
{
    public final TextView nameView;
    public final TextView hostView;
    public final ImageView imageView;
    /**
     * This field holds the R.id.item child and hides the inherited ViewHolder itemView, which is
     * the whole row; WebDevAdapter sets its tag and click listener on this inner view.
     */
    public final View itemView;
    public final View removeView;
    public final View markView;
    
    public WebDevViewHolder(final View view) {
        // Each lookup is checked right away, so a layout without nameText, hostText, imageView6,
        // item, remove or mark fails here with NullPointerException rather than during binding.
        super(view);
        final View viewById = view.findViewById(R.id.nameText);
        Intrinsics.checkNotNullExpressionValue(viewById, "itemView.findViewById(R.id.nameText)");
        this.nameView = (TextView)viewById;
        final View viewById2 = view.findViewById(R.id.hostText);
        Intrinsics.checkNotNullExpressionValue(viewById2, "itemView.findViewById(R.id.hostText)");
        this.hostView = (TextView)viewById2;
        final View viewById3 = view.findViewById(R.id.imageView6);
        Intrinsics.checkNotNullExpressionValue(viewById3, "itemView.findViewById(R.id.imageView6)");
        this.imageView = (ImageView)viewById3;
        final View viewById4 = view.findViewById(R.id.item);
        Intrinsics.checkNotNullExpressionValue(viewById4, "itemView.findViewById(R.id.item)");
        this.itemView = viewById4;
        final View viewById5 = view.findViewById(R.id.remove);
        Intrinsics.checkNotNullExpressionValue(viewById5, "itemView.findViewById(R.id.remove)");
        this.removeView = viewById5;
        final View viewById6 = view.findViewById(R.id.mark);
        Intrinsics.checkNotNullExpressionValue(viewById6, "itemView.findViewById(R.id.mark)");
        this.markView = viewById6;
    }
}
