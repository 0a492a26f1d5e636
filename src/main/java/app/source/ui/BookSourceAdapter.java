/*
 * Binds each book source in BookSourceManagerActivity.sourceList to one RecyclerView row. It reads
 * the activity's isEditMode flag and selectionData list on every bind and keeps no state of its
 * own. Each bind sets the name, the account, store and disabled tags and a type label. It also
 * stores the row position as a tag on the row, the edit button and the menu button. When the
 * activity changes the list, the edit mode or the selection, it has to notify this adapter so that
 * rows rebind with the new state.
 */
package app.source.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.view.m_2;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ClickHandler;
import app.book.BookApi;
import app.book.SourceType;
import app.lang.StringJoiner;
import app.search.SourceLongClickListener;
import kotlin.text.StringsKt;

import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.ui.source.BookSourceManagerActivity;

import java.util.ArrayList;

public final class BookSourceAdapter extends SourceAdapterBase {

    public final BookSourceManagerActivity activity;

    public BookSourceAdapter(BookSourceManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        // The count comes straight from the activity's list, so every change to that list needs a
        // matching notify call.
        return activity.sourceList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder below only creates SourceViewHolder instances.
        SourceViewHolder holder = (SourceViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");

        BookSourceManagerActivity activity = this.activity;
        String name = ((BookApi) activity.sourceList.get(position)).name;
        // A source with a null name shows a fixed placeholder text instead of an empty row.
        String displayName = name == null ? "\u6682\u672a\u547d\u540d" : name;
        holder.nameText.setText(displayName);
        // The position is stored as the tag so code that holds only the view can map it back to
        // sourceList. DeleteSourceListener rebinds the later rows, so these tags shift down after
        // a removal.
        holder.itemView.setTag(Integer.valueOf(position));

        View spaceView = holder.spaceView;
        Intrinsics.checkNotNullExpressionValue(spaceView, "holder.spaceView");
        // Visibility 0 is View.VISIBLE and 8 is View.GONE. The spacer, menu and edit buttons show
        // only outside edit mode, and the checkbox only inside it.
        spaceView.setVisibility(!activity.isEditMode ? 0 : 8);

        View menu = holder.menu;
        Intrinsics.checkNotNullExpressionValue(menu, "holder.menu");
        menu.setVisibility(!activity.isEditMode ? 0 : 8);

        View editMenu = holder.editMenu;
        Intrinsics.checkNotNullExpressionValue(editMenu, "holder.editMenu");
        editMenu.setVisibility(!activity.isEditMode ? 0 : 8);

        CheckBox checkBox = holder.checkBox;
        Intrinsics.checkNotNullExpressionValue(checkBox, "holder.checkBox");
        checkBox.setVisibility(activity.isEditMode ? 0 : 8);

        // checked only in edit mode when the position is selected
        boolean isChecked;
        if (activity.isEditMode) {
            Object selected = activity.selectionData.getValue();
            // In edit mode, selectionData must already hold a list or this check throws. contains
            // boxes the position, so it matches the Integer entries.
            Intrinsics.checkNotNull(selected);
            isChecked = ((ArrayList) selected).contains(position);
        } else {
            isChecked = false;
        }
        checkBox.setChecked(isChecked);
        holder.itemView.setOnClickListener(new ClickHandler(10, activity, holder));

        View accountTag = holder.accountTag;
        Intrinsics.checkNotNullExpressionValue(accountTag, "holder.accountTag");
        ArrayList sourceList = activity.sourceList;
        String loginUrl = ((BookApi) sourceList.get(position)).key;
        // The account tag shows only for a non-blank key, so a key made of spaces hides it.
        accountTag.setVisibility(loginUrl == null || loginUrl.length() == 0 || StringsKt.isBlank(loginUrl) ? 8 : 0);

        View storeTag = holder.storeTag;
        Intrinsics.checkNotNullExpressionValue(storeTag, "holder.storeTag");
        boolean hasStore;
        if (((BookApi) sourceList.get(position)).intro != null) {
            String storeUrl = ((BookApi) sourceList.get(position)).intro;
            Intrinsics.checkNotNull(storeUrl);
            // Unlike the key, intro is only tested for emptiness, so an intro made of spaces still
            // shows the store tag.
            hasStore = storeUrl.length() != 0;
        } else {
            hasStore = false;
        }
        storeTag.setVisibility(hasStore ? 0 : 8);

        View disableTag = holder.disableTag;
        Intrinsics.checkNotNullExpressionValue(disableTag, "holder.disableTag");
        disableTag.setVisibility(!((BookApi) sourceList.get(position)).enabled ? 0 : 8);

        int runtime = ((BookApi) sourceList.get(position)).priority;
        // A priority of 0 skips the table and gives -1, which leads to the error label. Otherwise
        // the ordinal picks an ErrorTypeMap entry: ordinal 1 gives case 1, ordinal 0 gives case 2
        // and ordinal 2 gives case 3. Any entry that was never set stays 0 and also falls to the
        // error label.
        int typeCase = runtime == 0 ? -1 : ErrorTypeMap.indexMap[StringJoiner.ordinal(runtime)];
        TextView typeTextView = holder.typeTextView;

        String typeText;
        if (typeCase != 1) {
            if (typeCase != 2) {
                if (typeCase == 3) {
                    typeText = "PY\u4e66\u6e90";
                } else {
                    typeText = activity.getString(R.string.source_support_err);
                }
            } else {
                typeText = activity.getString(R.string.source_support_js);
            }
        } else {
            SourceType sourceType = ((BookApi) sourceList.get(position)).sourceType;
            // Case 1 names the source's own type when it has one, or shows a fixed fallback label.
            typeText = sourceType != null ? m_2.U(sourceType) : "JS\u6e90";
        }
        typeTextView.setText(typeText);

        holder.itemView.setOnLongClickListener(new SourceLongClickListener(activity, 1));
        editMenu.setTag(Integer.valueOf(position));
        editMenu.setOnClickListener(new BookSourceClickListener(activity, 5));

        menu.setTag(Integer.valueOf(position));
        menu.setOnClickListener(new BookSourceClickListener(activity, 6));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = this.activity.getLayoutInflater().inflate(R.layout.layout_item_source, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "layoutInflater.inflate(R\u2026em_source, parent, false)");
        return new SourceViewHolder(view);
    }
}
