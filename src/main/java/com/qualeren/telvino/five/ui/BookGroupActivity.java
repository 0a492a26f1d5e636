/*
 * Shows the books of one shelf group, named by the "group" intent extra, in a BookShelfView loaded
 * under the key "gp:" plus that name. onCreate stores the name and wires pull-to-refresh, the
 * toolbar title and menu, the shelf style and this activity as the shelf's item listener. It also
 * subscribes ActionHandler(this, 7) to "book_update_check" events. onPostCreate loads the group, a
 * tap opens the book in ReadBookActivity, and finish posts an update for the group key when the
 * shelf still holds books.
 */
package com.qualeren.telvino.five.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.bookrule.TBookInfo;
import com.qualeren.telvino.five.config.AppConfig;
import com.qualeren.telvino.five.ui.book.ReadBookActivity;
import com.qualeren.telvino.five.widgets.bookShelf.BookShelfView;

import app.telvino.callbacks.ActionHandler;
import app.core.AppContextHolder;
import app.adapter.ActionDispatcher;
import app.seltenia.BookUpdateEvent;
import app.bookshelf3.BookItemListener;
import app.bookshelf3.ShelfStyle;
import app.shelf.BookShelfHelper;

public final class BookGroupActivity extends BaseThemeActivity implements BookItemListener {
    public static final int $stable = 0;

    public BookShelfView bookShelf;

    /**
     * Defaults to empty and is set only when the intent has the "group" extra; it forms the "gp:"
     * key used by finish and onPostCreate.
     */
    public String groupName = "";

    public SwipeRefreshLayout refreshLayout;

    public Toolbar toolbar;

    @Override
    public final void finish() {
        BookShelfView bookShelfView = this.bookShelf;
        // An empty shelf, or one never looked up, posts nothing.
        if (bookShelfView != null && !bookShelfView.getMBookList().isEmpty()) {
            BookShelfView.sharedHelper.postBookUpdateInfo("gp:" + this.groupName);
        }
        super.finish();
    }

    @Override
    public final void onItemClicked(RecyclerView.ViewHolder itemHolder, int i) {
        BookShelfView bookShelfView = this.bookShelf;
        Intrinsics.checkNotNull(bookShelfView);
        Object obj = bookShelfView.getMBookList().get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "bookShelf!!.mBookList[idx]");
        TBookInfo tBookInfo = (TBookInfo) obj;
        Intent intent = new Intent(this, (Class<?>) ReadBookActivity.class);
        intent.putExtra("book", tBookInfo.getGuid());
        startActivity(intent);
    }

    @Override
    public final void onItemLongPressed(RecyclerView.ViewHolder itemHolder, int i) {}

    @Override
    public final void onItemPressed(RecyclerView.ViewHolder itemHolder) {}

    @Override
    public final void onItemReleased(RecyclerView.ViewHolder itemHolder) {}

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_book_group);
        // Without the extra, setup stops here: every view field stays null, and onPostCreate and
        // finish skip their shelf work through their null checks.
        if (!getIntent().hasExtra("group")) {
            return;
        }
        String stringExtra = getIntent().getStringExtra("group");
        // An extra that is present but null gets the fallback group name shown here.
        if (stringExtra == null) {
            stringExtra = "未命名分组";
        }
        this.groupName = stringExtra;
        this.bookShelf = (BookShelfView) findViewById(R.id.bookShelf);
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        this.refreshLayout = swipeRefreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(new ActionDispatcher(this, 1));
        }
        observeEvent("book_update_check", BookUpdateEvent.class, new ActionHandler(this, 7));
        Toolbar toolBarView = (Toolbar) findViewById(R.id.toolBar);
        this.toolbar = toolBarView;
        if (toolBarView != null) {
            toolBarView.setTitle(this.groupName);
        }
        BookShelfView bookShelfView = this.bookShelf;
        if (bookShelfView != null) {
            AppConfig appConfig = TelviNo.appConfig;
            // A configured shelf style of 0 selects GRID and any other value selects LIST.
            bookShelfView.setShelfStyle(AppContextHolder.getAppConfig().getShelfStyle() == 0 ? ShelfStyle.GRID : ShelfStyle.LIST, false);
        }
        BookShelfView bookShelfView2 = this.bookShelf;
        if (bookShelfView2 != null) {
            bookShelfView2.setOnItemListener(this);
        }
        Toolbar toolbar = this.toolbar;
        if (toolbar != null) {
            toolbar.setOnMenuItemClickListener(new MenuItemClickHandler(this, 2));
        }
    }

    @Override
    public final void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        BookShelfView bookShelfView = this.bookShelf;
        if (bookShelfView != null) {
            String groupKey = "gp:" + this.groupName;
            BookShelfHelper helper = BookShelfView.sharedHelper;
            // Loads the group with the bookshelf_style_switch_in animation, relying on onCreate
            // having already found the shelf and set its style.
            bookShelfView.reloadWithAnimation(groupKey, R.anim.bookshelf_style_switch_in, false);
        }
    }
}
