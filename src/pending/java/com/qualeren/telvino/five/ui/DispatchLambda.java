package com.qualeren.telvino.five.ui;

import android.app.Activity;
import android.content.ContextWrapper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;

import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.config.AppConfig;
import com.qualeren.telvino.five.services.CheckUpdateService;
import com.qualeren.telvino.five.ui.book.menu.ReadMenuLayout;
import com.qualeren.telvino.five.ui.source.editor.EditorActivity;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;

import app.core.AppContextHolder;
import app.comment2.BookDetailScreen;
import app.book.BookApi;
import app.book.JsRuleEngine;
import app.book.ServiceActions;
import app.catlog.CatlogFragment;
import app.debug2.ChapterFragment;
import app.format.ContentFormatter;
import debug.ui.DebugConsoleFragment;
import app.debug.ui.LogFragment;
import app.debug.login.DebugLoginFragment;
import app.source.editor.EditorInitTask;
import app.rank.RankFragment;
import app.debug.search.SearchFragment;
import app.search.ResultListListener;
import app.search.SearchResultAdapter;
import app.image.AppDataUtils;
import app.util.CommonUtils;
import io.github.rosemoe.sora.langs.textmate.registry.ThemeRegistry;
import json.JsonArray2;

/**
 * One object stands in for many small callbacks: kind picks the branch in invoke and runTask,
 * and target is cast to whatever type that branch expects. A kind paired with the
 * wrong target type fails with ClassCastException.
 */
public final class DispatchLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;

    public DispatchLambda(Object o, int i) {
        super(0);
        this.kind = i;
        this.target = o;
    }

    @Override
    public final Object invoke() {
        // Branches that only cause side effects return this shared unit value instead of a result.
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                runTask();
                return unit;
            case 1:
                runTask();
                return unit;
            case 2:
                runTask();
                return unit;
            case 3:
                runTask();
                return unit;
            case 4: {
                SearchResultAdapter adapter = (SearchResultAdapter) obj;
                ContentFormatter displayConfig = adapter.cache;
                // The new object is built from the adapter and its cache. The listener is added
                // before it is returned, so callers never see it without one.
                AsyncListDiffer config = new AsyncListDiffer(adapter, (DiffUtil.ItemCallback) displayConfig);
                ResultListListener listener = new ResultListListener();
                config.addListListener(listener);
                return config;
            }
            case 5:
                runTask();
                return unit;
            case 6:
                runTask();
                return unit;
            case 7:
                runTask();
                return unit;
            case 8:
                runTask();
                return unit;
            case 9:
                runTask();
                return unit;
            case 10:
                runTask();
                return unit;
            case 11:
                runTask();
                return unit;
            case 12:
                runTask();
                return unit;
            case 14:
                // Returns the target unchanged.
                return obj;
            default:
                return unit;
        }
    }

    /**
     * UI feedback is posted with runOnUiThread or requireActivity().runOnUiThread, so these
     * branches can run on a worker thread. requireActivity() throws if the fragment is detached
     * when the work finishes.
     */
    public final void runTask() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0: {
                String authorization;
                try {
                    SourceLoginActivity srcLogin = (SourceLoginActivity) obj;
                    // Quotes in the host are doubled so it stays inside the SQL string literal
                    BookApi bookSource = AppDataUtils.queryBookSource((SourceLoginActivity) obj, "WHERE host='"
                            + String.valueOf(((SourceLoginActivity) obj).host).replace("'", "''") + "'");
                    // An unknown host is reported on the UI thread and stops the work before any
                    // rule is loaded.
                    if (bookSource == null) {
                        Activity context = (SourceLoginActivity) obj;
                        context.runOnUiThread(new androidx.activity.b_2(context, 11));
                        return;
                    }
                    String url = bookSource.url;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(url);
                    srcLogin.binding = ServiceActions.fromString(url);
                    JsRuleEngine jsRuleEngine = ((SourceLoginActivity) obj).binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(jsRuleEngine);
                    authorization = jsRuleEngine.loadRuleInfo().authorization;
                } catch (Exception e3) {
                    Activity context3 = (SourceLoginActivity) obj;
                    context3.runOnUiThread(new androidx.appcompat.app.s0_2(9, context3, e3));
                    return;
                }
                String str = "authorization=" + authorization;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "e");
                // The authorization text is always logged, at error level, under the tag FRead.
                Log.e("FRead", str);
                JsonArray2 jsonArrays;
                try {
                    // A parse failure only prints the stack trace; the UI is not told.
                    jsonArrays = new JsonArray2(authorization);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
                // Only a result with a positive count is handed to the UI; an empty one ends
                // silently.
                if (jsonArrays.length() > 0) {
                    Activity context2 = (SourceLoginActivity) obj;
                    context2.runOnUiThread(new androidx.appcompat.app.s0_2(10, context2, jsonArrays));
                }
                return;
            }
            case 1:
                ((ReadMenuLayout) obj).bottomMenuView = null;
                return;
            case 2: {
                // The guid is wrapped in a one-element array so the update check runs for exactly
                // this book.
                String[] strArray = {(String) obj};
                String bookGuid = strArray[0];
                ParcelableSnapshotMutableState state2 = BookDetailScreen.expandedState;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bookGuid, "bookGuid");
                int defaultFlag = CheckUpdateService.defaultFlag;
                AppConfig config = TelviNo.appConfig;
                ServiceActions.startUpdateCheck(AppContextHolder.context(), kotlin.collections.CollectionsKt.arrayListOf(strArray));
                // Sends -666 on the named channel after the update check has been started.
                CommonUtils.obtainNamedLock("READ_FUCKER_JUMP_CHAPTER").post(-666);
                return;
            }
            case 3: {
                MutableState state = (MutableState) obj;
                Boolean b = Boolean.FALSE;
                state.setValue(b);
                return;
            }
            case 5:
                try {
                    // Runs the script's profile() function. A null result is replaced by a fixed
                    // message, so something is always posted.
                    String content = ((JsRuleEngine) obj).invokeString("profile();\n");
                    if (content == null) {
                        content = "登录方法返回空";
                    }
                    DebugConsoleFragment.logger.logMessage(content);
                    return;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    // Failures are posted to the console as well, not only printed.
                    DebugConsoleFragment.logger.logMessage(kotlin.ExceptionsKt.stackTraceToString(e4));
                    return;
                }
            case 6: {
                try {
                    // debugDir is joined to the file name without a separator, so it must end with
                    // one.
                    File file = new File(TelviNo.debugDir + "source.js");
                    ((CatlogFragment) obj).chapterAdapter = ServiceActions.parseFile(file);
                } catch (Exception e5) {
                    CatlogFragment fragment = (CatlogFragment) obj;
                    fragment.requireActivity().runOnUiThread(new androidx.appcompat.app.s0_2(16, fragment, e5));
                    return;
                }
                CatlogFragment context4 = (CatlogFragment) obj;
                // The ready callback is posted only after parsing succeeded. On failure only the
                // error callback runs.
                context4.requireActivity().runOnUiThread(new androidx.activity.b_2(context4, 17));
                return;
            }
            case 7: {
                try {
                    File file2 = new File(TelviNo.debugDir + "source.js");
                    ((ChapterFragment) obj).presenter = ServiceActions.parseFile(file2);
                } catch (Exception e6) {
                    ChapterFragment fragment2 = (ChapterFragment) obj;
                    fragment2.requireActivity().runOnUiThread(new androidx.appcompat.app.s0_2(18, fragment2, e6));
                    return;
                }
                ChapterFragment context5 = (ChapterFragment) obj;
                context5.requireActivity().runOnUiThread(new androidx.activity.b_2(context5, 18));
                return;
            }
            case 8: {
                try {
                    File file3 = new File(TelviNo.debugDir + "source.js");
                    ((LogFragment) obj).presenter = ServiceActions.parseFile(file3);
                } catch (Exception e7) {
                    LogFragment fragment3 = (LogFragment) obj;
                    fragment3.requireActivity().runOnUiThread(new androidx.appcompat.app.s0_2(19, fragment3, e7));
                    return;
                }
                LogFragment context6 = (LogFragment) obj;
                context6.requireActivity().runOnUiThread(new androidx.activity.b_2(context6, 19));
                return;
            }
            case 9: {
                String authorization;
                try {
                    File file4 = new File(TelviNo.debugDir + "source.js");
                    ((DebugLoginFragment) obj).presenter = ServiceActions.fromFile(file4);
                    JsRuleEngine jsRuleEngine2 = ((DebugLoginFragment) obj).presenter;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(jsRuleEngine2);
                    authorization = jsRuleEngine2.loadRuleInfo().authorization;
                } catch (Exception e8) {
                    DebugLoginFragment fragment4 = (DebugLoginFragment) obj;
                    fragment4.requireActivity().runOnUiThread(new androidx.appcompat.app.s0_2(21, fragment4, e8));
                    return;
                }
                String str2 = authorization;
                JsonArray2 jsonArray;
                try {
                    jsonArray = new JsonArray2(str2);
                } catch (Exception e9) {
                    e9.printStackTrace();
                    return;
                }
                if (jsonArray.length() > 0) {
                    DebugLoginFragment context7 = (DebugLoginFragment) obj;
                    context7.requireActivity().runOnUiThread(new androidx.appcompat.app.s0_2(22, context7, jsonArray));
                }
                return;
            }
            case 10:
                try {
                    File file5 = new File(TelviNo.debugDir + "source.js");
                    ((RankFragment) obj).engine = ServiceActions.parseFile(file5);
                    // On success nothing is posted to the UI; only failures are reported.
                    return;
                } catch (Exception e10) {
                    RankFragment fragment5 = (RankFragment) obj;
                    fragment5.requireActivity().runOnUiThread(new androidx.appcompat.app.s0_2(24, fragment5, e10));
                    return;
                }
            case 11: {
                try {
                    File file6 = new File(TelviNo.debugDir + "source.js");
                    ((SearchFragment) obj).engine = ServiceActions.parseFile(file6);
                } catch (Exception e11) {
                    SearchFragment fragment6 = (SearchFragment) obj;
                    fragment6.requireActivity().runOnUiThread(new androidx.appcompat.app.s0_2(26, fragment6, e11));
                    return;
                }
                SearchFragment context8 = (SearchFragment) obj;
                context8.requireActivity().runOnUiThread(new androidx.activity.b_2(context8, 20));
                return;
            }
            default: {
                AppConfig appConfig = TelviNo.appConfig;
                boolean lightTheme;
                if (TelviNo.followSystem) {
                    // Bit 32 of uiMode is the night flag, so a cleared bit means the light theme.
                    lightTheme = (((EditorActivity) obj).getApplicationContext().getResources().getConfiguration().uiMode & 32) == 0;
                } else {
                    // When the app does not follow the system setting, theme ids below 5 count as
                    // light.
                    lightTheme = AppContextHolder.config().getThemeID() < 5;
                }
                if (lightTheme) {
                    ThemeRegistry.getInstance().setTheme("quietlight");
                } else {
                    ThemeRegistry.getInstance().setTheme("darcula");
                }
                EditorActivity activity = (EditorActivity) obj;
                View codeView = activity.codeView;
                if (codeView != null) {
                    // Posting to the view defers editor setup until the view's message queue runs
                    // it.
                    codeView.post(new EditorInitTask(activity, 1));
                    return;
                } else {
                    // codeView must be assigned before this runs; otherwise this path ends by
                    // throwing.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("codeView");
                    throw null;
                }
            }
        }
    }
}
