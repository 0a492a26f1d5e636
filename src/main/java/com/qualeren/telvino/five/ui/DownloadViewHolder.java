/*
 * Holds the views of one download list row for a RecyclerView adapter. The constructor looks up
 * each child by id in the row view once, so binding code can reach them through the fields without
 * searching again.
 */
package com.qualeren.telvino.five.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qualeren.telvino.five.R;

public final class DownloadViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ImageView imageButton;
    public final ProgressBar progressBar;
    public final TextView bookName;
    public final TextView downCount;
    public final TextView skipText;
    public final ImageView coverImage;
    public final ProgressBar downProgress;

    /**
     * Each lookup is cast to the field's widget type. A view with that id of another type fails
     * here with a ClassCastException, and a missing id leaves the field null.
     */
    public DownloadViewHolder(View itemView) {
        super(itemView);
        View bookNameView = itemView.findViewById(R.id.bookName);
        this.bookName = (TextView)bookNameView;
        View downCountView = itemView.findViewById(R.id.downCount);
        this.downCount = (TextView)downCountView;
        View skipTextView = itemView.findViewById(R.id.skipText);
        this.skipText = (TextView)skipTextView;
        View downProgressView = itemView.findViewById(R.id.downProgress);
        this.downProgress = (ProgressBar)downProgressView;
        View progressBarView = itemView.findViewById(R.id.progressBar);
        this.progressBar = (ProgressBar)progressBarView;
        View imageButtonView = itemView.findViewById(R.id.imageButton);
        this.imageButton = (ImageView)imageButtonView;
        View coverImageView = itemView.findViewById(R.id.coverImage);
        this.coverImage = (ImageView)coverImageView;
    }
}
