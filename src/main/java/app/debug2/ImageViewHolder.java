/*
 * Wraps an image row, taking the image from the root layout's first child and the caption from its
 * second, so the layout must keep that child order.
 */
package app.debug2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewGroupKt;

/**
 * The type Image view holder.
 */
public final class ImageViewHolder extends DebugViewHolder {
    public final ImageView image;
    public final TextView caption;
    
    public ImageViewHolder(View itemView) {
        super(itemView);
        ViewGroup holder = (ViewGroup) itemView;
        this.image = (ImageView) ViewGroupKt.get(holder, 0);
        this.caption = (TextView) ViewGroupKt.get(holder, 1);
    }
}
