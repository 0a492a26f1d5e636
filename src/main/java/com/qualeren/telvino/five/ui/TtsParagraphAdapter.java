/*
 * Binds the rows of InterfaceTtsActivity's list: each row shows an entry's title and url, an icon
 * decoded from its byte data or a tinted default icon, and a background that is highlighted when
 * the activity is in selection mode and the row's position is in selectedIds. The adapter reads
 * items, inSelectionMode, selectedIds and recyclerView straight from the activity and keeps no row
 * data of its own. When the selection changes, refreshHighlights repaints visible rows directly
 * and has the adapter rebind the rest.
 */
package com.qualeren.telvino.five.ui;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.BookCacheRecordB;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.qualeren.telvino.five.R;

import java.util.HashSet;

public final class TtsParagraphAdapter extends RecyclerView.Adapter {
    public final InterfaceTtsActivity activity;
    /**
     * Packed ARGB colour reused for every selected row's background; it is worked out once from
     * the theme when the adapter is built.
     */
    public final int highlightColor;

    public TtsParagraphAdapter(InterfaceTtsActivity interfaceTtsActivity) {
        this.activity = interfaceTtsActivity;
        TypedValue typedValue = new TypedValue();
        interfaceTtsActivity.getTheme().resolveAttribute(R.attr.colorOnPrimary, typedValue, true);
        int color = typedValue.data;
        // colorOnPrimary at 30% alpha
        this.highlightColor = (Math.min(255, Math.max(0, (int) (255 * 0.3f))) << 24) + (color & 0xffffff);
    }

    @Override
    public final int getItemCount() {
        return activity.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HostViewHolder viewHolder = (HostViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        final InterfaceTtsActivity interfaceTtsActivity = this.activity;
        viewHolder.nameText.setText(((BookCacheRecordB) interfaceTtsActivity.items.get(position)).title);
        viewHolder.hostText.setText(((BookCacheRecordB) interfaceTtsActivity.items.get(position)).url);
        // The position is stored as an Integer tag on the row and on both buttons, so the row
        // index can be read back from whichever view was clicked.
        viewHolder.itemView.setTag(Integer.valueOf(position));
        viewHolder.menu.setTag(Integer.valueOf(position));
        viewHolder.tryPlay.setTag(Integer.valueOf(position));
        byte[] iconData = ((BookCacheRecordB) interfaceTtsActivity.items.get(position)).data;
        // An icon is loaded only when data is non-null and has at least one byte; a null or empty
        // array falls back to R.drawable.ic_tts tinted with the title's text colour.
        boolean hasIcon = false;
        if (iconData != null) {
            if (!(iconData.length == 0)) {
                hasIcon = true;
            }
        }
        ImageFilterView imageFilterView = viewHolder.iconView;
        if (hasIcon) {
            Glide.with(interfaceTtsActivity).asBitmap().skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).load(((BookCacheRecordB) interfaceTtsActivity.items.get(position)).data).into(imageFilterView);
        } else {
            imageFilterView.setImageResource(R.drawable.ic_tts);
            imageFilterView.setColorFilter(viewHolder.nameText.getCurrentTextColor());
        }
        // The menu and try-play buttons are removed from the layout (GONE) while selecting and
        // shown otherwise.
        viewHolder.menu.setVisibility(!interfaceTtsActivity.inSelectionMode ? View.VISIBLE : View.GONE);
        viewHolder.tryPlay.setVisibility(!interfaceTtsActivity.inSelectionMode ? View.VISIBLE : View.GONE);
        final View background = viewHolder.bkView;
        boolean selectionMode = interfaceTtsActivity.inSelectionMode;
        int highlight = this.highlightColor;
        // Every branch sets a background, transparent 0 included, because a recycled holder may
        // still carry the highlight of the row it showed before.
        if (selectionMode) {
            Object selected = interfaceTtsActivity.selectedIds.getValue();
            // In selection mode selectedIds must hold a set; a null value makes checkNotNull
            // throw.
            Intrinsics.checkNotNull(selected);
            if (((HashSet) selected).contains(position)) {
                background.setBackgroundColor(highlight);
            } else {
                background.setBackgroundColor(0);
            }
        } else {
            background.setBackgroundColor(0);
        }
        viewHolder.itemView.setOnClickListener(new InterfaceTtsItemClickHandler(interfaceTtsActivity, this, 0));
        viewHolder.itemView.setOnLongClickListener(new MultiLongClickHandler(1, interfaceTtsActivity, this));
        viewHolder.menu.setOnClickListener(new InterfaceTtsItemClickHandler(interfaceTtsActivity, this, 1));
        viewHolder.tryPlay.setOnClickListener(new InterfaceTtsClickHandler(interfaceTtsActivity, 4));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is
        // passed only so the layout params are resolved against it.
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.layout_api_tts_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(this@InterfaceTtsAc…_tts_item, parent, false)");
        return new HostViewHolder(inflate);
    }

    // Rows on screen are updated in place; the others are rebound.
    public final void refreshHighlights(int count) {
        InterfaceTtsActivity interfaceTtsActivity = this.activity;
        RecyclerView recyclerView = interfaceTtsActivity.recyclerView;
        LinearLayoutManager firstManager = (LinearLayoutManager) (recyclerView != null ? recyclerView.getLayoutManager() : null);
        // Without a recycler view or layout manager, first and last both default to 0, so only
        // position 0 counts as visible.
        int first = firstManager != null ? firstManager.findFirstVisibleItemPosition() : 0;
        RecyclerView recyclerView2 = interfaceTtsActivity.recyclerView;
        LinearLayoutManager lastManager = (LinearLayoutManager) (recyclerView2 != null ? recyclerView2.getLayoutManager() : null);
        int last = lastManager != null ? lastManager.findLastVisibleItemPosition() : 0;
        // For example with first 3, last 7 and count 20, rows 3 to 7 are repainted here while rows
        // 0 to 2 and 8 to 19 go through notifyItemChanged.
        for (int position = 0; position < count; position++) {
            if (first <= position && position <= last) {
                RecyclerView listView = interfaceTtsActivity.recyclerView;
                if (listView == null) {
                    return;
                }
                RecyclerView.ViewHolder found = listView.findViewHolderForLayoutPosition(position);
                // A visible position without a bound holder, or a missing recycler view, ends the
                // whole method and leaves any later positions untouched.
                if (found == null) {
                    return;
                }
                HostViewHolder viewHolder = (HostViewHolder) found;
                viewHolder.menu.setVisibility(!interfaceTtsActivity.inSelectionMode ? View.VISIBLE : View.GONE);
                viewHolder.tryPlay.setVisibility(!interfaceTtsActivity.inSelectionMode ? View.VISIBLE : View.GONE);
                View background = viewHolder.bkView;
                if (interfaceTtsActivity.inSelectionMode) {
                    Object selected = interfaceTtsActivity.selectedIds.getValue();
                    Intrinsics.checkNotNull(selected);
                    if (((HashSet) selected).contains(position)) {
                        background.setBackgroundColor(this.highlightColor);
                        // continue skips the reset below, which runs for unselected rows and
                        // whenever selection mode is off.
                        continue;
                    }
                }
                background.setBackgroundColor(0);
            } else {
                notifyItemChanged(position);
            }
        }
    }
}
