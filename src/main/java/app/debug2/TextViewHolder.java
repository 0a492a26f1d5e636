/*
 * Wraps a text row: commentText shows the paragraph and comment count, while title's text size
 * serves as the base size ContentAdapter applies to it.
 */
package app.debug2;

import android.view.View;
import android.widget.TextView;

import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.widgets.TCommentTextItemViewJv;

public final class TextViewHolder extends DebugViewHolder {
    public final TCommentTextItemViewJv commentText;
    public final TextView title;
    
    public TextViewHolder(View itemView) {
        super(itemView);
        this.commentText = itemView.findViewById(R.id.textView4);
        this.title = itemView.findViewById(R.id.textView6);
    }
}
