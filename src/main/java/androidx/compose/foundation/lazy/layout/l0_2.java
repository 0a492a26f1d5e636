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
import androidx.customview.poolingcontainer.PoolingContainer;
import androidx.customview.poolingcontainer.PoolingContainerListener;
/* Imports used only by the R8-merged library kinds 1-4 below, kept as decompiled but not compiled:
import bringintoview.BringIntoViewNode;
import bringintoview.Responder;
import functions.Function2;
import geometry.Offset;
import geometry.Rect;
import gestures.ScrollResponder;
import app.ui.UiHelpers;
import layoutpass.PassCallbacks;
import modifier.LayoutCoordinates;
import node.InnerCoordinator;
import node.LayoutNode;
import node.LookaheadDelegate;
import node.MeasureDelegate;
import node.NodeState;
import runtime.CompositionKey;
import app.compose.remember.ComposerImpl;
import runtime.SlotReader;
import units.IntSizes;
import vector.MutableVector;
*/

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

    /* R8-merged library kind 1's constructor (Compose foundation BringIntoView responder), kept as decompiled, not compiled: nothing builds this kind and its types are library internals.
    /**
     * Kind 1 stores its values differently from the general constructor: the bounds provider goes
     * into d, the node into f and the coordinates into g, matching the casts in invoke.
     */
    /*
    public l0_2(BringIntoViewNode node, LayoutCoordinates coordinates, Function0 boundsProvider) {
        super(0);
        this.c = 1;
        this.f = node;
        this.g = coordinates;
        this.d = boundsProvider;
    }
    */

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
            /* R8-merged library kind 1 (Compose foundation BringIntoView responder over ScrollResponder's private viewport/relocation state), kept as decompiled, not compiled: nothing builds this kind.
            case 1: {
                BringIntoViewNode node = (BringIntoViewNode) this.f;
                // A null rect means there is nothing to bring into view, and null is returned.
                Rect rect = BringIntoViewNode.localRect(node, (LayoutCoordinates) this.g, (Function0) this.d);
                Rect translated = null;
                if (rect != null) {
                    Responder responder = node.responder;
                    if (responder == null) {
                        androidx.core.view.m_2.z0("responder");
                        throw null;
                    }
                    ScrollResponder scrollResponder = (ScrollResponder) responder;
                    // A zero viewport size means the scroll container has not been placed yet, so
                    // no relocation offset can be computed.
                    if (IntSizes.equal(scrollResponder.viewportSize, 0L)) {
                        throw new IllegalStateException("Expected BringIntoViewRequester to not be used before parents are placed.".toString());
                    }
                    long offset = scrollResponder.relocationOffset(rect, scrollResponder.viewportSize);
                    // Moves the rect by the negated relocation offset. Example: an offset of (0,
                    // 40) moves the rect 40 up.
                    translated = rect.translate(UiHelpers.packSize(-Offset.getX(offset), -Offset.getY(offset)));
                }
                return translated;
            }
            */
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
                /* R8-merged library kinds 2-4 (ComposerImpl's private invokeMovableContent path, LayoutNodeLayoutDelegate's lookahead/main placement passes), kept as decompiled, not compiled: nothing builds these kinds and they read private library internals.
                case 2: {
                    Function2 content = (Function2) this.d;
                    ComposerImpl composer = (ComposerImpl) this.f;
                    Object nextSlot = this.g;
                    CompositionKey compositionKey = com.bumptech.glide.c_2.a;
                    // With no content, the value stored in the slot is used, but only while the
                    // composer is active and the slot holds a real value.
                    if (content == null) {
                        if (composer.active && nextSlot != null && !androidx.core.view.m_2.s(nextSlot, ContentFormatter.NONE)) {
                            // Every path that starts group 200 reaches endGroup below. The skip
                            // paths return without starting a group, so they must not end one.
                            composer.startGroup(200, compositionKey);
                            RandomStrings.checkArity(2, nextSlot);
                            content = (Function2) nextSlot;
                        } else {
                            // With nothing pending, the whole group is skipped, and its node count
                            // is added to nodeIndex so later node positions stay right.
                            if (composer.pending.isEmpty()) {
                                composer.nodeIndex = composer.nodeIndex + composer.reader.skipGroup();
                                return;
                            }
                            SlotReader reader = composer.reader;
                            int key = reader.groupKey();
                            int group = reader.currentGroup;
                            int endGroup = reader.currentEnd;
                            int[] groups = reader.groups;
                            // The object key is read only while the current group lies inside the
                            // reader's range; otherwise it is null.
                            Object objectKey = group < endGroup ? reader.groupObjectKey(group, groups) : null;
                            Object aux = reader.groupAux();
                            // Enter and exit use the same key, object key and aux, so the compound
                            // hash is back to its earlier value after the skip.
                            composer.enterGroupHash(key, objectKey, aux);
                            composer.recordSkip(null, com.bumptech.glide.d_2.n(reader.currentGroup, groups));
                            composer.finishSkip();
                            reader.skipToGroupEnd();
                            composer.exitGroupHash(key, objectKey, aux);
                            return;
                        }
                    } else {
                        composer.startGroup(200, compositionKey);
                    }
                    androidx.core.view.m_2.z(composer, "composer");
                    RandomStrings.checkArity(2, content);
                    content.call(composer, 1);
                    composer.endGroup(false);
                    return;
                }
                case 3: {
                    // Lookahead placement in four steps, and the order matters. Each child's
                    // placed flag is saved and cleared so the placement pass can set it again.
                    // Then the children are placed between the before and after callbacks. Last,
                    // children left unplaced get their subtree marked as not placed.
                    LookaheadDelegate delegate = (LookaheadDelegate) this.d;
                    MutableVector children = delegate.nodeState.node.children();
                    int size = children.size;
                    if (size > 0) {
                        Object[] content = children.content;
                        int index = 0;
                        while (true) {
                            LookaheadDelegate child = ((LayoutNode) content[index]).delegates.lookahead;
                            androidx.core.view.m_2.w(child);
                            child.placedBefore = child.placed;
                            child.placed = false;
                            index++;
                            if (index >= size) {
                                break;
                            }
                        }
                    }
                    MutableVector stateChildren = ((NodeState) this.f).node.children();
                    int stateSize = stateChildren.size;
                    if (stateSize > 0) {
                        Object[] content = stateChildren.content;
                        int index = 0;
                        do {
                            LayoutNode child = (LayoutNode) content[index];
                            // Only children in state 2 move to state 3 before placement; other
                            // states are kept.
                            if (child.lookaheadPlacement == 2) {
                                child.lookaheadPlacement = 3;
                            }
                            index++;
                        } while (index < stateSize);
                    }
                    delegate.forEachChild(PassCallbacks.lookaheadBefore);
                    ((InnerCoordinator) this.g).measureResult().placeChildren();
                    delegate.forEachChild(PassCallbacks.lookaheadAfter);
                    MutableVector placedChildren = delegate.nodeState.node.children();
                    int placedSize = placedChildren.size;
                    if (placedSize > 0) {
                        Object[] content = placedChildren.content;
                        int index = 0;
                        do {
                            LookaheadDelegate child = ((LayoutNode) content[index]).delegates.lookahead;
                            androidx.core.view.m_2.w(child);
                            if (!child.placed) {
                                // Placement in this pass did not set the flag again, so the child
                                // was dropped from the layout.
                                child.markSubtreeNotPlaced();
                            }
                            index++;
                        } while (index < placedSize);
                    }
                    return;
                }
                case 4: {
                    // Main placement. Place orders are numbered again from 0, and each child's old
                    // order is saved. Integer.MAX_VALUE marks a child that has not been placed in
                    // this pass.
                    NodeState nodeState = (NodeState) this.d;
                    LayoutNode root = nodeState.node;
                    root.nextPlaceOrder = 0;
                    MutableVector children = root.children();
                    int size = children.size;
                    if (size > 0) {
                        Object[] content = children.content;
                        int index = 0;
                        do {
                            LayoutNode child = (LayoutNode) content[index];
                            child.previousPlaceOrder = child.placeOrder;
                            child.placeOrder = Integer.MAX_VALUE;
                            // Children in state 2 move to state 3 before placement; other states
                            // are kept.
                            if (child.placement == 2) {
                                child.placement = 3;
                            }
                            index++;
                        } while (index < size);
                    }
                    MeasureDelegate measureDelegate = (MeasureDelegate) this.f;
                    measureDelegate.forEachChildDelegate(PassCallbacks.placeBefore);
                    ((LayoutNode) this.g).outer().measureResult().placeChildren();
                    LayoutNode parent = nodeState.node;
                    MutableVector placedChildren = parent.children();
                    int placedSize = placedChildren.size;
                    if (placedSize > 0) {
                        Object[] content = placedChildren.content;
                        int index = 0;
                        do {
                            LayoutNode child = (LayoutNode) content[index];
                            // Example: a child placed third last pass and first now changes order,
                            // so the parent's z-order and layer are invalidated. A child left out
                            // in both passes stays at MAX_VALUE and causes nothing.
                            if (child.previousPlaceOrder != child.placeOrder) {
                                parent.invalidateZOrder();
                                parent.invalidateLayer();
                                // Still MAX_VALUE after placing means the child was skipped this
                                // pass.
                                if (child.placeOrder == Integer.MAX_VALUE) {
                                    child.markNotPlaced();
                                }
                            }
                            index++;
                        } while (index < placedSize);
                    }
                    measureDelegate.forEachChildDelegate(PassCallbacks.placeAfter);
                    return;
                }
                */
                case 5: {
                    // Undoes both registrations for the view in d: the attach-state listener in f
                    // and the listener in g (ViewCompositionStrategy's disposal of a compose view).
                    View view = (androidx.compose.ui.platform.AbstractComposeView) this.d;
                    view.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) this.f);
                    PoolingContainerListener listener = (PoolingContainerListener) this.g;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "listener");
                    PoolingContainer.removePoolingContainerListener(view, listener);
                    return;
                }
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
