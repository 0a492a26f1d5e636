/*
 * Shared base type letting ContentAdapter cast and bind text and image holders alike.
 */
package app.debug2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The type Debug view holder.
 */
public abstract class DebugViewHolder extends RecyclerView.ViewHolder {
    protected DebugViewHolder(View itemView) {
        super(itemView);
    }
}
