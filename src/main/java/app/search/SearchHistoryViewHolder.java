/*
 * Holds the one text view of a search-history row, looked up once by id when the row is created.
 */
package app.search;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeren.telvino.five.R;

public final class SearchHistoryViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;

    public SearchHistoryViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.text);
    }
}
