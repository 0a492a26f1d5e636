/*
 * Holds the volume header's views, found once when the row is created. header, arrow, title and
 * extraView all come from the same inflated layout, and each is null if that layout lacks its id.
 */
package app.tree.volume;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.tree.NodeViewHolder;

import com.qualeren.telvino.five.R;

/**
 * Volume header row: header is the clickable part that folds the volume, arrow shows its state.
 */
public final class VolumeViewHolder extends NodeViewHolder {
    public final View header;
    public final ImageView arrow;
    public final TextView title;
    public final View extraView;

    public VolumeViewHolder(View view) {
        super(view);
        this.header = view.findViewById(R.id.header);
        this.arrow = view.findViewById(R.id.arrow);
        this.title = view.findViewById(R.id.title);
        this.extraView = view.findViewById(R.id.extraView);
    }
}
