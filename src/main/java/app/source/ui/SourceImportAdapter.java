/*
 * Adapter for the source-import screen that shows one of two lists, fixed by the mode given at
 * construction. Mode 0 lists activity.historyItems as single-title rows. Any other mode lists
 * activity.selectedItems as BookApi rows with a checkbox, name, type label and two tags. Counts
 * and row data are read from the activity on every call, so the activity owns the lists and the
 * key maps that mark a source as already present, and changes to them show once the adapter is
 * notified.
 */
package app.source.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.m_2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemClickListener;

import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.ui.source.HttpSourceImportActivity;

public final class SourceImportAdapter extends RecyclerView.Adapter {
    // 0 lists the import history, any other value lists the loaded sources
    public final int viewType;
    public final HttpSourceImportActivity activity;

    public SourceImportAdapter(HttpSourceImportActivity httpSourceImportActivity, int i) {
        super();
        this.viewType = i;
        this.activity = httpSourceImportActivity;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                return this.activity.historyItems.size();
            default:
                return this.activity.selectedItems.size();
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        switch (this.viewType) {
            case 0:
                HistoryViewHolder viewHolder = (HistoryViewHolder) holder;
                Intrinsics.checkNotNullParameter(viewHolder, "holder");
                // A history entry is a Pair; its first element is shown, or the second when the
                // first is null, e.g. a Pair of null and "x" shows x.
                CharSequence str = (String) ((kotlin.Pair) this.activity.historyItems.get(i)).getFirst();
                if (str == null) {
                    str = (CharSequence) ((kotlin.Pair) this.activity.historyItems.get(i)).getSecond();
                }
                viewHolder.titleText.setText(str);
                // The listener gets the bind-time position i, not a position looked up at click
                // time.
                viewHolder.titleText.setOnClickListener(new SourceMenuClickListener(this.activity, i));
                return;
            default:
                ImportViewHolder viewHolder2 = (ImportViewHolder) holder;
                Intrinsics.checkNotNullParameter(viewHolder2, "holder");
                Object obj = this.activity.selectedItems.get(i);
                Intrinsics.checkNotNullExpressionValue(obj, "mLoadSourceList[position]");
                app.book.BookApi BookApi = (app.book.BookApi) obj;
                // Stores the row's position on its view as an Integer.
                viewHolder2.itemView.setTag(Integer.valueOf(i));
                // The initial check state comes from available; for non-BOOK types it is
                // overwritten below by the existence check.
                viewHolder2.checkBox.setChecked(BookApi.available);
                if (BookApi.sourceType == app.book.SourceType.BOOK) {
                    viewHolder2.typeText.setText(null);
                    // For BOOK sources the name gets the " (已存在)" suffix when activity.sourceKeys
                    // contains the source's author value; the checkbox keeps the available flag
                    // either way.
                    viewHolder2.nameText.setText(BookApi.name + (this.activity.sourceKeys.containsKey(BookApi.author) ? " (已存在)" : ""));
                    // A tag is VISIBLE (0) only for a non-null, non-empty value for which
                    // StringsKt.isBlank returns false; otherwise GONE (8).
                    viewHolder2.storeTag.setVisibility(!(BookApi.intro == null || BookApi.intro.length() == 0 || StringsKt.isBlank(BookApi.intro)) ? 0 : 8);
                    viewHolder2.accountTag.setVisibility(!(BookApi.key == null || BookApi.key.length() == 0 || StringsKt.isBlank(BookApi.key)) ? 0 : 8);
                } else {
                    // The label comes from m_2.U for a known type and is cleared when sourceType
                    // is null; both tags are always hidden on this branch.
                    viewHolder2.typeText.setText(BookApi.sourceType != null ? m_2.U(BookApi.sourceType) : null);
                    viewHolder2.storeTag.setVisibility(View.GONE);
                    viewHolder2.accountTag.setVisibility(View.GONE);
                    // z starts true, so any type not mapped to cases 1 to 4 is treated as already
                    // present: a null type gives -1 and an unmapped ordinal gives 0. Example:
                    // ordinal 4 maps to case 1 and checks bookKeys, while ordinals 2, 3 and 5 map
                    // to cases 2 to 4 and check ruleKeys.
                    boolean z = true;
                    int typeCase = BookApi.sourceType == null ? -1 : SourceTypeMapping.ORDINAL_TO_CASE[BookApi.sourceType.ordinal()];
                    switch (typeCase) {
                        case 1:
                            z = this.activity.bookKeys.containsKey(BookApi.author);
                            break;
                        case 2:
                        case 3:
                        case 4:
                            z = this.activity.ruleKeys.containsKey(BookApi.author);
                            break;
                    }
                    // Sources that already exist start unchecked
                    viewHolder2.checkBox.setChecked(!z);
                    // Present sources get the suffix; a null name shows the fallback text "暂未命名"
                    // in both branches.
                    if (z) {
                        viewHolder2.nameText.setText((BookApi.name != null ? BookApi.name : "暂未命名") + " (已存在)");
                    } else {
                        viewHolder2.nameText.setText(BookApi.name != null ? BookApi.name : "暂未命名");
                    }
                }
                // Row clicks go to ItemClickListener with the activity, the bind-time position and
                // this holder.
                viewHolder2.itemView.setOnClickListener(new ItemClickListener(this.activity, i, viewHolder2));
                return;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        // Switches on the adapter's mode, not on the view type argument, so one adapter only ever
        // inflates one layout; rows are inflated with attachToRoot false because RecyclerView
        // attaches them itself.
        switch (this.viewType) {
            case 0:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                view = LayoutInflater.from(this.activity).inflate(R.layout.layout_item_source_history, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(view, "from(this@HttpSourceImpo…e_history, parent, false)");
                return new HistoryViewHolder(view);
            default:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                view = LayoutInflater.from(this.activity).inflate(R.layout.layout_source_import_item, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(view, "from(this@HttpSourceImpo…port_item, parent, false)");
                return new ImportViewHolder(view);
        }
    }
}
