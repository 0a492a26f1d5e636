/*
 * Holds a list row and the five child views that get bound. They are found by id once, when the
 * holder is built, so binding does not search the layout again.
 */
package app.source.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeren.telvino.five.R;

public final class SourceItemHolder extends RecyclerView.ViewHolder {

    public final TextView nameText;
    public final CheckBox checkBox;
    public final View storeTag;
    public final View accountTag;
    public final TextView typeTextView;

    public SourceItemHolder(View view) {
        super(view);
        // findViewById returns null for an id the layout lacks, so any of these fields can be
        // null.
        this.nameText = view.findViewById(R.id.nameText);
        this.checkBox = view.findViewById(R.id.checkBox);
        this.storeTag = view.findViewById(R.id.storeTag);
        this.accountTag = view.findViewById(R.id.accountTag);
        this.typeTextView = view.findViewById(R.id.typeTextView);
    }
}
