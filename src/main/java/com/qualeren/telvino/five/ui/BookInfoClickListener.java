/*
 * Runs the buttons of the book info screen, one action per label. Label 0 opens a full-screen
 * source search in a bottom sheet, seeded with the rule host, book id, name and author. Label 1
 * shows the chapter list, or reports or retries a load. Label 2 searches by author. Label 3 opens
 * the reader for the shelved copy or a temporary copy. Any other label toggles the shelf entry.
 * Labels 1 and 3 both branch on the activity's shared loadState: 2 or higher means ready, 0 and 1
 * mean loading, and -1 and -2 mean book info or chapter list failed.
 */
package com.qualeren.telvino.five.ui;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.io.CloseableKt;
import app.book.BookType;
import app.compose.ActionLambda;
import app.booksource.ChapterLoader;
import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.bookrule.TBookInfo;
import com.qualeren.telvino.five.bookrule.TBookSourceInfo;
import com.qualeren.telvino.five.ui.book.ReadBookActivity;
import com.qualeren.telvino.five.ui.comic.ReadComicActivity;
import com.qualeren.telvino.five.config.AppConfig;
import app.config2.FunDatabaseHelper;
import app.dialog.BottomDialog;
import app.image.AppDataUtils;
import app.list.DispatchLambda;
import app.listener.ClickHandler;
import app.reader.ui.ChapterListLayout;
import app.reader.ui.SourceSearchView;
import app.bookshelf.BookShelfUtils;
import app.toast.ToastUtils;
import app.http.HttpUtils;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class BookInfoClickListener implements View.OnClickListener {
    public final BookInfoActivity activity;
    public final int label;

    public BookInfoClickListener(BookInfoActivity bookInfoActivity, int i) {
        this.label = i;
        this.activity = bookInfoActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.label;
        // Default text, "Loading chapter list, please wait...". Later branches overwrite it, and
        // it is what state 1 ends up showing in labels 1 and 3.
        String message = "正在加载章节列表, 请稍等...";
        BookInfoActivity activity = this.activity;
        switch (action) {
            case 0:
                int i = BookInfoActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Item clicks in the search go to BookInfoLoadedCallback, which receives both this
                // dialog and the activity. The view-click and source callbacks get their own
                // handlers.
                BottomDialog dialog = new BottomDialog(activity);
                SourceSearchView sourceView = new SourceSearchView(activity);
                sourceView.setViewClickBackcall(new ActionLambda(sourceView, 14, dialog, activity));
                sourceView.setGetSourceBackcall(new DispatchLambda(activity, 4));
                TBookInfo bookInfo = activity.bookInfo;
                String guid = null;
                if (bookInfo != null) {
                    guid = bookInfo.getGuid();
                }
                if (guid != null) {
                    // Quotes are doubled so the guid stays inside the SQL string literal
                    Cursor cursor = FunDatabaseHelper.getInstance(activity, false).queryTable("bookShelf", "WHERE guid='" + guid.replace("'", "''") + '\'');
                    boolean onShelf;
                    try {
                        // moveToNext is true only when at least one matching row exists, meaning
                        // the book is already on the shelf. The cursor is closed on both the
                        // normal path and the exception path before the exception is rethrown.
                        onShelf = cursor.moveToNext();
                    } catch (Throwable e) {
                        CloseableKt.closeFinally(cursor, e);
                        throw e;
                    }
                    CloseableKt.closeFinally(cursor, null);
                    // For a shelved book, the cached source list is emptied and then rebuilt by
                    // updateSourceList. Both steps are skipped when bookInfo is null.
                    if (onShelf) {
                        TBookInfo shelfInfo = activity.bookInfo;
                        if (shelfInfo != null) {
                            ArrayList<TBookSourceInfo> sourceList = shelfInfo.getSourceList();
                            if (sourceList != null) {
                                sourceList.clear();
                            }
                        }
                        TBookInfo shelfInfo2 = activity.bookInfo;
                        if (shelfInfo2 != null) {
                            shelfInfo2.updateSourceList();
                        }
                    }
                }
                TBookInfo searchInfo = activity.bookInfo;
                if (searchInfo != null) {
                    String ruleHost = searchInfo.getRuleHost();
                    // Once bookInfo exists, its rule host and book id must be non-null. Either one
                    // being null throws here, before any search starts.
                    Intrinsics.checkNotNull(ruleHost);
                    String bookId = searchInfo.getBookId();
                    Intrinsics.checkNotNull(bookId);
                    sourceView.setSearchKey(ruleHost, bookId);
                }
                if (activity.sourceList.isEmpty()) {
                }
                // startSearch is called only after all callbacks and the search key are set, so
                // the first results already see them.
                sourceView.setItemClickBackcall(new BookInfoLoadedCallback(dialog, activity));
                sourceView.startSearch(activity.bookName, activity.bookAuthor);
                dialog.height = -1;
                dialog.contentView = sourceView;
                dialog.draggable = false;
                dialog.showDialog();
                return;
            case 1:
                int i2 = BookInfoActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                AtomicInteger loadState = activity.loadState;
                // Only state 2 opens the chapter dialog. A null chapterList is replaced by an
                // empty list, so the sheet still opens with no rows.
                if (loadState.get() == 2) {
                    BottomDialog dialog2 = new BottomDialog(activity);
                    ChapterListLayout chapterListLayout = new ChapterListLayout(activity);
                    ArrayList chapterList = activity.chapterList;
                    if (chapterList == null) {
                        chapterList = new ArrayList();
                    }
                    chapterListLayout.setList(chapterList);
                    // The cancel button closes the sheet through DismissDialogListener label 0.
                    // The reverse button is handled by ClickHandler label 5 on the layout.
                    chapterListLayout.findViewById(R.id.cancel).setOnClickListener(new DismissDialogListener(dialog2, 0));
                    chapterListLayout.findViewById(R.id.reverse).setOnClickListener(new ClickHandler(chapterListLayout, 5));
                    // Tapping a chapter goes to MultiActionLambda action 4, which receives the
                    // activity and this layout.
                    chapterListLayout.setItemClickListener(new MultiActionLambda(4, activity, chapterListLayout));
                    dialog2.height = -1;
                    dialog2.contentView = chapterListLayout;
                    dialog2.draggable = false;
                    dialog2.showDialog();
                } else {
                    // Maps each state to a toast: 0 gives "loading book info", 1 keeps the default
                    // chapter-list text, and -1 gives "book info failed, try reloading". Any other
                    // value, for example 3, returns with no toast.
                    int state = loadState.get();
                    if (state != -2) {
                        if (state != -1) {
                            if (state == 0) {
                                message = "正在加载书籍信息, 请稍等...";
                            } else if (state != 1) {
                                return;
                            }
                        } else {
                            message = "书籍信息加载失败, 请尝试重新加载";
                        }
                        ToastUtils.show(activity, message);
                    } else {
                        // State -2, chapter list failed, retries. A toast announces the reload. If
                        // bookInfo or its chapter id is null, that toast is all that happens.
                        ToastUtils.show(activity, "章节列表加载失败, 正在重新加载");
                        TBookInfo chapterInfo = activity.bookInfo;
                        if (chapterInfo != null) {
                            String chapterId = chapterInfo.getChapterId();
                            if (chapterId != null) {
                                // State becomes 1 before loading starts. A second tap during the
                                // reload therefore only shows the "loading chapter list" toast and
                                // does not start another load.
                                loadState.set(1);
                                TextView lastChapterText = activity.lastChapterText;
                                Intrinsics.checkNotNull(lastChapterText);
                                // The last-chapter label slides out and the progress bar slides
                                // in, both over 300 ms. Each view must already be set, otherwise
                                // the null check throws.
                                AppDataUtils.hideWithAnimation(activity, R.anim.slide_right_out, lastChapterText, 300L, true);
                                View progressBar = activity.loadChapterProgressBar;
                                Intrinsics.checkNotNull(progressBar);
                                AppDataUtils.showWithAnimation(activity, R.anim.slide_right_in, progressBar, 300L);
                                ChapterLoader chapterLoader = activity.chapterLoader;
                                if (chapterLoader == null) {
                                    // With chapterLoader unset this throws an
                                    // uninitialized-property exception, and no load begins.
                                    Intrinsics.throwUninitializedPropertyAccessException("mCateloger");
                                    throw null;
                                }
                                // The reload starts from the book's chapter id with 0L as the
                                // first argument.
                                chapterLoader.loadChapters(0L, chapterId);
                            }
                        }
                    }
                }
                return;
            case 2:
                int i3 = BookInfoActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent = new Intent(activity, SearchActivity.class);
                TextView authorText = activity.authorText;
                CharSequence text;
                String key;
                // The chain falls back to an empty key if the author view, its text or its string
                // form is null.
                if (authorText == null || (text = authorText.getText()) == null || (key = text.toString()) == null) {
                    key = "";
                }
                // SearchActivity receives the author text as "key" together with "mode" 1.
                intent.putExtra("key", key);
                intent.putExtra("mode", 1);
                activity.startActivity(intent);
                return;
            case 3:
                int i4 = BookInfoActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Reading goes ahead only when readState is none of -2, -1, 0 and 1, for example
                // 2. Each of those four ends at the toast below: -2 and -1 say the load failed and
                // suggest retrying or switching source, 0 says book info is loading, and 1 falls
                // through with the default chapter-list text.
                int readState = activity.loadState.get();
                if (readState != -2) {
                    if (readState != -1) {
                        if (readState != 0) {
                            if (readState != 1) {
                                TBookInfo currentInfo = activity.bookInfo;
                                if (currentInfo == null) {
                                    return;
                                }
                                // A shelf copy is looked up by guid. The reader is chosen by type:
                                // COMIC goes to ReadComicActivity and every other type to
                                // ReadBookActivity.
                                TBookInfo shelfBook = BookShelfUtils.getBookInfo(activity, currentInfo.getGuid());
                                Unit opened;
                                if (shelfBook != null) {
                                    Intent readIntent = shelfBook.getType() == BookType.COMIC ? new Intent(activity, ReadComicActivity.class) : new Intent(activity, ReadBookActivity.class);
                                    readIntent.putExtra("book", shelfBook.getGuid());
                                    activity.startActivity(readIntent);
                                    // opened records whether a shelved copy was found and started.
                                    // It stays null only when the lookup returned nothing.
                                    opened = Unit.INSTANCE;
                                } else {
                                    opened = null;
                                }
                                // Not on the shelf: save it as a temporary book and open that
                                if (opened == null && activity.saveBookToShelf(false)) {
                                    TBookInfo tempInfo = activity.bookInfo;
                                    Intent tempIntent = (tempInfo != null ? tempInfo.getType() : null) == BookType.COMIC ? new Intent(activity, ReadComicActivity.class) : new Intent(activity, ReadBookActivity.class);
                                    TBookInfo tempInfo2 = activity.bookInfo;
                                    Intrinsics.checkNotNull(tempInfo2);
                                    tempIntent.putExtra("book", tempInfo2.getGuid());
                                    // The intent carries the guid of the book just saved with
                                    // saveBookToShelf(false), plus the extra "temp" = true.
                                    tempIntent.putExtra("temp", true);
                                    activity.startActivity(tempIntent);
                                }
                                // This is also reached when saveBookToShelf(false) returns false.
                                // In that case no reader starts and no toast is shown.
                                return;
                            }
                        } else {
                            message = "正在加载书籍信息, 请稍等...";
                        }
                    } else {
                        message = "书籍信息加载失败, 请重试或更换来源";
                    }
                } else {
                    message = "章节列表加载失败, 请重试或更换来源";
                }
                ToastUtils.show(activity, message);
                return;
            default:
                int i5 = BookInfoActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Acts as a toggle keyed on name and author. An existing entry is removed by the
                // id md5(name + '-' + author), and the label goes back to the add-to-shelf text.
                // Otherwise the book is saved with saveBookToShelf(true).
                if (BookShelfUtils.existsByNameAndAuthor(activity, activity.bookName, activity.bookAuthor)) {
                    TextView shelfText = activity.shelfText;
                    if (shelfText != null) {
                        shelfText.setText(activity.getString(R.string.book_add_shelf));
                    }
                    BookShelfUtils.deleteBook(activity, HttpUtils.INSTANCE.md5(activity.bookName + '-' + activity.bookAuthor));
                } else {
                    activity.saveBookToShelf(true);
                }
                return;
        }
    }
}
