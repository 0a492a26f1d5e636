/*
 * Shows past search queries as a list of single text rows, replacing the whole list at once
 * through setItems. Each bind puts the query text in the row's title, attaches a click listener
 * and a long-click listener built from this adapter, and tags the view with its position.
 */
package app.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;
import app.listener.ClickHandler;

import com.qualeren.telvino.five.R;

import java.util.ArrayList;

public final class SearchHistoryAdapter extends RecyclerView.Adapter {
    public String query = "";
    public Function1 itemListener;
    /**
     * Entries are cast to CharSequence when bound.
     */
    public final ArrayList items = new ArrayList();

    /** items under the name EditorActionHandler reads (data). */
    public final ArrayList getData() {
        return items;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search_history_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context)\n   \u2026tory_item, parent, false)");
        return new SearchHistoryViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchHistoryViewHolder holder2 = (SearchHistoryViewHolder) holder;
        Intrinsics.checkNotNullParameter(holder2, "holder");
        CharSequence data = (CharSequence) this.items.get(position);
        TextView textView = holder2.titleView;
        textView.setText(data);
        textView.setOnClickListener(new ClickHandler(this, 9));
        // Set on every bind, so a recycled row's tag always holds its current position as an
        // Integer.
        textView.setTag(Integer.valueOf(position));
        textView.setOnLongClickListener(new HistoryLongClickListener(this, 0));
    }

    /**
     * Announces removal of all old rows, then insertion of all new ones, without diffing: 3 old
     * and 5 new queries give a removal at positions 0–2 and an insertion at 0–4. The removal must
     * be announced before clear, while size is still the old count; addAll copies the entries, so
     * later changes to the caller's list do not reach the adapter.
     */
    public final void setItems(ArrayList items) {
        ArrayList arrayList = this.items;
        notifyItemRangeRemoved(0, arrayList.size());
        arrayList.clear();
        arrayList.addAll(items);
        notifyItemRangeInserted(0, arrayList.size());
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
