/*
 * Keeps book download tasks and drives them from start intents whose action is add, pause or
 * cancel, matched by the guid extra. add either reuses a task with that guid or builds a
 * BookDownloadTask from the shelf book and its source; it starts tasks only while fewer than two
 * are active. pause and cancel stop the task's jobs, save its progress record, post a
 * DownloadStatus on EventHub and call the task's listener. cancel also drops the task from both
 * lists, while pause keeps it.
 */
package com.qualeren.telvino.five.services;

import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;

import app.core.AppContextHolder;
import app.seltenia.BaseBookService;
import kotlin.jvm.functions.Function2;
import app.image.AppDataUtils;
import app.bridge.DispatchLambda;
import app.download.BookDownloadTask;
import app.download.BookTask;
import app.download.DownloadState;
import app.download.DownloadStatus;
import event.EventHub;
import app.book.BookApi;
import app.book.ServiceActions;
import app.bookshelf.BookShelfUtils;
import kotlinx.coroutines.Job;

import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.bookrule.TBookInfo;
import com.qualeren.telvino.five.config.AppConfig;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class BookDownloadService extends BaseBookService {
    // ==========================fields=================================================

    static {
        new ServiceActions(10, 0);
    }

    @Override
    public final void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    /**
     * Every task the service knows, in the order add created them. pause keeps entries here;
     * cancel removes them.
     */
    public final ArrayList taskList = new ArrayList();

    /**
     * Tasks that add has started. add puts a task here only while fewer than two are present;
     * otherwise it pauses the task.
     */
    public final ArrayList activeTasks = new ArrayList();

    // ==========================override=================================================

    @Override
    public final IBinder onBind(Intent intent) {
        Intrinsics.checkNotNull(null);
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Set here and cleared in onDestroy before the base teardown, so other code can check
        // running or reach the live service through instance.
        running = true;
        instance = this;
    }

    @Override
    public final void onDestroy() {
        running = false;
        instance = null;
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or one without an action, skips the switch and goes straight to the base
        // class.
        String action = intent != null ? intent.getAction() : null;

        if (action != null) {
            // Each case matches the action's hashCode and then confirms with equals, so another
            // string with the same hash falls through to break.
            switch (action.hashCode()) {
                case -1367724422:
                    if (action.equals("cancel")) {
                        int size = this.taskList.size();
                        for (int i = 0; i < size; i++) {
                            Object item = this.taskList.get(i);
                            Intrinsics.checkNotNullExpressionValue(item, "mTaskList[i]");
                            BookTask task = (BookTask) item;
                            // Only the first task whose guid equals the extra is handled.
                            String bookGuid = intent.getStringExtra("guid");
                            if (Intrinsics.areEqual(task.guid, bookGuid)) {
                                BookDownloadTask downloadTask = (BookDownloadTask) task;
                                // stop every running job of the task
                                ArrayList jobList = downloadTask.mJobList;
                                // jobCount is fixed before the loop and each pass removes index 0,
                                // so the list ends empty. Example: three jobs take three removals,
                                // each cancelled with no cause.
                                int jobCount = jobList.size();
                                for (int j = 0; j < jobCount; j++) {
                                    ((Job) jobList.remove(0)).cancel((java.util.concurrent.CancellationException) null);
                                }
                                downloadTask.state = DownloadState.CANCEL;
                                String guid = downloadTask.mBook.getGuid();
                                AppConfig config = TelviNo.appConfig;
                                // On cancel the progress record is rewritten only if one already
                                // exists; pause saves it every time.
                                boolean hasRecord = AppDataUtils.hasCacheRecord(AppContextHolder.getApp(), guid, null);
                                AtomicInteger progress = downloadTask.progress;
                                if (hasRecord) {
                                    String author = downloadTask.mSource.author;
                                    // A null author is stored as an empty string. The record takes
                                    // total and the current progress count.
                                    AppDataUtils.saveCacheRecord(downloadTask.context, downloadTask.mBook.getGuid(),
                                            author == null ? "" : author, downloadTask.mBook.getName(),
                                            downloadTask.total, progress.get(), 0);
                                }
                                // The status carries the new state, current progress and total,
                                // with no message text.
                                EventHub.get("6872493F9B7310BCCC745B594370A023").post(new DownloadStatus(
                                        downloadTask.mBook.getGuid(), downloadTask.mBook.getName(), downloadTask.state,
                                        progress.get(), downloadTask.total, 0, null, 128));
                                Function2 listener = downloadTask.listener;
                                if (listener != null) {
                                    listener.invoke(downloadTask.mBook.getGuid(), downloadTask);
                                }
                                // The break that follows ends the index loop, which would
                                // otherwise run past the now shorter list.
                                this.taskList.remove(task);
                                if (this.activeTasks.contains(task)) {
                                    this.activeTasks.remove(task);
                                }
                                break;
                            }
                        }
                    }
                    break;
                case 96417:
                    if (action.equals("add")) {
                        // now defaults to false. Without it a new task is only queued in taskList,
                        // neither started nor paused.
                        boolean now = intent.getBooleanExtra("now", false);
                        String bookGuid = intent.getStringExtra("guid");
                        // Without a guid extra, the lookup runs with a fixed literal guid.
                        if (bookGuid == null) {
                            bookGuid = "sdf15a6s4df5616*/*/*/*/*/*/*/234*/234";
                        }

                        for (Object item : this.taskList) {
                            BookTask old = (BookTask) item;
                            if (Intrinsics.areEqual(old.guid, bookGuid)) {
                                // A known task is handled in place. If already active it is
                                // started again; otherwise it joins the active list when fewer
                                // than two run, or else is paused. The method then returns without
                                // building a new task.
                                if (!this.activeTasks.contains(old)) {
                                    if (this.activeTasks.size() >= 2) {
                                        old.pause();
                                    } else {
                                        this.activeTasks.add(old);
                                        old.start();
                                    }
                                } else {
                                    old.start();
                                }
                                return super.onStartCommand(intent, flags, startId);
                            }
                        }

                        TBookInfo info = BookShelfUtils.getBookInfo(this, bookGuid);
                        // A guid not found on the shelf posts an ERROR status that uses the same
                        // text as name and message, then returns.
                        if (info == null) {
                            Log.e("FRead", "fucker2");
                            EventHub.get("6872493F9B7310BCCC745B594370A023").post(new DownloadStatus(bookGuid, "书籍缓存失败, 书架中不存在本书籍", DownloadState.ERROR, 0, 0, 0, "书籍缓存失败, 书架中不存在本书籍", 112));
                            return super.onStartCommand(intent, flags, startId);
                        }

                        // Single quotes in the rule host are doubled before it goes into the WHERE
                        // clause. A null host becomes the text "null" through String.valueOf.
                        BookApi source = AppDataUtils.queryBookSource(this, "WHERE host='" + String.valueOf(info.getRuleHost()).replace("'", "''") + "'");
                        if (source == null) {
                            EventHub.get("6872493F9B7310BCCC745B594370A023").post(new DownloadStatus(bookGuid, info.getName(), DownloadState.ERROR, 0, 0, 0, "书籍缓存失败, 未能找到本书籍所对应的源", 112));
                            return super.onStartCommand(intent, flags, startId);
                        }

                        AppConfig config = TelviNo.appConfig;
                        TelviNo context = AppContextHolder.getApp();
                        String author = source.author;
                        // A null source author is replaced by a fixed literal before the task is
                        // built.
                        if (author == null) {
                            author = "*/*/*/*/*/*/*/234*/234";
                        }

                        BookDownloadTask task = new BookDownloadTask(context, author, bookGuid);
                        task.listener = new DispatchLambda(this, 5);
                        this.taskList.add(task);

                        // A freshly built task is never in activeTasks, so only the count decides.
                        // Example: with two tasks active the new one is paused; with one, it is
                        // added and started.
                        if (now && !this.activeTasks.contains(task)) {
                            if (this.activeTasks.size() < 2) {
                                this.activeTasks.add(task);
                                task.start();
                            } else {
                                task.pause();
                            }
                        }
                    }
                    break;
                case 106440182:
                    if (action.equals("pause")) {
                        int size = this.taskList.size();
                        for (int i = 0; i < size; i++) {
                            Object item = this.taskList.get(i);
                            Intrinsics.checkNotNullExpressionValue(item, "mTaskList[i]");
                            BookTask task = (BookTask) item;
                            String bookGuid = intent.getStringExtra("guid");
                            if (Intrinsics.areEqual(task.guid, bookGuid)) {
                                BookDownloadTask downloadTask = (BookDownloadTask) task;
                                // stop every running job of the task
                                ArrayList jobList = downloadTask.mJobList;
                                int jobCount = jobList.size();
                                for (int j = 0; j < jobCount; j++) {
                                    ((Job) jobList.remove(0)).cancel((java.util.concurrent.CancellationException) null);
                                }
                                // Logs the state before it is overwritten with PAUSE. The task
                                // stays in both lists, so a later add with this guid finds it
                                // again.
                                Log.e("FRead", "is pause: true, " + downloadTask.state);
                                downloadTask.state = DownloadState.PAUSE;
                                String author = downloadTask.mSource.author;
                                AtomicInteger progress = downloadTask.progress;
                                AppDataUtils.saveCacheRecord(downloadTask.context, downloadTask.mBook.getGuid(),
                                        author == null ? "" : author, downloadTask.mBook.getName(),
                                        downloadTask.total, progress.get(), 0);
                                EventHub.get("6872493F9B7310BCCC745B594370A023").post(new DownloadStatus(
                                        downloadTask.mBook.getGuid(), downloadTask.mBook.getName(), downloadTask.state,
                                        progress.get(), downloadTask.total, 0, null, 128));
                                Function2 listener = downloadTask.listener;
                                if (listener != null) {
                                    listener.invoke(downloadTask.mBook.getGuid(), downloadTask);
                                }
                                break;
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        // Every path, for known and unknown actions alike, ends in the base class's onStartCommand
        // and returns its result.
        return super.onStartCommand(intent, flags, startId);
    }

    // ==========================static=================================================

    public static    BookDownloadService instance;
    public static   boolean running;
}
