/*
 * Caches the child views of one book row so the row can be filled without further lookups. The
 * constructor finds each view by id once and stores the name, author, intro, cover and type views
 * in final fields. If the layout lacks any of these ids, the non-null checks make construction
 * fail at once. The constructor also hides the row's menu view.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.widgets.BookCoverView;

public final class BookViewHolder extends RecyclerView.ViewHolder {
    /**
     * Each field is set once in the constructor, so a holder always refers to the views of the row
     * it was built with.
     */
    public final TextView nameView;
    public final TextView authorView;
    public final TextView introView;
    public final BookCoverView coverView;
    public final View typeView;

    /**
     * view must be an inflated row that contains every id looked up below. A missing id throws
     * from the null check, and a view of the wrong class throws ClassCastException on the cast.
     */
    public BookViewHolder(View view) {
        super(view);
        // The menu view is not kept in a field; it is only hidden at the end of the constructor.
        View findViewById = view.findViewById(R.id.menu);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.menu)");

        View findViewById2 = view.findViewById(R.id.nameText);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.nameText)");
        this.nameView = (TextView) findViewById2;

        View findViewById3 = view.findViewById(R.id.authorName);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.authorName)");
        this.authorView = (TextView) findViewById3;

        View findViewById5 = view.findViewById(R.id.introText);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.id.introText)");
        this.introView = (TextView) findViewById5;

        View findViewById6 = view.findViewById(R.id.coverImage);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "itemView.findViewById(R.id.coverImage)");
        this.coverView = (BookCoverView) findViewById6;

        View findViewById7 = view.findViewById(R.id.cardView2);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "itemView.findViewById(R.id.cardView2)");

        View findViewById8 = view.findViewById(R.id.bookType);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "itemView.findViewById(R.id.bookType)");
        this.typeView = findViewById8;

        View findViewById9 = view.findViewById(R.id.bookTypeText);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "itemView.findViewById(R.id.bookTypeText)");
        TextView textView = (TextView) findViewById9;

        // GONE takes the menu out of the row's layout, so the remaining views use its space.
        findViewById.setVisibility(View.GONE);
    }
}
