/*
 * Row holder that looks up the nameText TextView once when the row is created, so binding only
 * sets its text.
 */
package app.read.menu;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeren.telvino.five.R;

public final class ChapterViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;

    public ChapterViewHolder(View view) {
        super(view);
        this.nameView = (TextView) view.findViewById(R.id.nameText);
    }
}
