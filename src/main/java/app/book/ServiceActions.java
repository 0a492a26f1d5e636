/*
 * Static helpers turn calls into Intents with an action string and extras and send them to
 * background services for chapter caching, book downloads, update checks, cache clearing and
 * playback. Other static helpers read state those services expose, such as the download task list
 * or the current play instance. Instance methods send debug log lines to one of three named
 * channels, picked by the mode field set at construction: 21 for console, 22 for headers, anything
 * else for http. Parsing comment JSON and building a JsRuleEngine from a file or a string sit
 * alongside.
 */
package app.book;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.services.BookDownloadService;
import com.qualeren.telvino.five.services.SelteNiaService;
import com.qualeren.telvino.five.services.CacheChapterService;
import com.qualeren.telvino.five.services.CacheClearService;
import com.qualeren.telvino.five.services.CheckUpdateService;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import app.adapter.ShelfFragment;
import app.seltenia.ChapterCallback;
import app.debug.search.SearchFragment;
import debug.ui.DebugConsoleFragment;
import debug.ui.DebugHeadersFragment;
import debug.ui.DebugHttpFragment;
import app.download.BookTask;
import app.util.CommonUtils;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public class ServiceActions {
    /**
     * Read on every clearLog and logMessage call, so it decides which channel a log line reaches;
     * only 21 and 22 are told apart, and every other value goes to the http channel.
     */
    public int mode;

    public ServiceActions(int mode) {
        this.initMode(mode);
    }

    /**
     * Values 1 through 29 are kept as given and any other value becomes 0, so for example 30 or -1
     * gives mode 0; the first assignment is always overwritten by initMode in the switch.
     */
    public ServiceActions(int mode, int table) {
        this.mode = mode;
        switch (mode) {
            case 1:
                this.initMode(1);
                break;
            case 2:
                this.initMode(2);
                break;
            case 3:
                this.initMode(3);
                break;
            case 4:
                this.initMode(4);
                break;
            case 5:
                this.initMode(5);
                break;
            case 6:
                this.initMode(6);
                break;
            case 7:
                this.initMode(7);
                break;
            case 8:
                this.initMode(8);
                break;
            case 9:
                this.initMode(9);
                break;
            case 10:
                this.initMode(10);
                break;
            case 11:
                this.initMode(11);
                break;
            case 12:
                this.initMode(12);
                break;
            case 13:
                this.initMode(13);
                break;
            case 14:
                this.initMode(14);
                break;
            case 15:
                this.initMode(15);
                break;
            case 16:
                this.initMode(16);
                break;
            case 17:
                this.initMode(17);
                break;
            case 18:
                this.initMode(18);
                break;
            case 19:
                this.initMode(19);
                break;
            case 20:
                this.initMode(20);
                break;
            case 21:
                this.initMode(21);
                break;
            case 22:
                this.initMode(22);
                break;
            case 23:
                this.initMode(23);
                break;
            case 24:
                this.initMode(24);
                break;
            case 25:
                this.initMode(25);
                break;
            case 26:
                this.initMode(26);
                break;
            case 27:
                this.initMode(27);
                break;
            case 28:
                this.initMode(28);
                break;
            case 29:
                this.initMode(29);
                break;
            default:
                this.initMode(0);
                break;
        }
    }

    /**
     * Sends the book guid with both lists unchanged under "indexs" and "chapters"; tag is not
     * null-checked and goes as a Serializable extra that can be null.
     */
    public static void startCacheChapter(ContextWrapper context, String bookGuid, ArrayList indexs, ArrayList chapters, Serializable tag) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(bookGuid, "bookGuid");
        Intrinsics.checkNotNullParameter(indexs, "chapterIdxs");
        Intrinsics.checkNotNullParameter(chapters, "chapters");
        Intent intent = new Intent(context, CacheChapterService.class);
        intent.setAction("cacheChapter");
        intent.putExtra("guid", bookGuid);
        intent.putIntegerArrayListExtra("indexs", indexs);
        intent.putStringArrayListExtra("chapters", chapters);
        intent.putExtra("tag", tag);
        context.startService(intent);
    }

    public static void addCacheListener(ChapterCallback listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        ArrayList listeners = CacheChapterService.listeners;
        // Duplicates are skipped through contains, which uses equals, so registering the same
        // listener twice leaves one entry in the shared static list.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void cancelDownload(Context context, String bookGuid) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(bookGuid, "bookGuid");
        Intent intent = new Intent(context, BookDownloadService.class);
        intent.setAction("cancel");
        intent.putExtra("guid", bookGuid);
        context.startService(intent);
    }

    public static void startUpdateCheck(TelviNo context, ArrayList list) {
        Intent intent = new Intent(context, CheckUpdateService.class);
        intent.setAction("book_update");
        intent.putStringArrayListExtra("guids", list);
        context.startService(intent);
    }

    public static void clearCache(Context context) {
        Intrinsics.checkNotNullParameter(context, "appCx");
        Intent intent = new Intent(context, CacheClearService.class);
        intent.setAction("listClear");
        // The three cache directory paths go as one serializable list under "paths", so one
        // "listClear" request covers all of them.
        String[] results = new String[]{TelviNo.ttsCacheDir, TelviNo.cacheDir, TelviNo.transferDir};
        ArrayList paths = CollectionsKt.arrayListOf(results);
        intent.putExtra("paths", paths);
        context.startService(intent);
    }

    /**
     * The whole file text is stored in baseUrl, which SourceEvaluator later evaluates as the
     * script body before calling any function from it.
     */
    public static JsRuleEngine fromFile(File file) {
        JsRuleEngine source = new JsRuleEngine();
        source.baseUrl = CommonUtils.readFileText(file);
        return source;
    }

    /**
     * The given script text is stored directly, not a url, so SourceEvaluator can evaluate it
     * without any file access.
     */
    public static JsRuleEngine fromString(String source) {
        Intrinsics.checkNotNullParameter(source, "source");
        JsRuleEngine source1 = new JsRuleEngine();
        source1.baseUrl = source;
        return source1;
    }

    /**
     * "delete" sends one File under "path"; clearBookDir uses the same key with action "clear", so
     * the action alone tells the two requests apart.
     */
    public static void deleteCacheFile(Context context, File file) {
        Intrinsics.checkNotNullParameter(context, "appCx");
        Intent intent = new Intent(context, CacheClearService.class);
        intent.setAction("delete");
        intent.putExtra("path", file);
        context.startService(intent);
    }

    public static void clearBookDir(Context context, File dir) {
        Intrinsics.checkNotNullParameter(context, "appCx");
        Intent intent = new Intent(context, CacheClearService.class);
        intent.setAction("clear");
        intent.putExtra("path", dir);
        context.startService(intent);
    }

    public static void downloadBookNow(Context context, String bookGuid) {
        boolean isRunning = BookDownloadService.running;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(bookGuid, "bookGuid");
        Intent intent = new Intent(context, BookDownloadService.class);
        intent.setAction("add");
        intent.putExtra("guid", bookGuid);
        // The "now" flag travels with the "add" action; a cancel request for the same guid uses
        // action "cancel" instead.
        intent.putExtra("now", true);
        context.startService(intent);
    }

    public static String getPlayKey() {
        return SelteNiaService.currentBookGuid;
    }

    public static JsBookSource parseFile(File file) {
        JsRuleEngine source = new JsRuleEngine();
        source.baseUrl = CommonUtils.readFileText(file);
        // Same loading as fromFile, followed by createBookSource on the filled engine.
        return source.createBookSource();
    }

    public static SelteNiaService getPlayService() {
        SelteNiaService service = SelteNiaService.instance;
        if (service == null) {
            // Intrinsics.throwUninitializedPropertyAccessException always throws, so when no
            // instance exists the caller gets an UninitializedPropertyAccessException and never
            // reaches the throw null below.
            Intrinsics.throwUninitializedPropertyAccessException("thiz");
            throw null;
        } else {
            return service;
        }
    }

    public static void stopPlayService(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The static state is reset before the intent is sent, so code that reads playState or the
        // timers right after this call already sees -1, before the service has handled "close".
        SelteNiaService.playState = -1;
        SelteNiaService.sleepTimerMinutes = -1L;
        SelteNiaService.sleepTimerMillis = -1L;
        Intent intent = new Intent(context, SelteNiaService.class);
        intent.setAction("close");
        context.startForegroundService(intent);
    }

    public static ArrayList parseComments(JsonArray list) {
        ArrayList arrays = new ArrayList();

        // Every element must be a JSON object, since getAsJsonObject is called on each one with no
        // type check.
        for (JsonElement value : list) {
            Comment commentData = new Comment();
            JsonObject j = value.getAsJsonObject();
            Intrinsics.checkNotNullExpressionValue(j, "json");
            String replyUserName = com.bumptech.glide.d_2.f0(j, "replyUserName");
            // Each text field falls back to "" whenever the lookup returns null, so a Comment
            // never carries null text fields; digg falls back to 0 the same way.
            commentData.replyUserName = replyUserName != null ? replyUserName : "";
            String userName = com.bumptech.glide.d_2.f0(j, "userName");
            commentData.userName = userName != null ? userName : "";
            String userImg = com.bumptech.glide.d_2.f0(j, "userImg");
            commentData.userImg = userImg != null ? userImg : "";
            String content = com.bumptech.glide.d_2.f0(j, "content");
            commentData.content = content != null ? content : "";
            String date = com.bumptech.glide.d_2.f0(j, "date");
            commentData.date = date != null ? date : "";

            Integer digg = com.bumptech.glide.d_2.b0(j, "digg");
            commentData.digg = digg != null ? digg.intValue() : 0;
            Integer disagree = com.bumptech.glide.d_2.b0(j, "disagree");
            if (disagree != null) {
                disagree.intValue();
            }

            String local = com.bumptech.glide.d_2.f0(j, "local");
            commentData.local = local != null ? local : "";
            // "image" may be an array or a single value; array elements that are not primitives,
            // such as nested objects, are skipped.
            if (j.has("image")) {
                JsonElement je = j.get("image");
                if (je.isJsonArray()) {
                    JsonArray images = je.getAsJsonArray();
                    if (images != null) {
                        for (JsonElement data : images) {
                            if (data.isJsonPrimitive()) {
                                commentData.images.add(data.getAsString());
                            }
                        }
                    }
                } else {
                    if (je.isJsonPrimitive()) {
                        String image = je.getAsString();
                        boolean hasImage = false;
                        // A lone string counts only when it is non-null, non-empty and not blank,
                        // so "   " adds nothing while "a.png" adds one image.
                        if (!(image == null || image.length() == 0) && !StringsKt.isBlank(image)) {
                            hasImage = true;
                        }

                        if (hasImage) {
                            commentData.images.add(image);
                        }
                    }
                }
            }

            arrays.add(commentData);
        }

        return arrays;
    }

    /** Starts a new debug run: same as clearLog (CommentSpan's name). */
    public void begin() {
        clearLog();
    }

    /** Same as logMessage (ActionLambda's name). */
    public void print(String msg) {
        logMessage(msg);
    }

    /** Same as logMessage (CommentSpan's name). */
    public void mark(String msg) {
        logMessage(msg);
    }

    /** Same as clearLog (the debug pages' other names). */
    public void clear() {
        clearLog();
    }

    /**
     * Another name for clearLog, so the channel cleared depends on mode.
     */
    public void reset() {
        clearLog();
    }

    /** Same as logMessage (the debug pages' other names). */
    public void log(String msg) {
        logMessage(msg);
    }

    /**
     * Another name for logMessage, with the channel again chosen by mode.
     */
    public void append(String msg) {
        logMessage(msg);
    }

    public void clearLog() {
        switch (this.mode) {
            case 21:
                // Concatenating a Class uses its toString, so the key here is the text "class
                // debug.ui.DebugConsoleFragment.console", and anything reading the channel must
                // use that exact text; "__CLEAR__" is sent as the clear marker.
                CommonUtils.obtainNamedLock(DebugConsoleFragment.class + ".console").post("__CLEAR__");
                return;
            case 22:
                CommonUtils.obtainNamedLock(DebugHeadersFragment.class + ".headers").post("__CLEAR__");
                return;
            default:
                CommonUtils.obtainNamedLock(DebugHttpFragment.class + ".http").post("__CLEAR__");
        }
    }

    public void logMessage(String msg) {
        switch (this.mode) {
            case 21:
                // The null check runs inside each branch, so a null msg throws whatever the mode
                // is, before anything is posted.
                Intrinsics.checkNotNullParameter(msg, "msg");
                CommonUtils.obtainNamedLock(DebugConsoleFragment.class + ".console").post(msg);
                return;
            case 22:
                Intrinsics.checkNotNullParameter(msg, "msg");
                CommonUtils.obtainNamedLock(DebugHeadersFragment.class + ".headers").post(msg);
                return;
            default:
                Intrinsics.checkNotNullParameter(msg, "msg");
                CommonUtils.obtainNamedLock(DebugHttpFragment.class + ".http").post(msg);
        }
    }

    public static void pausePlay(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SelteNiaService.playState = 0;
        // Playback requests go through startForegroundService, unlike the caching, download and
        // cleanup requests, which use startService.
        Intent intent = new Intent(context, SelteNiaService.class);
        intent.setAction("pause");
        context.startForegroundService(intent);
    }

    public static void startPlay(Context context, String bookGuid, int chapter, int subIndex) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(bookGuid, "bookGuid");
        // playState is set to 1 as soon as the request is sent, before the service has started
        // playing; pausePlay sets 0 and stopPlayService sets -1.
        SelteNiaService.playState = 1;
        Intent intent = new Intent(context, SelteNiaService.class);
        intent.setAction("play");
        intent.putExtra("guid", bookGuid);
        intent.putExtra("chapter", chapter);
        intent.putExtra("subIndex", subIndex);
        context.startForegroundService(intent);
    }

    /** The download list's names (adapter.ClickHandler kind 4): = findDownloadTask / downloadBookNow. */
    public static BookTask findTask(String guid) {
        return findDownloadTask(guid);
    }

    public static void startDownload(Context context, String bookGuid) {
        downloadBookNow(context, bookGuid);
    }

    public static BookTask findDownloadTask(String guid) {
        Intrinsics.checkNotNullParameter(guid, "guid");
        // Gives null when the service is not running, no instance exists or its task list is
        // empty; otherwise it returns the first task whose guid matches, or null when none
        // matches.
        if (BookDownloadService.running) {
            BookDownloadService service = BookDownloadService.instance;
            if (service != null && !service.taskList.isEmpty()) {
                // The static instance is read again here, so if it turns null between the two
                // reads the method returns null instead of failing.
                BookDownloadService current = BookDownloadService.instance;
                if (current != null) {
                    ArrayList tasks = current.taskList;
                    if (tasks != null) {
                        for (BookTask task : (ArrayList<BookTask>) tasks) {
                            if (Intrinsics.areEqual(task.guid, guid)) {
                                return task;
                            }
                        }
                    }
                }
            }
        }

        return null;
    }

    private void initMode(int mode) {
        this.mode = mode;
    }

    /** = postSearch (the search box's name). */
    public static void search(String key) {
        postSearch(key);
    }

    public static void postSearch(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // The key text is "class " plus SearchFragment's full name plus ".search", following the
        // same Class toString rule as the debug channels.
        CommonUtils.obtainNamedLock(SearchFragment.class + ".search").post(key);
    }

    public static void setTimer(Context context, long time) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, SelteNiaService.class);
        intent.setAction("setTimer");
        // time is sent as a long extra; stopPlayService resets the timer fields to -1 without
        // sending any "setTimer" request.
        intent.putExtra("time", time);
        context.startForegroundService(intent);
    }

    public static void reloadBookShelf() {
        // reads a static field of ShelfFragment, which makes sure the class is initialized
        int shelfValue = ShelfFragment.ZERO;
        // Posts false on the channel named "book_shelf_page_reload".
        CommonUtils.obtainNamedLock("book_shelf_page_reload").post(false);
    }
};
