/*
 * Full-screen source picker with a search box above a fast-scrolling vertical list. The
 * constructor inflates the layout, wires the list and its adapter, and attaches a text watcher to
 * the search box. The items list starts empty and is filled later, for example by
 * AppendItemsContinuation, which appends a batch and notifies this view's adapter. sourceInfo
 * holds a coroutine job and starts null, and the result function set through setBackcall is kept
 * in callback.
 */
package app.reader.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.ui.TextChangeWatcher;
import com.qualeren.telvino.five.widgets.fastScroll.FastScroller;

import java.util.ArrayList;

import app.adapter.MultiTypeListAdapter;
import kotlinx.coroutines.Job;
import kotlin.jvm.functions.Function1;

public final class SourceFilterView extends FrameLayout {
    public Function1 callback;
    public EditText searchEdit;
    public final ArrayList items;
    public RecyclerView list;

    public Job sourceInfo = null;

    public SourceFilterView(Context context) {
        super(context);
        this.items = new ArrayList<>();
        // Both -1 values are MATCH_PARENT, so the inflated layout fills this view.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_source_filter, this, false), -1, -1);
        View findViewById = findViewById(R.id.scroller);
        FastScroller fastScroll = (FastScroller) findViewById;
        this.searchEdit = (EditText) findViewById(R.id.searchEdit);
        this.list = (RecyclerView) findViewById(R.id.list);
        RecyclerView recyclerView = this.list;
        if (recyclerView != null) {
            fastScroll.attachRecyclerView(recyclerView);
        }
        RecyclerView recyclerView2 = this.list;
        if (recyclerView2 != null) {
            recyclerView2.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        RecyclerView recyclerView3 = this.list;
        if (recyclerView3 != null) {
            recyclerView3.setAdapter(new MultiTypeListAdapter(this, 9));
        }
        EditText editText = this.searchEdit;
        // The watcher is attached only when the layout provides a searchEdit.
        if (editText != null) {
            editText.addTextChangedListener(new TextChangeWatcher(this, 3));
        }
    }

    public final void setBackcall(Function1 backcall) {
        this.callback = backcall;
    }
}
