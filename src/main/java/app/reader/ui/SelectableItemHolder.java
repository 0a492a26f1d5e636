/*
 * Row holder for a checkable list entry. It finds its name, checkbox, type text, store tag and
 * account tag views once when it is built, so binding code can fill and toggle them without
 * searching the row again.
 */
package app.reader.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeren.telvino.five.R;

public final class SelectableItemHolder extends RecyclerView.ViewHolder {
    public final TextView typeTextView;

    public final CheckBox checkBox;
    public final View accountTag;
    public final TextView nameText;
    public final View storeTag;

    public SelectableItemHolder(View view) {
        super(view);
        // These casts require the layout's nameText, checkBox and typeTextView to be those widget
        // types, or construction throws.
        this.nameText = (TextView) view.findViewById(R.id.nameText);
        this.checkBox = (CheckBox) view.findViewById(R.id.checkBox);
        view.findViewById(R.id.spaceView);
        this.storeTag = view.findViewById(R.id.storeTag);
        view.findViewById(R.id.typeTag);
        this.accountTag = view.findViewById(R.id.accountTag);
        this.typeTextView = (TextView) view.findViewById(R.id.typeTextView);
        // The account tag starts hidden and takes no layout space until a binder shows it.
        this.accountTag.setVisibility(View.GONE);
    }
}
