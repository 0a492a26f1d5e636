/*
 * Fills a book-detail screen from a fetched TBookInfo and, when the book is already on the shelf,
 * writes the new details back to its shelf row. One Runnable class does two jobs, chosen by kind.
 * Kind 0 binds the whole screen. Every other kind only loads the cover. Kind 0 posts a kind-1
 * instance to the tags layout when the cover check passes, so the cover loads on a later UI pass,
 * after the text fields are set. Both branches read and write fields of the shared
 * BookInfoActivity and set its views, so they belong on the UI thread.
 */
package com.qualeren.telvino.five.ui;

import android.content.ContentValues;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.bookrule.TBookInfo;
import com.qualeren.telvino.five.widgets.LoadView;
import com.qualeren.telvino.five.widgets.bookShelf.BookShelfView;
import com.google.android.material.appbar.TAppBarLayout;

import app.image.AppDataUtils;
import app.telvino.callbacks.ActionHandler;
import app.config2.FunDatabaseHelper;
import app.http.HttpUtils;
import app.http.PostedViewAction;
import app.booksource.ChapterLoader;
import app.bookshelf.BookShelfUtils;
import app.book.BookApi;
import store.DatabaseCompanion;
import kotlin.text.StringsKt;
import app.toast.ToastUtils;

import java.util.Arrays;

/**
 * The activity and info are captured once at construction, and both branches of run work on the
 * same pair.
 */
public final class BookInfoBinder implements Runnable {
    public final BookInfoActivity activity;
    public final TBookInfo info;
    /**
     * A value of 0 runs the full screen binding; any other value runs only the cover load.
     */
    public final int kind;

    public BookInfoBinder(BookInfoActivity v, TBookInfo i, int k) {
        kind = k;
        activity = v;
        info = i;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                BookInfoActivity _this = activity;
                TBookInfo info = this.info;
                int defaultFlag = BookInfoActivity.defaultFlag;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(_this, "this$0");
                // Finds the book source whose host equals the info's rule host. Single quotes in
                // the host are doubled so the value stays inside the quoted literal: host a'b
                // becomes 'a''b'. String.valueOf turns a null host into the text null.
                BookApi record = AppDataUtils.queryBookSource(_this, "WHERE host='" + String.valueOf(info.getRuleHost()).replace("'", "''") + '\'');
                // The statement line fills the single placeholder of book_statement with the found
                // source's name in brackets, such as [Name]. When no row matches, the bracketed
                // app_internet string is used instead. Exactly one of the two branches runs.
                if (record != null) {
                    TextView textView = _this.statementText;
                    if (textView == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("statementText");
                        throw null;
                    }
                    String format = _this.getString(R.string.book_statement);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "getString(R.string.book_statement)");
                    String format2 = String.format(format, Arrays.copyOf(new Object[]{"[" + record.name + ']'}, 1));
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
                    textView.setText(format2);
                }
                if (record == null) {
                    TextView textView2 = _this.statementText;
                    if (textView2 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("statementText");
                        throw null;
                    }
                    String format3 = _this.getString(R.string.book_statement);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format3, "getString(R.string.book_statement)");
                    String format4 = String.format(format3, Arrays.copyOf(new Object[]{"[" + _this.getString(R.string.app_internet) + "]"}, 1));
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format4, "format(format, *args)");
                    textView2.setText(format4);
                }
                // The source list is attached before the info becomes the activity's bookInfo, so
                // anything that reads bookInfo later also sees the list.
                info.setSourceList(_this.sourceList);
                _this.bookInfo = info;
                String typeMessage = "book info type: " + info.getType();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(typeMessage, "e");
                Log.e("FRead", typeMessage);
                TBookInfo q0 = _this.bookInfo;
                kotlin.jvm.internal.Intrinsics.checkNotNull(q0);
                String str = q0.getName();
                // A null, empty or blank fetched name keeps the name the activity already had.
                // Otherwise the fetched name replaces the activity's copy, so the two agree after
                // this step.
                boolean t = str == null || str.length() == 0;
                if (t || StringsKt.isBlank(str)) {
                    TBookInfo q02 = _this.bookInfo;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(q02);
                    q02.setName(_this.bookName);
                } else {
                    TBookInfo q03 = _this.bookInfo;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(q03);
                    _this.bookName = q03.getName();
                }
                TBookInfo q04 = _this.bookInfo;
                kotlin.jvm.internal.Intrinsics.checkNotNull(q04);
                String str2 = q04.getAuthor();
                boolean t2 = str2 == null || str2.length() == 0;
                // Authors follow the same rule as names: a blank fetched author is filled from the
                // activity, and a real one overwrites the activity's copy.
                if (t2 || StringsKt.isBlank(str2)) {
                    TBookInfo q05 = _this.bookInfo;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(q05);
                    q05.setAuthor(_this.bookAuthor);
                } else {
                    TBookInfo q06 = _this.bookInfo;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(q06);
                    _this.bookAuthor = q06.getAuthor();
                }
                // The guid is built by passing name, a hyphen and author to HttpUtils.md5, so name
                // A with author B hashes the text A-B. This must run after the two fallbacks
                // above, or a blank fetched name would produce a different guid. The shelf lookup
                // further down depends on this guid.
                TBookInfo q07 = _this.bookInfo;
                if (q07 != null) {
                    TBookInfo q08 = _this.bookInfo;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(q08);
                    String guid = q08.getName();
                    TBookInfo q09 = _this.bookInfo;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(q09);
                    String guid2 = q09.getAuthor();
                    q07.setGuid(HttpUtils.md5(guid + '-' + guid2));
                }
                // The loading UI gives way to the content in this order: the load state is set to
                // 1, the app bar may scroll again, the load view hides and the main layout shows.
                _this.loadState.set(1);
                TAppBarLayout tAppBarLayout = _this.appBarLayout;
                if (tAppBarLayout != null) {
                    tAppBarLayout.setEnableScroll(true);
                }
                LoadView loadView = _this.loadView;
                if (loadView != null) {
                    int defaultState = LoadView.DEFAULT_STATE;
                    loadView.hide(true);
                }
                View view = _this.infoMainLayout;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
                // The loader gets the current source before chapters are loaded; without a
                // chapterId no chapters are loaded.
                ChapterLoader mCateloger = _this.chapterLoader;
                if (mCateloger == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mCateloger");
                    throw null;
                }
                // bookSource must be set by this point. checkNotNull throws before a null source
                // could reach the loader.
                BookApi x0 = _this.bookSource;
                kotlin.jvm.internal.Intrinsics.checkNotNull(x0);
                mCateloger.source = x0;
                // The name and author views show the activity's copies, which already hold the
                // fetched or fallback values chosen above.
                TextView textView3 = _this.nameText;
                if (textView3 != null) {
                    textView3.setText(_this.bookName);
                }
                TextView textView4 = _this.authorText;
                if (textView4 != null) {
                    textView4.setText(_this.bookAuthor);
                }
                ChapterLoader chapterLoader = _this.chapterLoader;
                if (chapterLoader == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mCateloger");
                    throw null;
                }
                String chapterId = info.getChapterId();
                if (chapterId != null) {
                    chapterLoader.loadChapters(System.currentTimeMillis(), chapterId);
                }
                // The two category checks test the same value, so exactly one of them matches and
                // the type row's visibility always follows the current info.
                if (info.getCategory() != null) {
                    View view2 = _this.typeText;
                    if (view2 != null) {
                        view2.setVisibility(View.VISIBLE);
                    }
                    TextView textView5 = _this.typeText;
                    if (textView5 != null) {
                        textView5.setText(info.getCategory());
                    }
                }
                if (info.getCategory() == null) {
                    View view3 = _this.typeText;
                    if (view3 != null) {
                        view3.setVisibility(View.GONE);
                    }
                }
                // Only an exact match of the status with the fixed literal selects
                // book_status_end. Any other status, including null, selects book_status_serial.
                // The status row is made visible in both cases.
                if (kotlin.jvm.internal.Intrinsics.areEqual(info.getStatus(), "完本")) {
                    View view4 = _this.statusText;
                    if (view4 != null) {
                        view4.setVisibility(View.VISIBLE);
                    }
                    TextView textView6 = _this.statusText;
                    if (textView6 != null) {
                        textView6.setText(_this.getString(R.string.book_status_end));
                    }
                } else {
                    View view5 = _this.statusText;
                    if (view5 != null) {
                        view5.setVisibility(View.VISIBLE);
                    }
                    TextView textView7 = _this.statusText;
                    if (textView7 != null) {
                        textView7.setText(_this.getString(R.string.book_status_serial));
                    }
                }
                String wordCount = info.getWordCount();
                if (wordCount != null) {
                    View view6 = _this.wordCountText;
                    if (view6 != null) {
                        view6.setVisibility(View.VISIBLE);
                    }
                    // parseResult stays Unit on success and becomes a failure when parsing or
                    // setting the text throws. A count such as 250000 is shown through
                    // formatWordCount.
                    Object parseResult = kotlin.Unit.INSTANCE;
                    try {
                        int parsed = Integer.parseInt(wordCount);
                        TextView textView8 = _this.wordCountText;
                        if (textView8 != null) {
                            textView8.setText(_this.formatWordCount(parsed));
                        }
                    } catch (Throwable th) {
                        parseResult = kotlin.ResultKt.createFailure(th);
                    }
                    // Not a number: show the raw text instead.
                    if (parseResult instanceof kotlin.Result.Failure) {
                        TextView textView9 = _this.wordCountText;
                        if (textView9 != null) {
                            textView9.setText(info.getWordCount());
                        }
                    }
                } else {
                    View view7 = _this.wordCountText;
                    if (view7 != null) {
                        view7.setVisibility(View.GONE);
                    }
                }
                // The update line prefers the update text and falls back to the last chapter name,
                // each prefixed by book_update and a colon. With a blank update and last chapter
                // Ch 12, it shows the book_update text followed by ": Ch 12". When both are null,
                // empty or blank, the view is set to an empty string. Formatting with %s leaves
                // the chosen string unchanged.
                TextView textView10 = _this.updateText;
                if (textView10 != null) {
                    Object[] objArr = new Object[1];
                    String update = info.getUpdate();
                    String update_text;
                    if (!(update == null || update.length() == 0 || StringsKt.isBlank(update))) {
                        update_text = _this.getString(R.string.book_update) + ": " + info.getUpdate();
                    } else {
                        String lastChapter = info.getLastChapter();
                        if (lastChapter == null || lastChapter.length() == 0 || StringsKt.isBlank(lastChapter)) {
                            update_text = "";
                        } else {
                            update_text = _this.getString(R.string.book_update) + ": " + info.getLastChapter();
                        }
                    }
                    objArr[0] = update_text;
                    String format = String.format("%s", Arrays.copyOf(objArr, 1));
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                    textView10.setText(format);
                }
                // When the intro passes the check, it reaches its view through an action posted 50
                // ms later rather than being set here.
                if (com.bumptech.glide.e_2.L(info.getIntro())) {
                    View view8 = _this.introText;
                    if (view8 != null) {
                        view8.postDelayed(new PostedViewAction(new ActionHandler(info, 9), view8, 1), 50L);
                    }
                }
                if (com.bumptech.glide.e_2.L(info.getLastChapter())) {
                    TextView textView11 = _this.lastChapterText;
                    if (textView11 != null) {
                        textView11.setText(info.getLastChapter());
                    }
                }
                // Tags are filled by a posted MultiActionLambda of kind 3, so they render after
                // this pass finishes.
                View view9 = _this.tagsLayout;
                if (view9 != null) {
                    MultiActionLambda action = new MultiActionLambda(3, info, _this);
                    view9.post(new PostedViewAction(action, view9, 0));
                }
                String coverMessage = "fucker: " + info.getCover();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(coverMessage, "e");
                Log.e("FRead", coverMessage);
                // A second BookInfoBinder of kind 1 is posted, which runs the default branch below
                // on a later UI pass.
                if (com.bumptech.glide.e_2.L(info.getCover())) {
                    View view10 = _this.tagsLayout;
                    if (view10 != null) {
                        view10.post(new BookInfoBinder(_this, info, 1));
                    }
                }
                View view11 = _this.navigationBar;
                if (view11 != null) {
                    view11.setVisibility(View.VISIBLE);
                }
                // A non-null result means a shelf entry already exists under this guid. Only then
                // is the stored row refreshed.
                TBookInfo v = BookShelfUtils.getBookInfo(_this, info.getGuid());
                if (v != null) {
                    // Host, infoId and chapterId are always written, even when null, so a source
                    // switch replaces the stored ones. The optional fields are written only when
                    // present, so a missing value never blanks a stored one.
                    ContentValues values = new ContentValues();
                    values.put("host", info.getRuleHost());
                    values.put("infoId", info.getBookId());
                    values.put("chapterId", info.getChapterId());
                    String category = info.getCategory();
                    if (category != null) {
                        values.put("category", category);
                    }
                    String intro = info.getIntro();
                    if (intro != null) {
                        values.put("intro", intro);
                    }
                    String status = info.getStatus();
                    if (status != null) {
                        values.put("status", status);
                    }
                    String wordCount2 = info.getWordCount();
                    if (wordCount2 != null) {
                        values.put("words", wordCount2);
                    }
                    String update2 = info.getUpdate();
                    if (update2 != null) {
                        values.put("updateDate", update2);
                    }
                    String lastChapter = info.getLastChapter();
                    if (lastChapter != null) {
                        values.put("lastChapter", lastChapter);
                    }
                    // A stored cover is kept. The fetched cover is written only when the shelf row
                    // has none.
                    if (v.getCover() == null) {
                        String cover = info.getCover();
                        if (cover != null) {
                            values.put("cover", cover);
                        }
                    }
                    DatabaseCompanion companion = DatabaseCompanion.instance;
                    // The row is matched by guid. postBookUpdateInfo then passes that guid to the
                    // shelf view so it can reflect the change.
                    FunDatabaseHelper.open(_this, false).update("bookShelf", "WHERE guid='" + info.getGuid() + "'", values);
                    BookShelfView.sharedHelper.postBookUpdateInfo(info.getGuid());
                    // The toast appears only when the fetched rule host differs from the stored
                    // one. Both paths return with no further work.
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(info.getRuleHost(), v.getRuleHost())) {
                        ToastUtils.showToast(_this, "已更换书籍来源");
                        return;
                    }
                    return;
                }
                return;
            }
            // The cover branch needs a non-null cover. Kind 0 posts it only after the cover check
            // passes; a direct run with a null cover throws at checkNotNull.
            default: {
                BookInfoActivity _this = activity;
                TBookInfo it = info;
                int defaultFlag = BookInfoActivity.defaultFlag;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(_this, "this$0");
                String imageUrl = it.getCover();
                kotlin.jvm.internal.Intrinsics.checkNotNull(imageUrl);
                _this.loadCover(imageUrl, it.getGuid());
                return;
            }
        }
    }
}
