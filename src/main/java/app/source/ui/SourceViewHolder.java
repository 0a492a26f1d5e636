/*
 * Holds the views of one source row, each looked up by id once when the holder is built so that
 * binding does not search the view tree again. An id that is absent from the inflated layout
 * leaves its field null.
 */
package app.source.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeren.telvino.five.R;

public final class SourceViewHolder extends RecyclerView.ViewHolder {

    public final TextView nameText;
    public final CheckBox checkBox;
    public final View spaceView;
    public final View menu;
    public final View storeTag;
    public final View typeTag;
    public final View accountTag;
    public final View disableTag;
    public final View editMenu;
    /**
     * Receives the per-row source count text set by the adapter.
     */
    public final TextView typeTextView;

    public SourceViewHolder(View view) {
        super(view);
        nameText = view.findViewById(R.id.nameText);
        checkBox = view.findViewById(R.id.checkBox);
        spaceView = view.findViewById(R.id.spaceView);
        menu = view.findViewById(R.id.menu);
        storeTag = view.findViewById(R.id.storeTag);
        typeTag = view.findViewById(R.id.typeTag);
        accountTag = view.findViewById(R.id.accountTag);
        disableTag = view.findViewById(R.id.disableTag);
        editMenu = view.findViewById(R.id.editMenu);
        typeTextView = view.findViewById(R.id.typeTextView);
    }
}
