/*
 * Dialog button handler that removes one download from BookDownloadActivity by index: it cancels
 * the download, deletes the matching row from downloadTable, removes the entry from the activity's
 * downloads list and notifies the adapter. The index is fixed when the listener is built, so it
 * must still point at the same entry when the dialog is confirmed.
 */
package com.qualeren.telvino.five.ui;

import android.content.DialogInterface;
import android.database.DatabaseUtils;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiTypeListAdapter;
import app.book.ServiceActions;
import app.core.AppContextHolder;
import app.download.DownloadStatus;

import com.qualeren.telvino.five.TelviNo;

import java.util.ArrayList;

public final class DeleteDownloadClickListener implements DialogInterface.OnClickListener {
    public final BookDownloadActivity activity;
    public final int position;
    public final MultiTypeListAdapter adapter;

    public DeleteDownloadClickListener(BookDownloadActivity bookDownloadActivity, int position, MultiTypeListAdapter adapter) {
        this.activity = bookDownloadActivity;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        BookDownloadActivity bookDownloadActivity = this.activity;
        Intrinsics.checkNotNullParameter(bookDownloadActivity, "this$0");
        RecyclerView.Adapter listAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(listAdapter, "this$1");
        ArrayList list = bookDownloadActivity.downloads;
        int index = this.position;
        ServiceActions.cancelDownload(bookDownloadActivity, ((DownloadStatus) list.get(index)).guid);
        String guid = ((DownloadStatus) bookDownloadActivity.bookList.get(index)).guid;
        TelviNo app = AppContextHolder.getApp();
        Intrinsics.checkNotNullParameter(guid, "guid");
        // sqlEscapeString wraps the guid in single quotes and escapes any quotes inside it, so it
        // is matched as a literal value in the where clause.
        AppContextHolder.getDatabase(app, false).delete("downloadTable", "guid=" + DatabaseUtils.sqlEscapeString(guid));
        // The list entry is removed before notifyItemRemoved so the adapter's item count already
        // matches when RecyclerView animates the removal.
        bookDownloadActivity.downloads.remove(index);
        listAdapter.notifyItemRemoved(index);
    }
}
