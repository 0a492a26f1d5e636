package app.search;

import android.view.View;
import android.widget.TextView;

import androidx.core.view.m_2;
import androidx.recyclerview.widget.RecyclerView;

import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.widgets.BookCoverView;

/**
 * Looks up every row view once; the layout must provide all seven ids.
 */
public final class SearchResultViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final TextView authorView;
    public final TextView introView;
    public final BookCoverView coverView;
    public final TextView countView;
    public final View typeView;
    public final View menuView;

    public SearchResultViewHolder(View itemView) {
        super(itemView);
        // Each view is cast to its field's type. A layout that uses a different widget for an id
        // fails in this constructor with ClassCastException.
        View findViewById = itemView.findViewById(R.id.nameText);
        m_2.y(findViewById, "itemView.findViewById(R.id.nameText)");
        nameView = (TextView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.authorName);
        m_2.y(findViewById2, "itemView.findViewById(R.id.authorName)");
        authorView = (TextView) findViewById2;
        View findViewById3 = itemView.findViewById(R.id.introText);
        m_2.y(findViewById3, "itemView.findViewById(R.id.introText)");
        introView = (TextView) findViewById3;
        // coverImage must be a BookCoverView, which receives HOST and URL during binding.
        View findViewById4 = itemView.findViewById(R.id.coverImage);
        m_2.y(findViewById4, "itemView.findViewById(R.id.coverImage)");
        coverView = (BookCoverView) findViewById4;
        View findViewById5 = itemView.findViewById(R.id.countText);
        m_2.y(findViewById5, "itemView.findViewById(R.id.countText)");
        countView = (TextView) findViewById5;
        // bookType and menu stay plain Views; the adapter only toggles their visibility.
        View findViewById6 = itemView.findViewById(R.id.bookType);
        m_2.y(findViewById6, "itemView.findViewById(R.id.bookType)");
        typeView = findViewById6;
        View findViewById7 = itemView.findViewById(R.id.menu);
        m_2.y(findViewById7, "itemView.findViewById(R.id.menu)");
        menuView = findViewById7;
    }
}
