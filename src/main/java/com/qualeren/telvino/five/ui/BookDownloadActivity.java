/*
 * Lists the book downloads recorded in the local "downloadTable" table. onCreate sets up the
 * recycler with the adapter and no item animator. onPostCreate reads every row into a
 * DownloadStatus entry, publishes the list through both bookList and downloads, tells the adapter
 * about the inserted range and then subscribes ActionHandler(this, 6) to DownloadStatus events.
 * Every entry is created in the PAUSE state, whatever the row holds.
 */
package com.qualeren.telvino.five.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.io.CloseableKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualeren.telvino.five.R;

import java.util.ArrayList;

import app.telvino.callbacks.ActionHandler;
import app.core.AppContextHolder;
import app.adapter.MultiTypeListAdapter;
import app.config2.FunDatabaseHelper;
import app.download.DownloadState;
import app.download.DownloadStatus;

public final class BookDownloadActivity extends BaseThemeActivity {
    public RecyclerView recyclerView;

    public final MultiTypeListAdapter adapter = new MultiTypeListAdapter(this, 3);

    public ArrayList bookList = new ArrayList<>();
    /** The same list (the delete listener's name for it); set wherever bookList is. */
    public ArrayList downloads = bookList;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_book_download);
        View findViewById = findViewById(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.recyclerView)");
        RecyclerView recyclerView = (RecyclerView) findViewById;
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        recyclerView2.setAdapter(this.adapter);
        RecyclerView recyclerView3 = this.recyclerView;
        if (recyclerView3 != null) {
            // With no item animator, the insert notice after loading and later status changes
            // redraw rows without animation.
            recyclerView3.setItemAnimator(null);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
    }

    @Override
    public final void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        ArrayList arrayList = new ArrayList();
        FunDatabaseHelper instance = FunDatabaseHelper.instance;
        // The cursor is closed on both paths: the catch closes it with the failure attached and
        // rethrows, and the normal path closes it after the loop.
        Cursor queryTable = AppContextHolder.getDbHelper(this, false).queryTable("downloadTable", "");
        try {
            while (queryTable.moveToNext()) {
                // getColumnIndexOrThrow throws if a column is missing from the table, which aborts
                // the whole load.
                int guidIntColumn = queryTable.getColumnIndexOrThrow("guid");
                Integer guidInt = queryTable.isNull(guidIntColumn) ? null : queryTable.getInt(guidIntColumn);
                int guidColumn = queryTable.getColumnIndexOrThrow("guid");
                String str = queryTable.isNull(guidColumn) ? null : queryTable.getString(guidColumn);
                // Rows lacking a guid, name or host are skipped entirely; host is required even
                // though only guid and name reach the entry.
                if (str == null) {
                    continue;
                }
                int nameColumn = queryTable.getColumnIndexOrThrow("name");
                String str2 = queryTable.isNull(nameColumn) ? null : queryTable.getString(nameColumn);
                if (str2 == null) {
                    continue;
                }
                int hostColumn = queryTable.getColumnIndexOrThrow("host");
                String str3 = queryTable.isNull(hostColumn) ? null : queryTable.getString(hostColumn);
                if (str3 == null) {
                    continue;
                }
                int countColumn = queryTable.getColumnIndexOrThrow("count");
                Integer countValue = queryTable.isNull(countColumn) ? null : queryTable.getInt(countColumn);
                // Missing counts default to 0, so a row with null count and dcount shows 0 of 0.
                int count = countValue != null ? countValue.intValue() : 0;
                int dcountColumn = queryTable.getColumnIndexOrThrow("dcount");
                Integer dcountValue = queryTable.isNull(dcountColumn) ? null : queryTable.getInt(dcountColumn);
                int dcount = dcountValue != null ? dcountValue.intValue() : 0;
                int actionColumn = queryTable.getColumnIndexOrThrow("action");
                Integer action = queryTable.isNull(actionColumn) ? null : queryTable.getInt(actionColumn);
                // The entry takes dcount before count.
                arrayList.add(new DownloadStatus(str, str2, DownloadState.PAUSE, dcount, count, 0, null, 128));
            }
        } catch (Throwable th) {
            CloseableKt.closeFinally(queryTable, th);
            throw th;
        }
        CloseableKt.closeFinally(queryTable, null);
        // The list is replaced rather than appended to, so both field names must point at the new
        // list before the adapter is told about the range from 0 over its full size.
        this.bookList = arrayList;
        this.downloads = arrayList;
        this.adapter.notifyItemRangeInserted(0, arrayList.size());
        // The subscription is made only after the list is in place.
        observeEvent("6872493F9B7310BCCC745B594370A023", DownloadStatus.class, new ActionHandler(this, 6));
    }
}
