/*
 * Looks the TextView up once when the holder is created, so binding a line only sets its text.
 */
package com.qualeren.telvino.five.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeren.telvino.five.R;

/**
 * A line of the app update screen (layout_appupdate_item, one TextView).
 */
public final class TextViewHolder extends RecyclerView.ViewHolder {
    public final TextView text;

    public TextViewHolder(View view) {
        super(view);
        this.text = (TextView) view.findViewById(R.id.text);
    }
}
