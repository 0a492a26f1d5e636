/*
 * Abstract holder that finds, once in its constructor, every view any of the four shelf layouts
 * may have, so binding a row never searches the view tree again. Subclasses pass their inflated
 * item view. It also keeps a second set of field names that point at the same view objects. Code
 * reading any field must null-check it, since findViewById returns null for an id that is not in
 * the tree.
 */
package app.bookshelf3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.widgets.BookGroupCoverView;
import com.qualeren.telvino.five.widgets.TSmoothCheckBox;

/**
 * Base holder of the four shelf item layouts (grid/list, book/group). Views a layout does not
 * have stay null: coverImage exists only in book items, groupCover only in group items.
 */
public abstract class BookShelfViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameText;
    public final TextView countText;
    public final TextView updateName;
    public final TextView lastChapterText;
    public final TextView typeText;
    public final CardView cardView;
    public final View updatingView;
    public final View moreView;
    public final TSmoothCheckBox checkBox;
    public final ImageView coverImage;
    public final BookGroupCoverView groupCover;
    // The same views under the names BookShelfView reads.
    public final CardView card;
    public final View menuView;
    public final TextView progressText;
    public final TextView latestText;
    public final TextView stateText;

    protected BookShelfViewHolder(View view) {
        super(view);
        this.nameText = view.findViewById(R.id.nameText);
        this.countText = view.findViewById(R.id.countText);
        this.updateName = view.findViewById(R.id.updateName);
        this.lastChapterText = view.findViewById(R.id.lastChapterText);
        this.typeText = view.findViewById(R.id.typeText);
        this.cardView = view.findViewById(R.id.cardView);
        this.updatingView = view.findViewById(R.id.updatingView);
        // Both moreView and its alias menuView come from R.id.menu.
        this.moreView = view.findViewById(R.id.menu);
        this.checkBox = view.findViewById(R.id.checkBox);
        this.coverImage = view.findViewById(R.id.coverImage);
        this.groupCover = view.findViewById(R.id.groupCover);
        // Each alias is assigned after its source has been found, so it is the same view object
        // and is null whenever its source is. For example, progressText is the updateName view.
        // These assignments must stay after the lookups, because Java rejects reading a final
        // field before it is assigned.
        this.card = this.cardView;
        this.menuView = this.moreView;
        this.progressText = this.updateName;
        this.latestText = this.lastChapterText;
        this.stateText = this.typeText;
    }
}
