/*
 * Holds the views of one search-result row, each found once by id when the row is created, so
 * binds in SearchResultAdapter only set text, visibility and cover data.
 */
package app.search;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.widgets.BookCoverView;

public final class SearchResultViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final TextView authorView;
    public final TextView introView;
    /**
     * bindItem passes this widget one merged result's latestChapter and tags.
     */
    public final BookCoverView coverView;
    public final TextView countView;
    /**
     * Kept as a plain View, because only its visibility changes.
     */
    public final View typeView;
    public final View menuView;

    public SearchResultViewHolder(View itemView) {
        super(itemView);
        // Each lookup is checked at once, so a layout lacking one of these ids fails when the
        // holder is built rather than during a later bind; a view of the wrong type fails on the
        // cast.
        View findViewById = itemView.findViewById(R.id.nameText);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.nameText)");
        nameView = (TextView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.authorName);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.authorName)");
        authorView = (TextView) findViewById2;
        View findViewById3 = itemView.findViewById(R.id.introText);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.introText)");
        introView = (TextView) findViewById3;
        View findViewById4 = itemView.findViewById(R.id.coverImage);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.coverImage)");
        coverView = (BookCoverView) findViewById4;
        View findViewById5 = itemView.findViewById(R.id.countText);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.id.countText)");
        countView = (TextView) findViewById5;
        View findViewById6 = itemView.findViewById(R.id.bookType);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "itemView.findViewById(R.id.bookType)");
        typeView = findViewById6;
        View findViewById7 = itemView.findViewById(R.id.menu);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "itemView.findViewById(R.id.menu)");
        menuView = findViewById7;
    }
}
