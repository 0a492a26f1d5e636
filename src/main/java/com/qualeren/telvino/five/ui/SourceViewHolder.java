/*
 * Holds the four child views of one list row, looked up once when the holder is built, so binding
 * code reads fields instead of searching the row again.
 */
package com.qualeren.telvino.five.ui;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.qualeren.telvino.five.R;

public final class SourceViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final TextView nameText;
    public final TextView hostText;
    public final ImageFilterView iconView;
    public final View menuView;

    public SourceViewHolder(View itemView) {
        super(itemView);
        // Each lookup is checked at once, so a row layout missing one of these ids fails while the
        // holder is created, not later during binding.
        View findViewById = itemView.findViewById(R.id.nameText);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.nameText)");
        this.nameText = (TextView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.hostText);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.hostText)");
        this.hostText = (TextView) findViewById2;
        View findViewById3 = itemView.findViewById(R.id.iconView);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.iconView)");
        this.iconView = (ImageFilterView) findViewById3;
        // The menu is kept as a plain View, since only its visibility is set here.
        View findViewById4 = itemView.findViewById(R.id.menu);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.menu)");
        this.menuView = findViewById4;
        // Host text and menu start visible in every new holder, so any hiding has to happen per
        // row after construction.
        this.hostText.setVisibility(View.VISIBLE);
        this.menuView.setVisibility(View.VISIBLE);
    }
}
