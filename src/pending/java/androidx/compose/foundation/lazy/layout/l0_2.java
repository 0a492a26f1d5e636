package androidx.compose.foundation.lazy.layout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.app.s0_2;

import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.bookrule.TBookInfo;
import com.qualeren.telvino.five.config.AppConfig;
import com.qualeren.telvino.five.config.ReadConfig;
import com.qualeren.telvino.five.services.SelteNiaService;
import com.qualeren.telvino.five.services.CacheChapterService;
import com.qualeren.telvino.five.ui.book.ReadBookActivity;
import com.qualeren.telvino.five.ui.comic.ReadComicActivity;

import app.core.AppContextHolder;
import kotlin.Unit;
import app.book.JsBookSource;
import app.book.ServiceActions;
import bus.EventBus;
import app.compose.ActionLambda;
import kotlin.collections.CollectionsKt;
import debug.ui.DebugConsoleFragment;
import debug.ui.DebugHeadersFragment;
import debug.ui.DebugHttpFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.comment2.TIconInfo;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;
import app.rank.RankCallback;
import app.rank.RankFragment;
import app.search.SearchResult;
import androidx.compose.runtime.MutableState;
import app.debug.search.SearchFragment;
import app.debug.search.SearchFragmentCallback;
import strings.RandomStrings;
import text.TextJoin;
import kotlin.text.StringsKt;
import app.theme.ReadTheme;
import okhttp3.CertificatePinner;
import okhttp3.Address;
import okhttp3.Handshake;
import okhttp3.internal.tls.CertificateChainCleaner;
import app.http.PostedViewAction;

import java.io.File;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

/**
 * One lambda class for many call sites: c picks the behaviour, and d, f and g hold that
 * behaviour's captured values, so their types depend on c. Kinds 2 to 12 run b() and return Unit,
 * kinds 13 and above return a certificate list from a(), kind 0 returns a range and kind 1 returns
 * a Rect or null.
 */
public final class l0_2 extends Lambda implements Function0 {

    public final int c;
    public final Object d;
    public final Object f;
    public final Object g;

    /**
     * The target goes into d, ahead of the two arguments, so every cast in invoke, a() and b()
     * reads d as the first captured value.
     */
    public l0_2(Object target, int kind, Object arg1, Object arg2) {
        super(0);
        this.c = kind;
        this.d = target;
        this.f = arg1;
        this.g = arg2;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.c) {
            case 0: {
                // Kind 0 rounds the index down to a whole window and widens it by extra on both
                // sides. Example: index 23, window 10, extra 2 gives start 20 and bounds 18 and
                // 32. Index 5 gives start 0, and the lower bound is clamped to 0 instead of -2. A
                // window size of zero throws ArithmeticException.
                int index = ((Number) ((Function0) this.d).invoke()).intValue();
                int windowSize = ((Number) ((Function0) this.f).invoke()).intValue();
                int extra = ((Number) ((Function0) this.g).invoke()).intValue();
                int windowStart = (index / windowSize) * windowSize;
                // Only the lower bound is clamped; the upper bound can run past the last item.
                return RangesKt.until(Math.max(windowStart - extra, 0), windowStart + windowSize + extra);
            }
            // Kinds 2 to 12 all run b(), which switches on c again.
            case 2:
                b();
                return unit;
            case 3:
                b();
                return unit;
            case 4:
                b();
                return unit;
            case 5:
                b();
                return unit;
            case 6:
                b();
                return unit;
            case 7:
                b();
                return unit;
            case 8:
                b();
                return unit;
            case 9:
                b();
                return unit;
            case 10:
                b();
                return unit;
            case 11:
                b();
                return unit;
            case 12:
                b();
                return unit;
            case 13:
                return a();
            default:
                return a();
        }
    }

    /**
     * Kind 13 cleans the chain in f for the host name in g. If there is no cleaner, or the cleaner
     * returns null, it falls back to the raw list in f. Other kinds take the peer certificates
     * from the handshake in f and the host from the endpoint in g.
     */
    public final List a() {
        try {
        switch (this.c) {
            case 13: {
                CertificateChainCleaner chainCleaner = ((CertificatePinner) this.d).getCertificateChainCleaner$okhttp();
                Iterable alternateNames;
                if (chainCleaner == null) {
                    alternateNames = null;
                } else {
                    alternateNames = chainCleaner.clean((List) this.f, (String) this.g);
                }
                if (alternateNames == null) {
                    alternateNames = (List) this.f;
                }
                // The list is presized to the source size.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(alternateNames, 10));
                for (Certificate certificate : (Iterable<Certificate>) alternateNames) {
                    // Any element that is not an X509Certificate throws ClassCastException.
                    arrayList.add((X509Certificate) certificate);
                }
                return arrayList;
            }
            default: {
                CertificateChainCleaner chainCleaner = ((CertificatePinner) this.d).getCertificateChainCleaner$okhttp();
                kotlin.jvm.internal.Intrinsics.checkNotNull(chainCleaner);
                List certificates = ((Handshake) this.f).peerCertificates();
                String hostname = ((Address) this.g).url().host();
                // This branch has no fallback: the cleaner's result is returned as it is.
                return chainCleaner.clean(certificates, hostname);
            }
        }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Runs the kinds that return Unit. Checked exceptions, such as the interruption of the sleep
     * in kind 10, pass through rethrow unchanged.
     */
    public final void b() {
        try {
            switch (this.c) {
                case 6: {
                    Activity activity = (ReadBookActivity) this.d;
                    // The string and bitmap are handed to the UI thread; this lambda may run on
                    // another thread.
                    activity.runOnUiThread(new androidx.emoji2.text.n_2(activity, 5, (String) this.f, (Bitmap) this.g));
                    return;
                }
                case 7: {
                    try {
                        // A failed delete is ignored, so the theme switch still goes ahead.
                        if (new File(((Context) this.d).getFilesDir().getPath() + "/readBgImage.jpg").exists()) {
                            new File(((Context) this.d).getFilesDir().getPath() + "/readBgImage.jpg").delete();
                        }
                    } catch (Exception ignored) {
                    }
                    ReadTheme theme = (ReadTheme) this.f;
                    MutableState themeState = (MutableState) this.g;
                    // The theme is posted on the bus before the state is set.
                    EventBus.of("READ_FUCKER_THEME_SWITCH").post(theme);
                    themeState.setValue(theme);
                    return;
                }
                case 8: {
                    TIconInfo tIconInfo = (TIconInfo) this.d;
                    // Checked icons flip their state and save the new flag under their code. Code
                    // 15 also reports 666. Unchecked icons only report their own code. The
                    // callback may be null.
                    if (tIconInfo.checked) {
                        MutableState checkedState = (MutableState) this.g;
                        checkedState.setValue(!((Boolean) checkedState.getValue()).booleanValue());
                        TelviNo.readConfig.setFunChecked(tIconInfo.code, ((Boolean) checkedState.getValue()).booleanValue());
                        ReadConfig readConfig = TelviNo.readConfig;
                        AppConfig appConfig = TelviNo.appConfig;
                        readConfig.save(AppContextHolder.get());
                        Function1 callback;
                        if (15 == tIconInfo.code && (callback = (Function1) this.f) != null) {
                            callback.invoke(666);
                            return;
                        }
                        return;
                    }
                    Function1 callback = (Function1) this.f;
                    if (callback != null) {
                        callback.invoke(Integer.valueOf(tIconInfo.code));
                        return;
                    }
                    return;
                }
                case 9: {
                    SelteNiaService service = SelteNiaService.instance;
                    ServiceActions.stopPlayService((Context) this.d);
                    MutableState playState = (MutableState) this.f;
                    // The value -1 is stored after the service is asked to stop; the callback, if
                    // any, gets 2.
                    Integer stopped = -1;
                    playState.setValue(stopped);
                    Function1 callback = (Function1) this.g;
                    if (callback != null) {
                        callback.invoke(2);
                        return;
                    }
                    return;
                }
                case 10: {
                    // Blocks the calling thread for 300 ms before caching starts.
                    Thread.sleep(300L);
                    ArrayList listeners = CacheChapterService.listeners;
                    ReadComicActivity readComicActivity = (ReadComicActivity) this.d;
                    TBookInfo tBookInfo = readComicActivity.bookInfo;
                    // Without book info the call ends in an exception, and caching does not start.
                    if (tBookInfo == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bookInfo");
                        throw null;
                    }
                    ServiceActions.startCacheChapter(readComicActivity, tBookInfo.getGuid(), (ArrayList) this.f, (ArrayList) this.g, null);
                    return;
                }
                case 11: {
                    try {
                        List lines = StringsKt.split((CharSequence) this.d, new String[]{"\n"}, false, 0);
                        JsBookSource bookSource = (JsBookSource) this.f;
                        String str = (String) lines.get(0);
                        String str2 = (String) lines.get(1);
                        SearchResult searchResult = bookSource.getDownloadTask(((RankFragment) this.g).page, str, str2);
                        View view = ((RankFragment) this.g).rankList;
                        if (view != null) {
                            PostedViewAction runnable = new PostedViewAction(new ActionLambda(searchResult, 21, (RankFragment) this.g, (JsBookSource) this.f), view, 0);
                            view.post(runnable);
                        }
                        // Activity work runs only while the fragment is added and not detached,
                        // because requireActivity throws otherwise.
                        if (((RankFragment) this.g).isAdded() && !((RankFragment) this.g).isDetached()) {
                            ((RankFragment) this.g).requireActivity().runOnUiThread(new s0_2(25, searchResult, (RankFragment) this.g));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ServiceActions serviceActions = DebugConsoleFragment.channel;
                        serviceActions.logMessage(kotlin.ExceptionsKt.stackTraceToString(e));
                        View refreshView = ((RankFragment) this.g).refreshLayout;
                        if (refreshView != null) {
                            refreshView.post(new PostedViewAction(new RankCallback((RankFragment) this.g, 1), refreshView, 0));
                        }
                    } finally {
                        // Marks the end of the debug output on every channel.
                        DebugConsoleFragment.channel.logMessage("__END__");
                        DebugHeadersFragment.channel.logMessage("__END__");
                        DebugHttpFragment.channel.logMessage("__END__");
                    }
                    // Leftover debug files are removed whether the request succeeded or failed.
                    if (new File(TextJoin.join(new StringBuilder(), TelviNo.debugDir, "detail.json")).exists()) {
                        new File(TextJoin.join(new StringBuilder(), TelviNo.debugDir, "detail.json")).delete();
                    }
                    if (new File(TextJoin.join(new StringBuilder(), TelviNo.debugDir, "chapter.json")).exists()) {
                        new File(TextJoin.join(new StringBuilder(), TelviNo.debugDir, "chapter.json")).delete();
                    }
                    if (new File(TextJoin.join(new StringBuilder(), TelviNo.debugDir, "content.json")).exists()) {
                        new File(TextJoin.join(new StringBuilder(), TelviNo.debugDir, "content.json")).delete();
                    }
                    // Here the loading view is updated after the debug files are deleted.
                    View loadingView = ((RankFragment) this.g).loadView;
                    if (loadingView != null) {
                        PostedViewAction action = new PostedViewAction(new RankCallback((RankFragment) this.g, 2), loadingView, 1);
                        loadingView.postDelayed(action, 0L);
                    }
                    return;
                }
                default: {
                    try {
                        JsBookSource bookSource = (JsBookSource) this.d;
                        String keyword = (String) this.f;
                        // Any failure is logged to the console channel and the refresh view is
                        // reset. The end markers in finally are written in every case.
                        SearchResult searchResult = bookSource.searchStrict(((SearchFragment) this.g).page, keyword);
                        View view = ((SearchFragment) this.g).resultList;
                        if (view != null) {
                            PostedViewAction runnable = new PostedViewAction(new ActionLambda(searchResult, 22, (SearchFragment) this.g, (JsBookSource) this.d), view, 0);
                            view.post(runnable);
                        }
                        if (((SearchFragment) this.g).isAdded() && !((SearchFragment) this.g).isDetached()) {
                            ((SearchFragment) this.g).requireActivity().runOnUiThread(new s0_2(27, searchResult, (SearchFragment) this.g));
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        ServiceActions serviceActions = DebugConsoleFragment.channel;
                        String message = e2.toString();
                        if (message == null) {
                            message = "";
                        }
                        serviceActions.logMessage(message);
                        View refreshView = ((SearchFragment) this.g).refreshLayout;
                        if (refreshView != null) {
                            refreshView.post(new PostedViewAction(new SearchFragmentCallback((SearchFragment) this.g, 1), refreshView, 0));
                        }
                    } finally {
                        // Marks the end of the debug output on every channel.
                        DebugConsoleFragment.channel.logMessage("__END__");
                        DebugHeadersFragment.channel.logMessage("__END__");
                        DebugHttpFragment.channel.logMessage("__END__");
                    }
                    // Here the loading view is updated before the debug files are deleted.
                    View loadingView = ((SearchFragment) this.g).loadView;
                    if (loadingView != null) {
                        PostedViewAction action = new PostedViewAction(new SearchFragmentCallback((SearchFragment) this.g, 2), loadingView, 1);
                        loadingView.postDelayed(action, 0L);
                    }
                    if (new File(TextJoin.join(new StringBuilder(), TelviNo.debugDir, "detail.json")).exists()) {
                        new File(TextJoin.join(new StringBuilder(), TelviNo.debugDir, "detail.json")).delete();
                    }
                    if (new File(TextJoin.join(new StringBuilder(), TelviNo.debugDir, "chapter.json")).exists()) {
                        new File(TextJoin.join(new StringBuilder(), TelviNo.debugDir, "chapter.json")).delete();
                    }
                    if (new File(TextJoin.join(new StringBuilder(), TelviNo.debugDir, "content.json")).exists()) {
                        new File(TextJoin.join(new StringBuilder(), TelviNo.debugDir, "content.json")).delete();
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
