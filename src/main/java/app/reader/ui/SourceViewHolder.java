/*
 * Keeps the five views of a source row, looked up by id once in the constructor.
 */
package app.reader.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeren.telvino.five.R;

public final class SourceViewHolder extends RecyclerView.ViewHolder {
    public final TextView sourceName;
    public final TextView bookName;
    public final TextView authorName;
    public final TextView lastChapter;
    public final View checkLayout;

    public SourceViewHolder(View view) {
        super(view);
        // These lookups are not null-checked, so a layout that lacks an id leaves that field null.
        this.sourceName = (TextView) view.findViewById(R.id.sourceName);
        this.bookName = (TextView) view.findViewById(R.id.bookName);
        this.authorName = (TextView) view.findViewById(R.id.authorName);
        this.lastChapter = (TextView) view.findViewById(R.id.lastChapter);
        this.checkLayout = view.findViewById(R.id.checkLayout);
    }
}
