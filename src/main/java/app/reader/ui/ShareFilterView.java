/*
 * Fixed-height picker panel that lists share targets in a fast-scrolling vertical list. The
 * constructor inflates the layout and wires up the list. It then fills the shared items list with
 * a built-in system entry, followed by every stored record whose type is share. Callers set a
 * result function through setBackcall, and it is kept in callback.
 */
package app.reader.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.widgets.fastScroll.FastScroller;

import java.util.ArrayList;

import app.adapter.MultiTypeListAdapter;
import app.bookshelf.BookQuery;
import app.cache.BookCacheRecord;
import kotlin.jvm.functions.Function1;
import app.display.AppUtils;

/**
 * 分享来源过滤
 */
public final class ShareFilterView extends FrameLayout {
    public Function1 callback;
    public final ArrayList items;
    public RecyclerView list;

    public ShareFilterView(Context context) {
        super(context);
        this.items = new ArrayList();
        // Width -1 is MATCH_PARENT, and the height is 250 dp converted to pixels for this screen.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_share_select_filter, this, false),
                -1,
                AppUtils.dpToPx(getContext(), 250));
        View findViewById = findViewById(R.id.scroller);
        FastScroller fastScroll = (FastScroller) findViewById;
        this.list = (RecyclerView) findViewById(R.id.list);
        RecyclerView it = this.list;
        // Each setup step checks the list first, because a layout without a list id leaves the
        // field null and the panel still builds.
        if (it != null) {
            fastScroll.attachRecyclerView(it);
        }
        RecyclerView recyclerView = this.list;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        RecyclerView recyclerView2 = this.list;
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(new MultiTypeListAdapter(this, 8));
        }
        // This entry is added before the query results so the system entry always sits at position
        // 0.
        BookCacheRecord cacheRecord = new BookCacheRecord();
        cacheRecord.title = "系统分享";
        cacheRecord.url = "SYSTEM";
        this.items.add(cacheRecord);
        this.items.addAll(BookQuery.queryWhere("WHERE type='share'"));
    }

    public final void setBackcall(Function1 backcall) {
        this.callback = backcall;
    }
}
