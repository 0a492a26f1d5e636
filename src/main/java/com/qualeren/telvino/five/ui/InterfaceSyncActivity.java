/*
 * Lists either backup or shared records, chosen by the launching Intent's action. onCreate maps
 * "SYNC" to mode 0 and "SHARE" to mode 1, sets the toolbar title, wires the createNew button and
 * attaches a MultiTypeListAdapter. With no action or any other action it returns before wiring
 * anything. onPostCreate then queries the records of the matching type into items and refreshes
 * the adapter.
 */
package com.qualeren.telvino.five.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiTypeListAdapter;
import app.bookshelf.BookQuery;

import com.qualeren.telvino.five.R;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.ArrayList;

public final class InterfaceSyncActivity extends BaseThemeActivity {

    /**
     * 0 for SYNC and 1 for SHARE; it stays 0 when onCreate returns early.
     */
    public int shareMode;

    public RecyclerView recyclerView;

    public static final int DEFAULT_TYPE = 0;

    public ArrayList items = new ArrayList();

    public MaterialToolbar toolBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interface_sync);
        toolBar = findViewById(R.id.toolBar);
        String action = getIntent().getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case "SYNC":
                shareMode = 0;
                if (toolBar != null) {
                    toolBar.setTitle("同步接口");
                }
                break;
            case "SHARE":
                shareMode = 1;
                if (toolBar != null) {
                    toolBar.setTitle("分享接口");
                }
                break;
            default:
                return;
        }
        findViewById(R.id.createNew).setOnClickListener(new InterfaceSyncClickListener(this, 0));
        recyclerView = findViewById(R.id.recyclerView);
        if (recyclerView == null) {
            return;
        }
        recyclerView.setAdapter(new MultiTypeListAdapter(this, 4));
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs even after an early return in onCreate; for example a SHARE launch builds WHERE
        // type='share', and a launch with no action still queries backups, but nothing is
        // refreshed because recyclerView is null.
        items = BookQuery.queryBooks("WHERE type='" + (shareMode == 0 ? "backup" : "share") + '\'');
        RecyclerView.Adapter adapter;
        if (recyclerView == null) {
            return;
        }
        adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return;
        }
        // The whole list was replaced, so a full refresh is used instead of range notifications.
        adapter.notifyDataSetChanged();
    }
}
