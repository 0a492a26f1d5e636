/*
 * Handles the choice made in a bottom dialog on the book info screen. Given a host and a book id,
 * it closes the dialog and looks up the book source for that host. If one is found, the activity's
 * ruleHost, bookId and bookSource are replaced, its views switch to a loading state, and its
 * loader is pointed at the host and asked to reload the details. When no source matches, only the
 * dialog is closed.
 */
package com.qualeren.telvino.five.ui;

import android.database.DatabaseUtils;
import android.view.View;
import android.widget.TextView;

import app.book.BookApi;
import app.booksource.BookInfoLoader;
import app.dialog.BottomDialog;
import app.image.AppDataUtils;
import com.qualeren.telvino.five.widgets.LoadView;
import com.google.android.material.appbar.TAppBarLayout;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BookInfoLoadedCallback extends Lambda implements Function2 {
    public final BottomDialog interfaceSelectDialog;
    public final BookInfoActivity activity;

    public BookInfoLoadedCallback(BottomDialog bottomDialog, BookInfoActivity bookInfoActivity) {
        super(2);
        this.interfaceSelectDialog = bottomDialog;
        this.activity = bookInfoActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String host = (String) obj;
        String id = (String) obj2;
        this.interfaceSelectDialog.dismiss();
        // sqlEscapeString quotes the host and doubles any single quote, e.g. a'b becomes WHERE
        // host='a''b'.
        BookApi queryBookSource = AppDataUtils.queryBookSource(this.activity, "WHERE host=" + DatabaseUtils.sqlEscapeString(host));
        if (queryBookSource == null) {
            return Unit.INSTANCE;
        }
        BookInfoActivity bookInfoActivity = this.activity;
        bookInfoActivity.ruleHost = host;
        bookInfoActivity.bookId = id;
        bookInfoActivity.bookSource = queryBookSource;
        // Each view is optional and touched only when bound: the navigation bar, last chapter text
        // and main info layout are hidden, and the chapter progress bar is shown.
        View view = bookInfoActivity.navigationBar;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        View view2 = bookInfoActivity.lastChapterText;
        if (view2 != null) {
            view2.setVisibility(View.GONE);
        }
        View view3 = bookInfoActivity.loadChapterProgressBar;
        if (view3 != null) {
            view3.setVisibility(View.VISIBLE);
        }
        TextView textView = bookInfoActivity.sourceNameText;
        if (textView != null) {
            textView.setText(queryBookSource.name);
        }
        // loadState goes back to 0, and app bar scrolling stays off while the new details load.
        bookInfoActivity.loadState.set(0);
        TAppBarLayout tAppBarLayout = bookInfoActivity.appBarLayout;
        if (tAppBarLayout != null) {
            tAppBarLayout.setEnableScroll(false);
        }
        View view4 = bookInfoActivity.infoMainLayout;
        if (view4 != null) {
            view4.setVisibility(View.GONE);
        }
        LoadView loadView = bookInfoActivity.loadView;
        if (loadView != null) {
            LoadView.showLoading(loadView, null, 3);
        }
        BookInfoLoader bookInfoLoader = bookInfoActivity.mDetailer;
        // mDetailer must be initialised before this callback runs; otherwise Kotlin's
        // uninitialised-property exception is thrown after the activity fields above have already
        // changed.
        if (bookInfoLoader == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mDetailer");
            throw null;
        }
        // The loader is switched to the chosen host before the load starts, and loadBookInfo gets
        // the current time in milliseconds as its first argument.
        bookInfoLoader.openSourceForHost(host);
        bookInfoLoader.loadBookInfo(System.currentTimeMillis(), id);
        return Unit.INSTANCE;
    }
}
