/*
 * RecyclerView adapter that shows stored account records, one BookCacheRecordC per row, in rows
 * that WebDevViewHolder builds from layout_item_webdev. Binding maps record fields onto the row:
 * coverUrl is the display name, with title as the fallback; author fills the host line; and data
 * holds the icon bytes. The public items list is read directly on every count and bind, so callers
 * that change it must notify the adapter.
 */
package com.qualeren.telvino.five.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.config.AppConfig;

import app.resource.ImageOptions;
import app.adapter.ClickHandler;
import app.adapter.OptionClickListener;
import app.cache.BookCacheRecordC;
import app.core.AppContextHolder;
import kotlin.text.StringsKt;

import java.util.ArrayList;

public final class WebDevAdapter extends RecyclerView.Adapter
{
    public final AppBackupActivity activity;
    public ArrayList items;
    
    public WebDevAdapter(final AppBackupActivity activity) {
        this.activity = activity;
        new ArrayList<>();
        this.items = new ArrayList<>();
    }
    
    @Override
    public int getItemCount() {
        return this.items.size();
    }
    
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int n) {
        final WebDevViewHolder webDevViewHolder = (WebDevViewHolder) holder;
        Intrinsics.checkNotNullParameter(webDevViewHolder, "holder");
        // coverUrl holds the display name and title the account name. For example, a blank
        // coverUrl with the title reader shows reader.
        String showName = ((BookCacheRecordC) this.items.get(n)).coverUrl;
        final String account = ((BookCacheRecordC) this.items.get(n)).title;
        // A null title throws NullPointerException here, before anything in the row is set.
        Intrinsics.checkNotNullParameter(account, "res");
        if (showName == null || showName.length() == 0 || StringsKt.isBlank(showName)) {
            showName = account;
        }
        else {
            Intrinsics.checkNotNull(showName);
        }
        webDevViewHolder.nameView.setText(showName);
        webDevViewHolder.hostView.setText(((BookCacheRecordC) this.items.get(n)).author);
        final byte[] icon = ((BookCacheRecordC) this.items.get(n)).data;
        // Null or zero-length bytes fall back to the built-in ic_cloud_disk drawable. Otherwise
        // Glide decodes the bytes as a bitmap, skips the memory cache and uses
        // ImageOptions.DISK_STRATEGY for disk caching.
        final boolean noIcon = icon == null || icon.length == 0;
        final AppBackupActivity appBackupActivity = this.activity;
        final ImageView imageView = webDevViewHolder.imageView;
        if (noIcon) {
            imageView.setImageResource(R.drawable.ic_cloud_disk);
        }
        else {
            com.bumptech.glide.Glide.with(appBackupActivity).asBitmap().skipMemoryCache(true)
                    .diskCacheStrategy(ImageOptions.DISK_STRATEGY).load(((BookCacheRecordC) this.items.get(n)).data).into(imageView);
        }
        // The row and its remove button both store the position at bind time as their tag, and
        // that tag only changes on the next bind.
        webDevViewHolder.itemView.setTag(n);
        webDevViewHolder.removeView.setTag(n);
        final AppConfig config = TelviNo.appConfig;
        // the mark is shown only for the account currently used for syncing
        final int visibility = AppContextHolder.getConfig().getSyncType() == 1 && Intrinsics.areEqual(AppContextHolder.getConfig().getSyncGuid(),
                ((BookCacheRecordC) this.items.get(n)).author + " - " + ((BookCacheRecordC) this.items.get(n)).title) ? 0 : 8;
        // The value is 0 (VISIBLE) or 8 (GONE). The mark shows only when the sync type is 1 and
        // the sync GUID equals author, then " - ", then title; for example, author h and title n
        // give h - n.
        webDevViewHolder.markView.setVisibility(visibility);
        webDevViewHolder.markView.setOnClickListener(new OptionClickListener(1));
        // New listeners are created on every bind. The remove handler receives the activity and
        // this adapter, while the mark and the row get OptionClickListener with modes 1 and 2.
        webDevViewHolder.removeView.setOnClickListener(new ClickHandler(2, appBackupActivity, this));
        webDevViewHolder.itemView.setOnClickListener(new OptionClickListener(2));
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Passes the parent so layout params are resolved, but with attachToRoot false, because
        // RecyclerView attaches the row itself.
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_item_webdev, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf\u2026em_webdev, parent, false)");
        return new WebDevViewHolder(inflate);
    }
}
