/*
 * Row holder that looks up the name text, host text, icon and menu views once, when the row is
 * created, so binding code can reuse the fields. Each lookup goes through
 * checkNotNullExpressionValue, so a layout missing any of the four ids throws during construction,
 * naming the failed lookup. Host and menu are also made visible here.
 */
package com.qualeren.telvino.five.ui;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

import com.qualeren.telvino.five.R;

public final class SourceViewHolder2 extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final TextView hostView;
    public final ImageFilterView iconView;
    public final View menuView;

    public SourceViewHolder2(View view) {
        super(view);

        View view_iconView;
        int idRes;
        // view2 is reused for both the host and menu lookups, and idRes holds each id in turn.
        View view2;
        idRes = R.id.nameText;
        View viewFindViewById = view.findViewById(idRes);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "itemView.findViewById(R.id.nameText)");
        this.nameView = (TextView) viewFindViewById;
        idRes = R.id.hostText;
        view2 = view.findViewById(idRes);
        Intrinsics.checkNotNullExpressionValue(view2, "itemView.findViewById(R.id.hostText)");
        this.hostView = (TextView) view2;
        idRes = R.id.iconView;
        view_iconView = view.findViewById(idRes);
        Intrinsics.checkNotNullExpressionValue(view_iconView, "itemView.findViewById(R.id.iconView)");
        this.iconView = (ImageFilterView) view_iconView;
        idRes = R.id.menu;
        view2 = view.findViewById(idRes);
        Intrinsics.checkNotNullExpressionValue(view2, "itemView.findViewById(R.id.menu)");
        this.menuView = view2;
        // Forced visible once at construction; any later hiding has to be done by the binding
        // code.
        this.hostView.setVisibility(View.VISIBLE);
        this.menuView.setVisibility(View.VISIBLE);
    }
}
