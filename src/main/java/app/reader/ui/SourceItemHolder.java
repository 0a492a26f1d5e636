/*
 * ViewHolder for a source row. It looks up the name text, the check box, the store and type tags
 * and their texts inside the item view, and hides the account tag.
 */
package app.reader.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeren.telvino.five.R;

public final class SourceItemHolder extends RecyclerView.ViewHolder {

     public final TextView nameText;
     public final View typeTag;
     public final CheckBox checkBox;
     public final View storeTag;
    public final TextView storeText;

    public final TextView typeText;

    public SourceItemHolder(View itemView) {
        super(itemView);
        // The casts require these ids to be a TextView and a CheckBox in the row layout.
        nameText = (TextView) itemView.findViewById( R.id.nameText);
        checkBox = (CheckBox) itemView.findViewById( R.id.checkBox);
        itemView.findViewById( R.id.spaceView);
        storeTag = itemView.findViewById( R.id.storeTag);
        typeTag = itemView.findViewById( R.id.typeTag);
        View accountTag = itemView.findViewById( R.id.accountTag);
        typeText = (TextView) itemView.findViewById( R.id.typeTextView);
        storeText = (TextView) itemView.findViewById( R.id.storeText);
        // GONE removes the tag from layout so it takes no space; the row layout must contain
        // accountTag, otherwise this call throws NullPointerException.
        accountTag.setVisibility(View.GONE);
    }
}
