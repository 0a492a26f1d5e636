/*
 * Row holder for the reply list. It looks up the name, date, like count, avatar, content text,
 * cover image and image container views once, when it is created, so every later bind reuses these
 * references instead of searching the row again.
 */
package app.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeren.telvino.five.R;

public final class CommentViewHolder2 extends RecyclerView.ViewHolder {
   public final TextView nameText;

   public final TextView dateText;

   public final TextView diggText;

   public final ImageView avatarImage;

   public final TextView contentText;

   public final ImageView coverImage;

   public final View imageLayout;

    /**
     * Each lookup searches only this row's view, so each holder refers to its own children.
     */
    public CommentViewHolder2(View itemView) {
        super(itemView);

        nameText = itemView.findViewById(R.id.textName);
        dateText = itemView.findViewById(R.id.textDate);
        diggText = itemView.findViewById(R.id.textDigg);

        avatarImage = itemView.findViewById(R.id.imageUsr);
        contentText = itemView.findViewById(R.id.textContent);
        coverImage = itemView.findViewById(R.id.imageContent);
        imageLayout = itemView.findViewById(R.id.imageContentLayout);
    }

}
