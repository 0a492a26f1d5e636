/*
 * Runnable that dispatches on type to one of five unrelated jobs, casting its four Object fields
 * differently for each. Type 0 checks one bookshelf book for new chapters for CheckUpdateService.
 * Type 1 saves a record built from a fragment's inputs, and type 2 applies a downloaded image to
 * the reader and caches it as PNG. Type 3 shows a placeholder after a source switch and requests
 * the chapter list, and any other value forwards a downstream format change to an ExoPlayer
 * listener. Callers must place arguments in the slots the chosen case reads, since a wrong type
 * fails only at the cast inside run.
 */
package app.seltenia;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import app.cache.BookCacheRecordB;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;
import app.toast.ToastUtils;
import app.config2.FunDatabaseHelper;
import app.core.AppContextHolder;
import app.image.AppDataUtils;
import app.reader2.Chapter;
import app.reader2.PageRenderer;
import app.bookshelf.BookShelfUtils;
import app.book.BookApi;
import app.book.SourceErrorCode;
import app.util.CommonUtils;

import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.bookrule.TBookInfo;
import com.qualeren.telvino.five.bookrule.TChapter;
import com.qualeren.telvino.five.services.CheckUpdateService;
import androidx.fragment.app.Fragment;
import com.qualeren.telvino.five.ui.book.ReadBookActivity;
import com.qualeren.telvino.five.widgets.ReadPage.ReadAnimView;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;

public final class UpdateTask implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public UpdateTask(Object first, Object second, Object third, Object fourth, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Builds a type-2 task; url goes into second and activity into third, matching the casts in
     * case 2 rather than the parameter order.
     */
    public UpdateTask(Pair image, ReadBookActivity activity, String url, File file) {
        this.type = 2;
        this.first = image;
        this.third = activity;
        this.second = url;
        this.fourth = file;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                // Update-check job: TelviNo.registry marks books being checked. finishQueue is
                // polled once per remote-book check, and its emptiness triggers the batch-finished
                // event. notified is shared by the batch, so tasks that see it set skip that
                // event.
                CheckUpdateService service = (CheckUpdateService) first;
                String item = (String) second;
                LinkedBlockingQueue finishQueue = (LinkedBlockingQueue) third;
                Ref.BooleanRef notified = (Ref.BooleanRef) fourth;

                Intrinsics.checkNotNullParameter(service, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                Intrinsics.checkNotNullParameter(finishQueue, "$finishQueue");
                Intrinsics.checkNotNullParameter(notified, "$bNotifyed");


                final TBookInfo bookinfo = BookShelfUtils.getBookInfo(service, item);
                // No book info: the marker is cleared and an event with the same code as the other
                // failures is posted; this path neither polls finishQueue nor reaches the
                // batch-finished check.
                if (bookinfo == null) {
                    TelviNo.registry.remove(item);
                    CommonUtils.obtainNamedLock("book_update_check").post(new BookUpdateEvent("{92BD92A3-6E09-FB97-3126-84DF465E294F}", item, ""));
                } else if (!bookinfo.getLocalBook()) {
                    // The guard looks up getGuid() while the marker is stored under item, so it
                    // only catches a check already in progress when those two strings are equal.
                    if (TelviNo.registry.containsKey(bookinfo.getGuid())) {
                        return;
                    }
                    TelviNo.registry.put(item, 0);
                    // Look up the book source whose host matches the book's rule host.
                    Iterator iterator = service.books.iterator();
                    BookApi api;
                    while (true) {
                        if (iterator.hasNext()) {
                            api = (BookApi) iterator.next();
                            if (Intrinsics.areEqual(api.author, bookinfo.getRuleHost())) {
                                break;
                            }
                        } else {
                            api = null;
                            break;
                        }
                    }
                    if (api != null) {
                        ArrayList chaptersList;
                        try {
                            String url = bookinfo.getChapterId();
                            // A null chapter id is sent as ""; any exception becomes an empty list
                            // and takes the empty-list failure path.
                            chaptersList = api.getChapterList(url == null ? "" : url);
                        } catch (Exception e) {
                            e.printStackTrace();
                            chaptersList = new ArrayList();
                        }

                        // One element is consumed whatever the fetch returned; the no-source
                        // branch polls its own, so each remote-book path polls exactly once.
                        finishQueue.poll();
                        if (chaptersList.isEmpty()) {
                            String e = bookinfo.getName() + " 检查更新失败，章节列表为空";
                            Intrinsics.checkNotNullParameter(e, "e");
                            Log.e("FRead", e);
                            TelviNo.registry.remove(item);
                            // Same event code and empty message as a missing book; no chapter list
                            // is saved on this path.
                            CommonUtils.obtainNamedLock("book_update_check").post(new BookUpdateEvent("{92BD92A3-6E09-FB97-3126-84DF465E294F}", item, ""));
                        } else {
                            ArrayList localChaptersList = BookShelfUtils.loadChapterList(service, item);
                            if (!chaptersList.isEmpty()) {
                                // delta can be zero or negative; e.g. 120 remote and 115 local
                                // chapters give 5, while 110 remote give -5.
                                int delta = chaptersList.size() - localChaptersList.size();
                                // The remote list replaces the stored one even when it is shorter
                                // than the local list.
                                BookShelfUtils.saveChapterList(service, item, chaptersList);
                                // The old badge is always dropped; a new "+N" entry, e.g. "+5", is
                                // stored only when delta is positive.
                                if (TelviNo.lookupTable.containsKey(item)) {
                                    TelviNo.lookupTable.remove(item);
                                }

                                if (delta > 0) {
                                    TelviNo.lookupTable.put(item, "+" + (chaptersList.size() - localChaptersList.size()));
                                }

                                ContentValues values = new ContentValues();
                                values.put("chapterCount", chaptersList.size());
                                // lastChapter takes the name of the final entry of the remote
                                // list.
                                values.put("lastChapter", ((TChapter) CollectionsKt.last(chaptersList)).getChapterName());
                                values.put("lastUpdateDate", System.currentTimeMillis());
                                // lastUpdateDate holds epoch milliseconds and updateDate the same
                                // moment formatted as yyyy-MM-dd HH:mm:ss, taken from two separate
                                // clock reads.
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
                                String timeMillis = sdf.format(System.currentTimeMillis());
                                Intrinsics.checkNotNullExpressionValue(timeMillis, "sdf.format(timeMillis)");
                                values.put("updateDate", timeMillis);
                                FunDatabaseHelper dbh = FunDatabaseHelper.instance;
                                // Single quotes in item are doubled before being placed in the
                                // WHERE text, e.g. a'b becomes guid='a''b'.
                                AppContextHolder.getDatabase(service, false).update("bookShelf", "WHERE guid='" + item.replace("'", "''") + '\'', values);
                                TelviNo.registry.remove(item);


                                // The log reports delta as is, negative included, while the event
                                // carries it only when positive and otherwise an empty string.
                                String e = (new StringBuilder()).append(bookinfo.getName()).append(" 更新成功, 新增 ").append(delta).append(" 章节").toString();
                                Intrinsics.checkNotNullParameter(e, "e");
                                Log.e("FRead", e);
                                CommonUtils.obtainNamedLock("book_update_check").post(new BookUpdateEvent("{7200E25E-9A3E-EEF2-8735-A68CA8F10622}", item, delta > 0 ? String.valueOf(delta) : ""));
                            } else if (chaptersList.isEmpty()) {
                                String e = bookinfo.getName() + " 检查更新失败，newList.isEmpty()";
                                Intrinsics.checkNotNullParameter(e, "e");
                                Log.e("FRead", e);
                                TelviNo.registry.remove(item);
                                CommonUtils.obtainNamedLock("book_update_check").post(new BookUpdateEvent("{92BD92A3-6E09-FB97-3126-84DF465E294F}", item, ""));
                            } else {
                                String e = bookinfo.getName() + " 检查更新失败，通知 没有更新;";
                                Intrinsics.checkNotNullParameter(e, "e");
                                Log.e("FRead", e);
                                TelviNo.registry.remove(item);
                                CommonUtils.obtainNamedLock("book_update_check").post(new BookUpdateEvent("{7200E25E-9A3E-EEF2-8735-A68CA8F10622}", item,
                                        ""));
                            }
                        }
                    } else {
                        // No matching source: the event carries the message 更新失败, 未能找到书源 (update
                        // failed, book source not found).
                        String e = bookinfo.getName() + " 检查更新失败，通知, 木有找到该书书源;";
                        Intrinsics.checkNotNullParameter(e, "e");
                        Log.e("FRead", e);
                        TelviNo.registry.remove(item);
                        CommonUtils.obtainNamedLock("book_update_check").post(new BookUpdateEvent("{92BD92A3-6E09-FB97-3126-84DF465E294F}", item, "更新失败, 未能找到书源"));
                        Integer temp = (Integer) finishQueue.poll();
                    }

                    // Batch-finished step: it runs when this task leaves finishQueue empty and
                    // notified is still false. The flag is set before posting, so later tasks that
                    // see it skip this step, and the whole registry is cleared.
                    if (!finishQueue.isEmpty() || notified.element) {
                        return;
                    }
                    notified.element = true;
                    TelviNo.registry.clear();
                    CommonUtils.obtainNamedLock("book_update_check").post(new BookUpdateEvent("{35215713-98D9-1772-21E8-CDA688194716}", item, ""));
                } else {
                    // Local books are not checked: the marker is cleared and the event code also
                    // used after a successful update is posted, without polling finishQueue.
                    TelviNo.registry.remove(item);
                    CommonUtils.obtainNamedLock("book_update_check").post(new BookUpdateEvent("{7200E25E-9A3E-EEF2-8735-A68CA8F10622}", item, ""));
                }
                return;
            }
            case 1: {
                // Save job: requireContext throws IllegalStateException if the fragment is no
                // longer attached, before anything is saved.
                Fragment fragment = (Fragment) first;
                String name = (String) second;
                String url = (String) third;
                String code = (String) fourth;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(name, "$name");
                Intrinsics.checkNotNullParameter(url, "$url");
                Intrinsics.checkNotNullParameter(code, "$code");
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                BookCacheRecordB record = new BookCacheRecordB();
                // code is stored as the record's author, and data is left null.
                record.title = (name);
                record.url = (url);
                record.author = (code);
                record.data = null;
                AppDataUtils.saveTextAudio(context, record);
                context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                ToastUtils.showToast(context, "接口保存成功");
                return;
            }
            case 2: {
                // Image job: first is a SourceErrorCode and second the image bytes; a non-SUCCESS
                // code, missing bytes or a decode failure all end in updateImage(url, -1, null).
                Pair image = (Pair) first;
                final ReadBookActivity activity = (ReadBookActivity) third;
                final String url = (String) second;
                final File path = (File) fourth;

                Intrinsics.checkNotNullParameter(image, "$image");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(url, "$url");
                Intrinsics.checkNotNullParameter(path, "$file");
                PageRenderer renderer;
                if (image.getFirst() != SourceErrorCode.SUCCESS) {
                    ReadAnimView view = activity.readView;
                    // Without a reader view or renderer, the failure is dropped silently.
                    if (view == null) {
                        return;
                    }

                    renderer = view.getFactory();
                    if (renderer == null) {
                        return;
                    }
                } else {
                    byte[] bytes = (byte[]) image.getSecond();
                    if (bytes == null || bytes.length == 0) {
                        ReadAnimView view = activity.readView;
                        if (view == null) {
                            return;
                        }

                        renderer = view.getFactory();
                        if (renderer == null) {
                            return;
                        }
                    } else {
                        try {
                            // decodeByteArray returns null for bytes it cannot decode; the
                            // renderer then receives status 1 with a null image, the null check
                            // below throws, and the catch reports -1.
                            Bitmap img = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                            ReadAnimView view = activity.readView;
                            if (view != null) {
                                PageRenderer current = view.getFactory();
                                if (current != null) {
                                    current.updateImage(url, 1, img);
                                }
                            }

                            Intrinsics.checkNotNullExpressionValue(img, "img");
                            // A bitmap that has not been recycled is re-encoded as PNG at quality
                            // 100 and written to the task's file, so the cached copy is PNG
                            // whatever format was downloaded.
                            if (!img.isRecycled()) {
                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                img.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                byte[] n = stream.toByteArray();
                                Intrinsics.checkNotNullExpressionValue(n, "stream.toByteArray()");
                                stream.close();
                                String file2 = path.getPath();
                                Intrinsics.checkNotNullExpressionValue(file2, "path.path");
                                CommonUtils.writeBytesToFile(n, new File(file2));
                            }
                            return;
                        } catch (Exception e) {
                            ReadAnimView view = activity.readView;
                            if (view == null) {
                                return;
                            }
                            renderer = view.getFactory();
                            if (renderer == null) {
                                return;
                            }
                        }
                    }
                }

                // Loading the image failed.
                renderer.updateImage(url, -1, null);
                return;
            }
            case 3: {
                // Source-switch job: a placeholder chapter reading 换源成功,正在请求章节列表 (source switched,
                // requesting chapter list) is shown at the current chapter index, marked ended.
                ReadBookActivity activity = (ReadBookActivity) first;
                String host = (String) second;
                String id = (String) third;
                TBookInfo info = (TBookInfo) fourth;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(host, "$host");
                Intrinsics.checkNotNullParameter(id, "$id");
                ReadAnimView view = activity.readView;
                if (view != null) {
                    PageRenderer renderer = view.getFactory();
                    if (renderer != null) {
                        Chapter chapter = new Chapter("换源成功,正在请求章节列表", "**##", activity.chapterIndex);
                        chapter.ended = true;
                        renderer.setChapter(chapter, 0);
                    }
                }
                // The chapter list is requested even when no view or renderer exists; info is not
                // null-checked, so a null info throws here.
                String chapterId = info.getChapterId();
                activity.requestChapterList(host, id, chapterId);
                return;
            }
            // Any other type reports a downstream format change to the listener.
            default:
                MediaSourceEventListener.EventDispatcher dispatcher = (MediaSourceEventListener.EventDispatcher) first;
                MediaSourceEventListener listener = (MediaSourceEventListener) second;
                MediaSource.MediaPeriodId mediaPeriodId = (MediaSource.MediaPeriodId) third;
                MediaLoadData mediaLoadData = (MediaLoadData) fourth;
                // Forwards the dispatcher's windowIndex together with the period id and load data.
                listener.onDownstreamFormatChanged(dispatcher.windowIndex, mediaPeriodId, mediaLoadData);
                return;
        }
    }
}
