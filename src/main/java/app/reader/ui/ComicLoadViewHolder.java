/*
 * ViewHolder for a loading page whose item view must itself be a ComicLoadView; it is cast and
 * kept in loadView, and any other view type throws ClassCastException.
 */
package app.reader.ui;

import android.view.View;
import android.widget.ImageView;

import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.widgets.ComicLoadView;

public final class ComicLoadViewHolder extends BaseSearchHolder {

     public final ComicLoadView loadView;

    public ComicLoadViewHolder(View itemView) {
        super(itemView);
        this.loadView = (ComicLoadView)itemView;
        View imageView = this.loadView.findViewById( R.id.imageView3);
        ImageView image = (ImageView)imageView;
    }
}
