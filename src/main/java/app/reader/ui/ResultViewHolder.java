/*
 * Holds the name, count, image and spacer views of a result row, found once by id when the holder
 * is built.
 */
package app.reader.ui;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;

import com.qualeren.telvino.five.R;

import androidx.core.view.m_2;
import kotlin.jvm.internal.Intrinsics;

public final class ResultViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameText;
    public final TextView countText;
    public final ImageFilterView imageView;
    public final View space;

    public ResultViewHolder(View view) {
        super(view);
        View found = view.findViewById(R.id.nameText);
        // checkNotNullExpressionValue throws when findViewById returns null, so a row layout
        // missing any of the four ids fails when the holder is created, not later when it is
        // bound.
        Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.nameText)");
        this.nameText = (TextView) found;
        found = view.findViewById(R.id.countText);
        Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.countText)");
        this.countText = (TextView) found;
        found = view.findViewById(R.id.imageView);
        Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.imageView)");
        this.imageView = (ImageFilterView) found;
        found = view.findViewById(R.id.space);
        Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.space)");
        this.space = found;
    }


}
