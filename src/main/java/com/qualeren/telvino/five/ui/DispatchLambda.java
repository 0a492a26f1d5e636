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
import debug.ui.DebugHeadersFragment;
import debug.ui.DebugHttpFragment;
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
                /* R8 leftover read of AsyncListDiffer's private static main-thread executor, kept as decompiled, not compiled: the field is private to the library.
                Object inst = androidx.recyclerview.widget.f_2.h;
                */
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
            /* R8-merged library kind 13 (ViewPump's context wrapper building its internal ViewPumpLayoutInflater), kept as decompiled, not compiled: nothing builds this kind and the inflater class is internal to the library.
            case 13: {
                Object inst2 = j9.j_2.g;
                ContextWrapper mainApp = (i9.h_2) obj;
                // The inflater comes from the base context of the target, not from the wrapper
                // itself.
                LayoutInflater from = LayoutInflater.from(mainApp.getBaseContext());
                androidx.core.view.m_2.v(from, "LayoutInflater.from(baseContext)");
                j9.j_2 j2 = new j9.j_2(from, mainApp, false);
                return j2;
            }
            */
            case 14:
                // Returns the target unchanged.
                return obj;
            /* R8-merged library kinds 15 and 16 (see collectEntries below), kept as decompiled, not compiled: nothing builds these kinds.
            case 15:
                return collectEntries();
            case 16:
                return collectEntries();
            */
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
                } finally {
                    // The end marker shows the run's output on the debug pages, as after the other
                    // debug runs.
                    DebugConsoleFragment.logger.logMessage("__END__");
                    DebugHeadersFragment.logger.logMessage("__END__");
                    DebugHttpFragment.logger.logMessage("__END__");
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

    /* R8-merged library code of kinds 15, 16 and default (OkHttp Handshake peer certificates, Okio class-path resource roots), kept as decompiled, not compiled: nothing builds these kinds and they read private library internals.
    public final List collectEntries() {
        try {
            int i = this.kind;
            Object obj = this.target;
            switch (i) {
                case 15:
                    return (List) obj;
                case 16: {
                    jc.q_2 handshake = ((nc.l_2) obj).e;
                    androidx.core.view.m_2.w(handshake);
                    Iterable iterable = handshake.a();
                    // Every certificate from the handshake is cast to X509Certificate, so any
                    // other certificate type fails here.
                    ArrayList collection = new ArrayList<>(ua.n_2.y0(iterable));
                    for (Certificate certificate : (Iterable<Certificate>) iterable) {
                        collection.add((X509Certificate) certificate);
                    }
                    return collection;
                }
                default: {
                    vc.w_2 rootPath = wc.b_2.c;
                    ClassLoader classLoader = (ClassLoader) obj;
                    androidx.core.view.m_2.z(classLoader, "<this>");
                    // Asking for the empty resource name yields every class path root.
                    Enumeration<URL> resources = classLoader.getResources("");
                    androidx.core.view.m_2.y(resources, "getResources(\"\")");
                    Iterable urls = Collections.list(resources);
                    androidx.core.view.m_2.y(urls, "list(this)");
                    ArrayList list = new ArrayList<>();
                    // Class path directories are served from the system file system
                    for (URL it : (Iterable<URL>) urls) {
                        vc.w_2 rootPath2 = wc.b_2.c;
                        androidx.core.view.m_2.y(it, "it");
                        ta.e_2 pair;
                        // Only file: URLs are kept; roots with any other protocol are dropped.
                        if (!androidx.core.view.m_2.s(it.getProtocol(), "file")) {
                            pair = null;
                        } else {
                            vc.t_2 fileSystem = vc.m_2.a;
                            String separator = vc.w_2.d;
                            URI uri = it.toURI();
                            vc.w_2 path = sc.f_2.h(new File(uri));
                            pair = new ta.e_2(fileSystem, path);
                        }
                        if (pair != null) {
                            list.add(pair);
                        }
                    }
                    // Every jar on the class path carries a manifest, so its URL reveals the jar's
                    // location.
                    Enumeration<URL> resources2 = classLoader.getResources("META-INF/MANIFEST.MF");
                    androidx.core.view.m_2.y(resources2, "getResources(\"META-INF/MANIFEST.MF\")");
                    Iterable manifestUrls = Collections.list(resources2);
                    androidx.core.view.m_2.y(manifestUrls, "list(this)");
                    ArrayList newList = new ArrayList<>();
                    // Jar files on the class path are opened as zip file systems
                    for (URL it2 : (Iterable<URL>) manifestUrls) {
                        vc.w_2 rootPath3 = wc.b_2.c;
                        androidx.core.view.m_2.y(it2, "it");
                        String urlString = it2.toString();
                        androidx.core.view.m_2.y(urlString, "toString()");
                        ta.e_2 pair2 = null;
                        // Only jar:file: URLs are opened. For
                        // "jar:file:/a/b.jar!/META-INF/MANIFEST.MF", cutting from index 4 to the
                        // '!' gives "file:/a/b.jar".
                        if (nb.l_2.q1(false, urlString, "jar:file:")) {
                            int separatorIndex = nb.l_2.d1(urlString, "!", 6);
                            if (separatorIndex != -1) {
                                String separator = vc.w_2.d;
                                String jarPath = urlString.substring(4, separatorIndex);
                                androidx.core.view.m_2.y(jarPath,
                                        "this as java.lang.String\u2026ing(startIndex, endIndex)");
                                URI uri = URI.create(jarPath);
                                vc.w_2 zipPath = sc.f_2.h(new File(uri));
                                vc.t_2 fileSystem = vc.m_2.a;
                                f7.b_2 predicate = f7.b_2.A;
                                androidx.core.view.m_2.z(fileSystem, "fileSystem");
                                vc.s_2 fileHandle = fileSystem.j(zipPath);
                                Throwable handleError = null;
                                vc.i0_2 zipFileSystem;
                                try {
                                    // The end record is at least 22 bytes long, so scanning starts
                                    // 22 bytes before the end. A shorter file is rejected.
                                    long scanOffset = fileHandle.e() - 22;
                                    if (scanOffset < 0L) {
                                        throw new IOException("not a zip: size=" + fileHandle.e());
                                    }
                                    // The archive comment is at most 65535 bytes, which bounds the
                                    // backward scan. A 100000-byte file is scanned from 99978 down
                                    // to 34442.
                                    long stopOffset = Math.max(scanOffset - 65536L, 0L);
                                    androidx.appcompat.app.a1_2 eocdRecord;
                                    // Scan backwards for the end of central directory record
                                    while (true) {
                                        vc.z_2 source = da.k_2.r(fileHandle.i(scanOffset));
                                        try {
                                            // 101010256 is the end-of-central-directory signature.
                                            if (source.u() == 101010256) {
                                                // Masking with 0xffff and 0xffffffffL reads the
                                                // fields as unsigned numbers.
                                                int diskNumber = source.e() & 0xffff;
                                                int diskWithCentralDir = source.e() & 0xffff;
                                                long entryCount = source.e() & 0xffff;
                                                long totalEntryCount = source.e() & 0xffff;
                                                // Multi-disk archives are rejected: both disk
                                                // numbers must be 0 and both entry counts must
                                                // agree.
                                                if (entryCount != totalEntryCount || diskNumber != 0 || diskWithCentralDir != 0) {
                                                    throw new IOException("unsupported zip: spanned");
                                                }
                                                // Skips the 4-byte central directory size, which is
                                                // not needed.
                                                source.b(4L);
                                                long centralDirectoryOffset = source.u() & 0xffffffffL;
                                                int commentByteCount = source.e() & 0xffff;
                                                eocdRecord = new androidx.appcompat.app.a1_2(entryCount, centralDirectoryOffset, commentByteCount);
                                                // Skips the comment, whose length is kept for a
                                                // later ZIP64 record.
                                                source.i(eocdRecord.c);
                                                break;
                                            }
                                        } finally {
                                            source.close();
                                        }
                                        scanOffset -= 1L;
                                        if (scanOffset < stopOffset) {
                                            throw new IOException("not a zip: end of central directory signature not found");
                                        }
                                    }
                                    // A ZIP64 locator, when present, points at the 64-bit end record
                                    long zip64LocatorOffset = scanOffset - 20;
                                    // The locator sits 20 bytes before the end record. It is read
                                    // only when that offset is positive.
                                    if (zip64LocatorOffset > 0L) {
                                        vc.z_2 locatorSource = da.k_2.r(fileHandle.i(zip64LocatorOffset));
                                        Throwable locatorError = null;
                                        try {
                                            // 117853008 is the ZIP64 locator signature. Without it
                                            // the classic end record is used as read.
                                            if (locatorSource.u() == 117853008) {
                                                int diskWithRecord = locatorSource.u();
                                                long zip64RecordOffset = locatorSource.v();
                                                // The archive must have exactly one disk, and the
                                                // 64-bit record must be on disk 0.
                                                if (locatorSource.u() != 1 || diskWithRecord != 0) {
                                                    throw new IOException("unsupported zip: spanned");
                                                }
                                                vc.z_2 recordSource = da.k_2.r(fileHandle.i(zip64RecordOffset));
                                                Throwable recordError = null;
                                                try {
                                                    int signature = recordSource.u();
                                                    if (signature != 101075792) {
                                                        throw new IOException("bad zip: expected "
                                                                + dd.a_2.U(101075792) + " but was "
                                                                + dd.a_2.U(signature));
                                                    }
                                                    // Skips the 8-byte record size and the two 2-byte
                                                    // version fields.
                                                    recordSource.b(12L);
                                                    int diskNumber = recordSource.u();
                                                    int diskWithCentralDir = recordSource.u();
                                                    long entryCount = recordSource.v();
                                                    if (entryCount != recordSource.v() || diskNumber != 0 || diskWithCentralDir != 0) {
                                                        throw new IOException("unsupported zip: spanned");
                                                    }
                                                    // Skips the 8-byte central directory size.
                                                    recordSource.b(8L);
                                                    long centralDirectoryOffset = recordSource.v();
                                                    // The 64-bit count and offset replace the classic
                                                    // ones, but the comment length from the classic
                                                    // record is kept.
                                                    eocdRecord = new androidx.appcompat.app.a1_2(entryCount, centralDirectoryOffset, eocdRecord.c);
                                                } catch (Throwable t) {
                                                    recordError = t;
                                                    throw t;
                                                } finally {
                                                    androidx.core.view.m_2.D(recordSource, recordError);
                                                }
                                            }
                                        } catch (Throwable t) {
                                            locatorError = t;
                                            throw t;
                                        } finally {
                                            androidx.core.view.m_2.D(locatorSource, locatorError);
                                        }
                                    }
                                    // Read the central directory entries
                                    ArrayList entries = new ArrayList<>();
                                    vc.z_2 centralSource = da.k_2.r(fileHandle.i(eocdRecord.b));
                                    Throwable centralError = null;
                                    try {
                                        long entryCount = eocdRecord.a;
                                        for (long index = 0L; index < entryCount; index++) {
                                            wc.c_2 entry = dd.a_2.n0(centralSource);
                                            // Every local header must lie before the central
                                            // directory; a later offset marks a corrupt archive.
                                            if (entry.g >= eocdRecord.b) {
                                                throw new IOException("bad zip: local file header offset >= central directory offset");
                                            }
                                            // Only entries accepted by the predicate are kept; the
                                            // rest are read and then skipped.
                                            if ((Boolean) predicate.invoke(entry)) {
                                                entries.add(entry);
                                            }
                                        }
                                    } catch (Throwable t) {
                                        centralError = t;
                                        throw t;
                                    } finally {
                                        androidx.core.view.m_2.D(centralSource, centralError);
                                    }
                                    LinkedHashMap map = dd.a_2.o(entries);
                                    zipFileSystem = new vc.i0_2(zipPath, fileSystem, map);
                                } catch (Throwable t) {
                                    handleError = t;
                                    throw t;
                                } finally {
                                    // The handle is closed whether or not reading failed, and a
                                    // pending error is passed along with it.
                                    androidx.core.view.m_2.D(fileHandle, handleError);
                                }
                                vc.w_2 rootPath4 = wc.b_2.c;
                                // Each jar is exposed as a zip file system at its root path.
                                pair2 = new ta.e_2(zipFileSystem, rootPath4);
                            }
                        }
                        if (pair2 != null) {
                            newList.add(pair2);
                        }
                    }
                    // Combines the jar roots with the directory roots found above.
                    return ua.r_2.N0(newList, list);
                }
            }
        } catch (Throwable finallyException) {
            // Any Throwable, checked ones included, is rethrown unchanged and unwrapped, although
            // the method declares no checked exceptions.
            throw sneakyThrow(finallyException);
        }
    }

    /**
     * The unchecked cast to the type parameter lets a checked exception pass the compiler. The
     * return type only allows callers to write "throw".
     */
    /*
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    */
}
