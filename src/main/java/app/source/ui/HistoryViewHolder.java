/*
 * Row holder for the import-history list, keeping the one TextView with id text that the adapter
 * fills with a title.
 */
package app.source.ui;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

import com.qualeren.telvino.five.R;

public final class HistoryViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleText;

    public HistoryViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.text);
        // Throws at construction if the row layout lacks that view.
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.text)");
        this.titleText = (TextView) findViewById;
    }
}
