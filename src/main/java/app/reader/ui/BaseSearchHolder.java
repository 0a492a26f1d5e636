package app.reader.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the comic list holders; the row view is the one the subclass was created with.
 */
public abstract class BaseSearchHolder extends RecyclerView.ViewHolder {
    protected BaseSearchHolder(View itemView) {
        super(itemView);
    }
}
