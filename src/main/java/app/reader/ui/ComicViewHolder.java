/*
 * ViewHolder whose item view must itself be a ComicView, which is cast and kept in comicView.
 */
package app.reader.ui;

import android.view.View;

import com.qualeren.telvino.five.widgets.comicView.ComicView;

public final class ComicViewHolder extends BaseSearchHolder {

     public final ComicView comicView;

    public ComicViewHolder(View itemView) {
        super(itemView);
        this.comicView = (ComicView)itemView;
    }
}
