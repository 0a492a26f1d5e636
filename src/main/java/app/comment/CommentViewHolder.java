/*
 * Holds the child views of one comment row, found once by id when the holder is created, so
 * CommentAdapter can bind them without searching again.
 */
package app.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeren.telvino.five.R;

public final class CommentViewHolder extends RecyclerView.ViewHolder {
    public final TextView userName;
    public final TextView date;
    public final TextView digg;
    public final ImageView avatar;
    public final TextView content;
    public final ImageView contentImage;
    /**
     * Tappable reply expander, shown or hidden per row.
     */
    public final View replyExpand;
    /**
     * Container of contentImage, hidden when the comment has no image.
     */
    public final View contentLayout;
    public final TextView replyExpandText;


    /**
     * findViewById returns null for an id absent from the inflated layout, leaving that field
     * null.
     */
    public CommentViewHolder(View view) {
        super(view);
        // 绑定UI

        this.userName = (TextView) view.findViewById(R.id.textName);
        this.date = (TextView) view.findViewById(R.id.textDate);
        this.digg = (TextView) view.findViewById(R.id.textDigg);
        this.avatar = (ImageView) view.findViewById(R.id.imageUsr);
        this.content = (TextView) view.findViewById(R.id.textContent);
        this.contentImage = (ImageView) view.findViewById(R.id.imageContent);
        this.replyExpand = view.findViewById(R.id.replyExpand);
        this.contentLayout = view.findViewById(R.id.imageContentLayout);
        this.replyExpandText = (TextView) view.findViewById(R.id.replyExpandText);
    }


}
