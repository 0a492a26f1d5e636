/*
 * Binds the activity's sourceList to rows of the source list. Each row shows a name, with a
 * fallback for null, and a source count taken from the url field. It also shows either a menu and
 * spacer or a checkbox, depending on the activity's edit mode. The adapter reads the activity's
 * list, its selection LiveData and isEditMode on every bind, so changes to them only appear once
 * the activity notifies the adapter. Row clicks and menu clicks go to listeners that receive the
 * bound position.
 */
package app.source.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.ui.source.BookSourceManagerActivity;

import app.adapter.ItemClickListener;
import app.book.BookApi;

import java.util.ArrayList;

public final class SourceListAdapter extends SourceAdapterBase {

    public final BookSourceManagerActivity activity;

    public SourceListAdapter(BookSourceManagerActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        // The row is inflated against the parent without attaching it, which RecyclerView
        // requires.
        final View view = activity.getLayoutInflater().inflate(R.layout.layout_item_source, parent, false);
        return new SourceViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        SourceViewHolder holder = (SourceViewHolder) viewHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        // Stores the bound position on the row view; the menu view gets the same position as its
        // tag further down.
        holder.itemView.setTag(position);
        final String nameText = ((BookApi) activity.sourceList.get(position)).name;
        // A null name shows a fixed placeholder instead of an empty label.
        holder.nameText.setText(nameText != null ? nameText : "暂未命名");
        final View storeTag = holder.typeTag;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(storeTag, "holder.typeTag");
        storeTag.setVisibility(View.VISIBLE);
        // 该分组包含的书源数量
        final String urlText = "共 " + ((BookApi) activity.sourceList.get(position)).url + " 个源";
        holder.typeTextView.setText(urlText);

        final View spaceView = holder.spaceView;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(spaceView, "holder.spaceView");
        boolean editMode = activity.isEditMode;
        // Edit mode switches three views together: the spacer and menu show only outside edit
        // mode, and the checkbox only inside it.
        spaceView.setVisibility(!editMode ? View.VISIBLE : View.GONE);
        View view = holder.menu;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "holder.menu");
        view.setVisibility(!editMode ? View.VISIBLE : View.GONE);
        final CheckBox checkBox = holder.checkBox;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(checkBox, "holder.checkBox");
        checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // 编辑模式下，选中列表包含该位置时勾选
        checkBox.setChecked(activity.isEditMode && ((ArrayList) activity.selectionData.getValue()).contains(position));
        // The listener captures the position at bind time, so it reflects the index the row had
        // when it was last bound.
        holder.itemView.setOnClickListener(new ItemClickListener(activity, holder, position, 1));
        holder.itemView.setOnLongClickListener(new ConsumeLongClickListener());
        View view2 = holder.menu;
        view2.setTag(Integer.valueOf(position));
        // The menu listener gets its position from the tag set just above, with 7 passed as its
        // action code.
        view2.setOnClickListener(new BookSourceClickListener(activity, 7));
    }

    @Override
    public int getItemCount() {
        // The row count always equals the size of sourceList, so each list change must be paired
        // with a matching adapter notify call.
        return activity.sourceList.size();
    }
}
