/*
 * Holds the views of one host list row for a RecyclerView adapter, each found by id once in the
 * constructor. menu, tryPlay and bkView are kept as plain views, so only View methods such as
 * click and visibility calls apply to them without a cast.
 */
package com.qualeren.telvino.five.ui;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.qualeren.telvino.five.R;

public final class HostViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final TextView nameText;
    public final TextView hostText;
    public final ImageFilterView iconView;
    public final View menu;
    public final View tryPlay;
    public final View bkView;

    public HostViewHolder(View itemView) {
        super(itemView);
        View nameTextView = itemView.findViewById(R.id.nameText);
        this.nameText = (TextView)nameTextView;
        View hostTextView = itemView.findViewById(R.id.hostText);
        this.hostText = (TextView)hostTextView;
        View iconImageView = itemView.findViewById(R.id.iconView);
        // The icon is a ConstraintLayout utils ImageFilterView, so the row layout must declare
        // that exact widget type under this id or the cast fails.
        this.iconView = (ImageFilterView)iconImageView;
        View menuView = itemView.findViewById(R.id.menu);
        this.menu = menuView;
        View tryPlayView = itemView.findViewById(R.id.tryPlay);
        this.tryPlay = tryPlayView;
        View bkViewView = itemView.findViewById(R.id.bkView);
        this.bkView = bkViewView;
        // The host text and menu start shown whatever the layout sets.
        this.hostText.setVisibility(View.VISIBLE);
        this.menu.setVisibility(View.VISIBLE);
    }
}
