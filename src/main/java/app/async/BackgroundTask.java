/*
 * Carries a type code, an owner object, a payload and an int position, and picks its work by the
 * type code when run. Types 0 and 1 pass a loaded result to a LoadCallback, and 2 applies a
 * fetched chapter list to a book info screen. Type 3 reloads the current reading chapter from its
 * cached file, 4 pushes cached comic images into the comic view, and 5 tells a DRM listener that a
 * session was acquired. Branches 0 to 5 cast owner and payload to the types they expect, so a task
 * built with the wrong type code fails with ClassCastException when it runs.
 */
package app.async;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

import app.bookshelf.BookShelfUtils;
import kotlin.collections.CollectionsKt;
/* The default branch's class (a merged sora-editor layout internal) is not in the tree:
import app.editor.CodeEditorHolder;
*/
import app.format.ContentFormatter;
import app.http.HttpUtils;
import strings.PathBuilder;
import app.reader2.Chapter;
import app.reader2.PageRenderer;
import app.toast.ToastUtils;
import kotlin.Pair;
import app.util.CommonUtils;

import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.bookrule.TBookInfo;
import com.qualeren.telvino.five.bookrule.TChapter;
import com.qualeren.telvino.five.bookrule.data.TBookContentData;
import com.qualeren.telvino.five.ui.BookInfoActivity;
import com.qualeren.telvino.five.ui.book.ReadBookActivity;
import com.qualeren.telvino.five.ui.comic.ReadComicActivity;
import com.qualeren.telvino.five.widgets.ReadPage.ReadAnimView;
import com.qualeren.telvino.five.widgets.ZoomRecyclerView;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.gson.Gson;

import io.github.rosemoe.sora.widget.CodeEditor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;

// Runs one of several posted tasks; owner and payload depend on taskType.
public final class BackgroundTask implements Runnable {
    public final Object owner;
    public final Object payload;
    /**
     * Its meaning depends on taskType: a load index for 0 and 1, a status for 2 where 0 means
     * success, a chapter index for 3 and 4, and the session state passed on for 5.
     */
    public final int position;
    public final int taskType;

    /**
     * Fixes taskType to 3, so this constructor only builds chapter-reload tasks for
     * ReadBookActivity, with i as the chapter index and str as the chapter URL.
     */
    public BackgroundTask(int i, ReadBookActivity readBookActivity, String str) {
        this.taskType = 3;
        this.position = i;
        this.owner = readBookActivity;
        this.payload = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskType) {
            case 0:
                AssetFileLoader assetFileLoader = (AssetFileLoader) this.owner;
                // AssetFileLoader.postLoad builds exactly this case, with the loader as owner, so
                // the result reaches that loader's callback.
                assetFileLoader.callback.onLoaded(this.position, this.payload);
                return;
            case 1:
                ((LoadCallback) this.owner).onLoaded(this.position, this.payload);
                return;
            case 2:
                BookInfoActivity bookInfoActivity = (BookInfoActivity) this.owner;
                ArrayList arrayList = (ArrayList) this.payload;
                int i = BookInfoActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(bookInfoActivity, "this$0");
                Intrinsics.checkNotNullParameter(arrayList, "$list");
                // The shelf key is the MD5 of "name-author": name "X" and author "Y" hash the
                // string "X-Y", so two books that match on both fields share one key and one
                // folder.
                String str = bookInfoActivity.bookName + "-" + bookInfoActivity.bookAuthor;
                String md5 = HttpUtils.md5(str);
                BookShelfUtils.bookExists(bookInfoActivity, md5);
                AtomicInteger atomicInteger = bookInfoActivity.loadState;
                // Success needs both position 0 and a non-empty list. The list is stored,
                // loadState becomes 2, and the last chapter's name goes into bookInfo and the
                // label.
                if (this.position == 0 && !arrayList.isEmpty()) {
                    bookInfoActivity.chapterList = arrayList;
                    atomicInteger.set(2);
                    TBookInfo tBookInfo = bookInfoActivity.bookInfo;
                    if (tBookInfo != null) {
                        tBookInfo.setLastChapter(((TChapter) CollectionsKt.last(arrayList)).getChapterName());
                    }
                    TBookInfo tBookInfo2 = bookInfoActivity.bookInfo;
                    if (tBookInfo2 != null) {
                        tBookInfo2.setChapterCount(arrayList.size());
                    }
                    TextView textView = bookInfoActivity.lastChapterText;
                    if (textView != null) {
                        textView.setText(((TChapter) CollectionsKt.last(arrayList)).getChapterName());
                    }
                    // The chapter list is written only when the book's folder under booksDir
                    // already exists, so this step never saves a list for a book that has no
                    // folder yet.
                    File file = new File(TelviNo.booksDir + md5 + '/');
                    if (file.exists()) {
                        BookShelfUtils.saveChapterList(bookInfoActivity, md5, arrayList);
                    }
                } else {
                    ArrayList arrayList2 = bookInfoActivity.chapterList;
                    // A failure after an earlier successful load keeps the old list and shows
                    // nothing. Only when no list is held does loadState become -2 and the user see
                    // the error.
                    if (arrayList2 == null || arrayList2.isEmpty()) {
                        bookInfoActivity.chapterList = null;
                        atomicInteger.set(-2);
                        TextView textView2 = bookInfoActivity.lastChapterText;
                        if (textView2 != null) {
                            textView2.setText(bookInfoActivity.getString(R.string.book_catelog_load_fail));
                        }
                        // Any earlier shared toast is cancelled first so only one shows. The new
                        // toast is short (duration 0), uses the custom layout, and is centred with
                        // gravity 17, which is Gravity.CENTER.
                        Toast toast = ToastUtils.currentToast;
                        if (toast != null) {
                            toast.cancel();
                        }
                        ToastUtils.currentToast = Toast.makeText(bookInfoActivity, "书籍章节列表加载失败", 0);
                        Toast toast2 = ToastUtils.currentToast;
                        if (toast2 != null) {
                            View inflate = LayoutInflater.from(bookInfoActivity).inflate(R.layout.layout_toast, null, false);
                            TextView textView3 = (TextView) inflate.findViewById(R.id.toastText);
                            textView3.setText("书籍章节列表加载失败");
                            toast2.setView(inflate);
                        }
                        Toast toast3 = ToastUtils.currentToast;
                        if (toast3 != null) {
                            toast3.setGravity(17, 0, 0);
                        }
                        Toast toast4 = ToastUtils.currentToast;
                        if (toast4 != null) {
                            toast4.show();
                        }
                    }
                }
                return;
            case 3:
                ReadBookActivity readBookActivity = (ReadBookActivity) this.owner;
                String str2 = (String) this.payload;
                HashMap hashMap = ReadBookActivity.resultCallbacks;
                Intrinsics.checkNotNullParameter(readBookActivity, "this$0");
                Intrinsics.checkNotNullParameter(str2, "$chapterUrl");
                // This guard drops stale results. The task acts only if the reader is still on
                // this chapter and the URL at that index still matches, so a result for a chapter
                // the user has left does nothing.
                if (this.position == readBookActivity.chapterIndex && Intrinsics.areEqual(((TChapter) readBookActivity.mChapters.get(this.position)).getChapterUrl(), str2)) {
                    String md52 = HttpUtils.md5(str2);
                    StringBuilder sb = new StringBuilder();
                    sb.append(TelviNo.booksDir);
                    // The cached text is read from booksDir + bookGuid + "/chapters/" +
                    // md5(chapterUrl), so the file is found by the hash of the chapter URL, not by
                    // chapter index.
                    String readFileText = CommonUtils.readFileText(new File(PathBuilder.build(sb, readBookActivity.bookGuid, "/chapters/", md52)));
                    TBookContentData tBookContentData;
                    try {
                        tBookContentData = new Gson().fromJson(readFileText, TBookContentData.class);
                    } catch (Exception unused) {
                        // Not JSON: treat the cached text as the plain content
                        tBookContentData = new TBookContentData();
                        tBookContentData.setContent(readFileText);
                    }
                    // Gson returns null for empty input, so an empty cache file also falls back to
                    // a content object that holds the raw text.
                    if (tBookContentData == null) {
                        tBookContentData = new TBookContentData();
                        tBookContentData.setContent(readFileText);
                    }
                    // Content goes through ContentFormatter before it reaches the renderer. The
                    // setChapter call is skipped when readView or its factory is null.
                    Chapter chapter = new Chapter(((TChapter) readBookActivity.mChapters.get(this.position)).getChapterName(), ContentFormatter.instance.format(null, tBookContentData.getContent()), tBookContentData.getComment(), this.position);
                    tBookContentData.getComment();
                    ReadAnimView readAnimView = readBookActivity.readView;
                    if (readAnimView != null) {
                        PageRenderer factory = readAnimView.getFactory();
                        if (factory != null) {
                            factory.setChapter(chapter, 0);
                        }
                    }
                }
                return;
            case 4:
                ReadComicActivity readComicActivity = (ReadComicActivity) this.owner;
                String str3 = (String) this.payload;
                int i3 = ReadComicActivity.START_INDEX;
                Intrinsics.checkNotNullParameter(readComicActivity, "this$0");
                Intrinsics.checkNotNullParameter(str3, "$chapterUrl");
                // A first value of 1 means the chapter's images are cached. The second value is
                // then the image list handed to the comic view for this position.
                Pair readChapterImages = readComicActivity.readChapterImages(this.position, str3);
                if (((Number) readChapterImages.getFirst()).intValue() == 1) {
                    String str4 = this.position + " 缓存成功： " + str3;
                    Intrinsics.checkNotNullParameter(str4, "e");
                    Log.e("FRead", str4);
                    ZoomRecyclerView zoomRecyclerView = readComicActivity.comicView;
                    if (zoomRecyclerView != null) {
                        zoomRecyclerView.updateChapterItems((List) readChapterImages.getSecond(), this.position, 1);
                    } else {
                        // Unlike the null checks in cases 2 and 3, a null comicView here throws
                        // UninitializedPropertyAccessException instead of skipping the update.
                        Intrinsics.throwUninitializedPropertyAccessException("comicView");
                        throw null;
                    }
                } else {
                    String str5 = this.position + " 缓存还是白1111111";
                    Intrinsics.checkNotNullParameter(str5, "e");
                    Log.e("FRead", str5);
                }
                return;
            case 5:
                // The listener is called through both the two-argument and the three-argument
                // onDrmSessionAcquired, with position passed as the state to the second, so one
                // acquisition produces two calls.
                DrmSessionEventListener.EventDispatcher drmDispatcher = (DrmSessionEventListener.EventDispatcher) this.owner;
                ((DrmSessionEventListener) this.payload).onDrmSessionAcquired(drmDispatcher.windowIndex, drmDispatcher.mediaPeriodId);
                ((DrmSessionEventListener) this.payload).onDrmSessionAcquired(drmDispatcher.windowIndex, drmDispatcher.mediaPeriodId, this.position);
                return;
            // Type 6, and any type not listed above, returns without doing anything.
            case 6:
                /* ExoPlayer's ListenerSet event loop over its listener holders: ListenerSet.ListenerHolder is
                   private, so this library-internal branch can't compile here (nothing in the app posts it):
                ListenerSet.a((CopyOnWriteArraySet) this.owner, this.position, (ListenerSet.Event) this.payload);
                */
                return;
            default:
                /* sora-editor's layout-done task (CodeEditorHolder, a merged library internal, is not in the tree;
                   nothing in the app posts it). getEventHandler().e = EditorTouchEventHandler.scrollBy:
                CodeEditorHolder codeEditorHolder = (CodeEditorHolder) this.owner;
                CodeEditor codeEditor = (CodeEditor) this.payload;
                int i4 = CodeEditorHolder.flag;
                // Acts only if this editor is still bound and the version still equals position.
                // Tasks posted before a rebind or version change do nothing.
                if (codeEditorHolder.boundEditor == codeEditor && this.position == codeEditorHolder.version.get()) {
                    codeEditor.setLayoutBusy(false);
                    codeEditor.getEventHandler().e(0.0f, 0.0f, false);
                    return;
                }
                */
                return;
        }
    }

    /**
     * Takes owner, position, payload, then the type code. AssetFileLoader.postLoad uses it with
     * type 0.
     */
    public BackgroundTask(Object obj, int i, Object obj2, int i2) {
        this.taskType = i2;
        this.owner = obj;
        this.position = i;
        this.payload = obj2;
    }

    /**
     * Matches the constructor above except that payload comes before position in the parameter
     * list. Since the two differ only by argument order, callers must put the int in the right
     * slot.
     */
    public BackgroundTask(Object obj, Object obj2, int i, int i2) {
        this.taskType = i2;
        this.owner = obj;
        this.payload = obj2;
        this.position = i;
    }
}
