package app.reader.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A holder that only keeps its item view.
 */
public final class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
