/*
 * Fetches one chapter from a book source, writes it to a cache file and reports the outcome to
 * every registered ChapterCallback. run reads the BookApi from the shared reference when it
 * executes and calls getContent. On every path it removes the chapter key from the service's
 * cachingChapters set under the service lock, so the chapter can be queued again. Each listener in
 * the static CacheChapterService.listeners list gets one onSuccess or onError per run.
 */
package app.seltenia;

import kotlin.jvm.internal.Intrinsics;

import com.qualeren.telvino.five.bookrule.data.TBookContentData;
import com.qualeren.telvino.five.services.CacheChapterService;

import kotlin.jvm.internal.Ref;
import app.image.AppDataUtils;
import kotlin.Unit;
import app.book.BookApi;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public final class ChapterCacheTask implements Runnable {

    /**
     * A null element here sends run straight to the unknown-error block at the end.
     */
    public final Ref.ObjectRef rule;
    public final CacheChapterService service;
    public final String item;
    public final File file;
    public final String title;
    /**
     * Unboxed for the callbacks, so with any listener registered a null index throws
     * NullPointerException.
     */
    public final Integer index;
    public final Serializable data;

    public ChapterCacheTask(Ref.ObjectRef rule, CacheChapterService service, String item, File file, String title, Integer index, Serializable data) {
        this.rule = rule;
        this.service = service;
        this.item = item;
        this.file = file;
        this.title = title;
        this.index = index;
        this.data = data;
    }

    @Override
    public final void run() {
        BookApi api = (BookApi) rule.element;
        Unit result = null;
        ArrayList listeners = CacheChapterService.listeners;

        if (api != null) {
            TBookContentData response;
            try {
                response = api.getContent(item);
            } catch (Exception e) {
                e.printStackTrace();
                response = null;
            }

            // Removal happens before the content check, so it covers success, blank content and
            // failed fetches alike.
            service.lock.lock();
            service.cachingChapters.remove(item);
            service.lock.unlock();

            if (response != null) {
                String content = response.getContent();
                // Whitespace-only content, such as three spaces, counts as missing and goes to
                // onError.
                boolean hasContent = content != null && content.length() != 0 && !StringsKt.isBlank(content);

                if (hasContent) {
                    // 写成缓存文件
                    String path = file.getPath();
                    // The file receives the UTF-8 encoding of a string built from the whole
                    // response object, not only the content checked above.
                    byte[] bytecontent = com.bumptech.glide.d_2.J0(response).getBytes(Charsets.UTF_8);
                    Intrinsics.checkNotNullExpressionValue(bytecontent, "this as java.lang.String).getBytes(charset)");
                    AppDataUtils.writeCacheFile(path, bytecontent);
                    Iterator iterator = listeners.iterator();

                    while (iterator.hasNext()) {
                        ChapterCallback callback = (ChapterCallback) iterator.next();
                        // 通知章节下载成功了
                        String name = title == null ? "" : title;
                        Intrinsics.checkNotNullExpressionValue(index, "index");
                        callback.onSuccess(name, index, item);
                    }
                } else {
                    Iterator iterator = listeners.iterator();

                    while (iterator.hasNext()) {
                        ChapterCallback callback = (ChapterCallback) iterator.next();
                        String name = title == null ? "" : title;
                        Intrinsics.checkNotNullExpressionValue(index, "index");
                        callback.onError(name, index, item, "");
                    }
                }
                result = Unit.INSTANCE;
            }

            // True only when response was null; result is set right after, so the last block never
            // runs once api was found.
            if (result == null) {
                Iterator iterator = listeners.iterator();

                while (iterator.hasNext()) {
                    ChapterCallback callback = (ChapterCallback) iterator.next();
                    //  异常错误，未能下载到章节
                    String name = title == null ? "" : title;
                    Intrinsics.checkNotNullExpressionValue(index, "index");
                    callback.onError(name, index, item, "");
                }
            }
            result = Unit.INSTANCE;
        }

        // Only a null BookApi reaches here; it does its own cachingChapters removal and reports
        // 未知的错误 (unknown error).
        if (result == null) {
            service.lock.lock();
            service.cachingChapters.remove(item);
            service.lock.unlock();
            Iterator iterator = listeners.iterator();

            while (iterator.hasNext()) {
                ChapterCallback callback = (ChapterCallback) iterator.next();
                //  异常错误，未能下载到章节
                String name = title == null ? "" : title;
                Intrinsics.checkNotNullExpressionValue(index, "index");
                callback.onError(name, index, item, "未知的错误");
            }
        }
    }
}
