/*
 * Runs a chapter download worker for a BookDownloadTask, whose lock and atomic counters let
 * several workers share one task. Each pass takes the next URL from task.chapterUrls under
 * task.lock, then either counts an existing chapter file as done or fetches the content through
 * the book source and writes it to disk. After each chapter the worker saves a download record,
 * posts a DownloadStatus on the event bus, polls one entry off task.pendingQueue and sleeps
 * task.requestDelay while entries remain. When no URL is left and the queue is empty, it logs a
 * summary, sets the state to CANCEL, posts a final status and calls the listener.
 */
package app.download;

import android.content.Context;
import android.util.Log;

import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.bookrule.TBookInfo;
import com.qualeren.telvino.five.bookrule.data.TBookContentData;

import app.book.BookApi;
import app.book.JsBookSource;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.event.EventBus;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScopeKt;

import app.http.HttpUtils;

import app.image.AppDataUtils;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.util.CommonUtils;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

import java.io.File;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

/* Coroutine body that downloads the queued chapters of a book one after another. */
public final class DownloadTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Coroutine scope handed to create; every isActive check reads it to stop the loop on
     * cancellation.
     */
    public Object scope;
    /**
     * Shared download state: the URL list, lock, counters, pending queue, book, source and
     * listener all come from here.
     */
    public final BookDownloadTask task;

    /**
     * Arity 2 matches the scope and continuation pair that invoke receives.
     */
    public DownloadTask(BookDownloadTask task, Continuation continuation) {
        super(2, continuation);
        this.task = task;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        DownloadTask lambda = (DownloadTask) create((CoroutineScope) o, (Continuation) o1);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        DownloadTask lambda = new DownloadTask(this.task, continuation);
        lambda.scope = obj;
        return lambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // Each pass handles at most one chapter; the loop ends by break on exhaustion or
        // cancellation, or by an exception escaping the sleep.
        while (true) {
            BookDownloadTask task = this.task;
            ReentrantLock lock = task.lock;
            // Only the take from the list is locked, so two workers never receive the same URL,
            // and one worker's fetch does not hold up another's take.
            lock.lock();
            List chapterUrls = task.chapterUrls;
            String url;
            if (chapterUrls.isEmpty()) {
                url = null;
            } else {
                url = (String) chapterUrls.remove(0);
            }
            lock.unlock();
            // Each handled chapter polls one entry from pendingQueue; its emptiness decides both
            // the end report and the request delay.
            LinkedBlockingQueue queue = task.pendingQueue;
            AtomicInteger failedCount = task.failedCount;
            AtomicInteger completedCount = task.completedCount;
            // A null URL means the list was already empty when this worker took its turn.
            if (url == null) {
                // Nothing left to take: report the final result once the queue has drained
                if (queue.isEmpty()) {
                    // The summary embeds completed over total, then failed, e.g. [8/10] and [2]
                    // for eight saved and two failed chapters out of ten.
                    String summary = "\u4e0b\u8f7d\u6210\u529f[" + completedCount.get() + "/" + task.count + "], \u4e0b\u8f7d\u5931\u8d25["
                            + failedCount.get() + "]";
                    Intrinsics.checkNotNullParameter(summary, "e");
                    Log.e("FRead", summary);
                    // The added entry keeps the queue non-empty, so any other worker that later
                    // finds no URL sees a non-empty queue and exits without repeating this report.
                    queue.add(0);
                    task.state = DownloadState.CANCEL;
                    // Every status post in this loop goes to the bus under the same key.
                    EventBus bus = CommonUtils.eventBus("6872493F9B7310BCCC745B594370A023");
                    TBookInfo book = task.book;
                    if (book == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBook");
                        throw null;
                    }
                    String guid = book.getGuid();
                    TBookInfo book2 = task.book;
                    if (book2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBook");
                        throw null;
                    }
                    String name = book2.getName();
                    // Written last, the record holds the final count, whatever order the workers
                    // wrote theirs in.
                    String author = task.source.author;
                    AppDataUtils.saveDownloadRecord(task.context, guid, author == null ? "" : author, name, task.count, completedCount.get(), 1);
                    // Flag 128 turns the null message into an empty string; task.state, now
                    // CANCEL, becomes the action.
                    bus.post(new DownloadStatus(guid, name, task.state, completedCount.get(), task.count, failedCount.get(), null, 128));
                    Function2 listener = task.listener;
                    if (listener != null) {
                        TBookInfo book3 = task.book;
                        if (book3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBook");
                            throw null;
                        }
                        // The listener runs after the final record and status, receiving the book
                        // guid and the task itself.
                        listener.invoke(book3.getGuid(), task);
                    }
                }
                break;
            }
            // Checked after the take, so a cancelled worker stops with the taken URL neither
            // fetched nor counted.
            if (!CoroutineScopeKt.isActive(coroutineScope)) {
                break;
            }
            // Blank URLs are dropped with no count, record, status or queue poll.
            if (url.length() == 0 || StringsKt.isBlank(url)) {
                continue;
            }
            // The file name is the MD5 of the URL, so the same chapter URL always maps to the same
            // file under booksDir, the book guid and chapters, which is what the exists check
            // relies on to skip chapters saved by an earlier run.
            String fileName = HttpUtils.md5(url);
            StringBuilder builder = new StringBuilder().append(TelviNo.booksDir);
            TBookInfo book = task.book;
            if (book == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBook");
                throw null;
            }
            String path = builder.append(book.getGuid()).append("/chapters/").append(fileName).toString();
            File file = new File(path);
            boolean exists = file.exists();
            // Every per-chapter status carries PROGRESS, whether the chapter succeeded or failed.
            DownloadState progress = DownloadState.PROGRESS;
            if (exists) {
                // Chapter already on disk: count it as done
                completedCount.getAndAdd(1);
                task.state = progress;
                Context context = task.context;
                TBookInfo book2 = task.book;
                if (book2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBook");
                    throw null;
                }
                String guid = book2.getGuid();
                JsBookSource bookSource = task.source;
                if (bookSource == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSource");
                    throw null;
                }
                String author = bookSource.author;
                String sourceAuthor = author == null ? "" : author;
                TBookInfo book3 = task.book;
                if (book3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBook");
                    throw null;
                }
                AppDataUtils.saveDownloadRecord(context, guid, sourceAuthor, book3.getName(), task.count, completedCount.get(), 1);
                EventBus bus = CommonUtils.eventBus("6872493F9B7310BCCC745B594370A023");
                TBookInfo book4 = task.book;
                if (book4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBook");
                    throw null;
                }
                String statusGuid = book4.getGuid();
                TBookInfo book5 = task.book;
                if (book5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBook");
                    throw null;
                }
                String name = book5.getName();
                bus.post(new DownloadStatus(statusGuid, name, task.state, completedCount.get(), task.count, failedCount.get(), null, 128));
                // The continue skips the request delay, so chapters already on disk pass through
                // without sleeping.
                queue.poll();
                continue;
            }
            try {
                BookApi api = task.source;
                if (api == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSource");
                    throw null;
                }
                // A throw from the source, or later from writeBytes, is counted as a failed
                // chapter by the catch below.
                TBookContentData data = api.getContent(url);
                // A cancel during the fetch discards the content: nothing is written, counted,
                // posted or polled for this chapter.
                if (!CoroutineScopeKt.isActive(coroutineScope)) {
                    break;
                }
                EventBus bus;
                DownloadStatus status;
                // Empty content counts as a failure and writes no file, so a later run fetches
                // this chapter again.
                if (data.getContent().length() > 0) {
                    // The content is stored as UTF-8 bytes.
                    byte[] bytes = data.getContent().getBytes(Charsets.UTF_8);
                    Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                    CommonUtils.writeBytes(bytes, file);
                    // Counted only after writeBytes returns, so a write that throws is counted as
                    // a failure instead.
                    completedCount.getAndAdd(1);
                    task.state = progress;
                    Context context = task.context;
                    TBookInfo book2 = task.book;
                    if (book2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBook");
                        throw null;
                    }
                    String guid = book2.getGuid();
                    JsBookSource bookSource = task.source;
                    if (bookSource == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mSource");
                        throw null;
                    }
                    String author = bookSource.author;
                    String sourceAuthor = author == null ? "" : author;
                    TBookInfo book3 = task.book;
                    if (book3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBook");
                        throw null;
                    }
                    AppDataUtils.saveDownloadRecord(context, guid, sourceAuthor, book3.getName(), task.count, completedCount.get(), 1);
                    bus = CommonUtils.eventBus("6872493F9B7310BCCC745B594370A023");
                    TBookInfo book4 = task.book;
                    if (book4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBook");
                        throw null;
                    }
                    String statusGuid = book4.getGuid();
                    TBookInfo book5 = task.book;
                    if (book5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBook");
                        throw null;
                    }
                    String name = book5.getName();
                    status = new DownloadStatus(statusGuid, name, task.state, completedCount.get(), task.count, failedCount.get(), null, 128);
                } else {
                    // Failures show in the posted status and the summary, while the saved record
                    // below takes only completedCount.
                    failedCount.getAndAdd(1);
                    task.state = progress;
                    Context context = task.context;
                    TBookInfo book2 = task.book;
                    if (book2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBook");
                        throw null;
                    }
                    String guid = book2.getGuid();
                    JsBookSource bookSource = task.source;
                    if (bookSource == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mSource");
                        throw null;
                    }
                    String author = bookSource.author;
                    String sourceAuthor = author == null ? "" : author;
                    TBookInfo book3 = task.book;
                    if (book3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBook");
                        throw null;
                    }
                    AppDataUtils.saveDownloadRecord(context, guid, sourceAuthor, book3.getName(), task.count, completedCount.get(), 1);
                    bus = CommonUtils.eventBus("6872493F9B7310BCCC745B594370A023");
                    TBookInfo book4 = task.book;
                    if (book4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBook");
                        throw null;
                    }
                    String statusGuid = book4.getGuid();
                    TBookInfo book5 = task.book;
                    if (book5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBook");
                        throw null;
                    }
                    String name = book5.getName();
                    status = new DownloadStatus(statusGuid, name, task.state, completedCount.get(), task.count, failedCount.get(), null, 128);
                }
                bus.post(status);
            } catch (Exception e) {
                // Any Exception from fetching or writing, including a NullPointerException, is
                // handled the same way as empty content.
                failedCount.getAndAdd(1);
                task.state = progress;
                Context context = task.context;
                TBookInfo book2 = task.book;
                if (book2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBook");
                    throw null;
                }
                String guid = book2.getGuid();
                JsBookSource bookSource = task.source;
                if (bookSource == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSource");
                    throw null;
                }
                String author = bookSource.author;
                String sourceAuthor = author == null ? "" : author;
                TBookInfo book3 = task.book;
                if (book3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBook");
                    throw null;
                }
                AppDataUtils.saveDownloadRecord(context, guid, sourceAuthor, book3.getName(), task.count, completedCount.get(), 1);
                EventBus bus = CommonUtils.eventBus("6872493F9B7310BCCC745B594370A023");
                TBookInfo book4 = task.book;
                if (book4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBook");
                    throw null;
                }
                String statusGuid = book4.getGuid();
                TBookInfo book5 = task.book;
                if (book5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBook");
                    throw null;
                }
                String name = book5.getName();
                bus.post(new DownloadStatus(statusGuid, name, task.state, completedCount.get(), task.count, failedCount.get(), null, 128));
            }
            // The chapter leaves the queue only once its status is posted, failed or not, so the
            // worker that finds the queue empty reports the end after every other one's status.
            queue.poll();
            // The delay is skipped once the queue is empty, so the last chapter finishes without
            // waiting; Thread.sleep blocks the thread rather than suspending the coroutine.
            if (!queue.isEmpty()) {
                try {
                    Thread.sleep(task.requestDelay);
                } catch (InterruptedException e) {
                    // The interrupt escapes invokeSuspend unchecked; this chapter has already been
                    // counted, posted and polled.
                    throw sneakyThrow(e);
                }
            }
            // Checked again after the delay so a cancel during the sleep stops the worker before
            // it takes another URL.
            if (!CoroutineScopeKt.isActive(coroutineScope)) {
                break;
            }
        }
        // Reached after every break; the result carries no information.
        return Unit.INSTANCE;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception is thrown unchanged;
        // the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
