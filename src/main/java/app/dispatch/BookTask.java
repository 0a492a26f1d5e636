package app.dispatch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.s0_2;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.d_2;
import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.bookrule.TBookInfo;
import com.qualeren.telvino.five.bookrule.data.TBookContentData;
import com.qualeren.telvino.five.services.SelteNiaService;
import com.qualeren.telvino.five.widgets.bookShelf.BookShelfView;

import app.adapter.SettingsFragment;
import app.book.BookApi;
import app.book.Comment;
import app.book.JsBookSource;
import app.book.JsRuleEngine;
import app.book.ServiceActions;
import app.catlog.CatlogFragment;
import app.catlog.CatlogViewAction;
import app.comment.AppendJsonCallback;
import app.comment.LoadResultCallback;
import app.comment.ReplyView;
import app.comment2.BookDetailScreen;
import app.compose.ActionLambda;
import androidx.compose.runtime.MutableState;
import app.debug.login.DebugLoginFragment;
import com.qualeren.telvino.five.ui.ButtonInfo;
import app.debug2.ChapterFragment;
import app.http.PostedViewAction;
import app.image.AppDataUtils;
import kotlin.text.Charsets;
import kotlin.Unit;
import kotlin.ExceptionsKt;
import kotlin.collections.CollectionsKt;
import debug.ui.DebugConsoleFragment;
import debug.ui.DebugHeadersFragment;
import debug.ui.DebugHttpFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.debug.ui.LogFragment;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import app.format.ContentFormatter;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
/* Imports used only by the R8-merged library code below that is kept as decompiled but not compiled:
import androidx.core.view.k_2;
import com.angcyo.tablayout.DslTabLayout;
import com.bumptech.glide.e_2;
import app.compose.remember.ItemAdder;
import app.compose.remember.ItemSink;
import app.tablayout.indicator.IndicatorSetup;
import cache.CacheEntry;
import checks.PathBuilder;
import draw.DrawModifier;
import draw.DrawResult;
import helpers.CacheProvider;
import input.Interaction;
import input.InteractionEmitter;
import input.TextSource;
import layout.Constraints;
import layout.ConstraintsHolder;
import lists.ItemList;
import modifier.ModifierElement;
import node.DrawParams;
import node.NodeHost;
import observers.StateObserver;
import runtime.ToastUtils;
import snapshots.SnapshotStateSet;
import time.CachedValue;
import time.Timestamp;
*/

import java.util.List;
import java.util.regex.Pattern;

/**
 * Each instance carries one kind that selects its behavior. target and argument are untyped and
 * are cast per kind, so a caller must pair a kind with the types its case expects, or a
 * ClassCastException is raised when it runs. invoke returns Unit after execute for every kind.
 */
public final class BookTask extends Lambda implements Function0 {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * kind is not range-checked. Any value without its own case in invoke or execute ends in the
     * default branch, which treats target as a BookShelfView and argument as a String.
     */
    public BookTask(int kind, Object target, Object argument) {
        super(0);
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /* R8-merged library kind 1's constructor (a Compose press-interaction lambda), kept as decompiled, not compiled: nothing builds this kind and its types are library internals.
    /**
     * Fixes kind 1. The emitter goes to argument and the state goes to target, the reverse of the
     * parameter order. That matches the casts in evaluate's default branch.
     */
    /*
    public BookTask(InteractionEmitter emitter, MutableState state) {
        super(0);
        this.kind = 1;
        this.argument = emitter;
        this.target = state;
    }
    */

    // Runs the side effect selected by kind; every debug task closes its consoles with "__END__".
    public final void execute() {
        // none stays null except in kind 18, where Unit marks that book info was found. Kind 16
        // also passes it on as the chapter list when chapterAdapter is null.
        Object none = null;
        int currentKind = this.kind;
        String empty = "";
        Object targetValue = this.target;
        Object argValue = this.argument;
        // A kind without a case here reaches default.
        switch (currentKind) {
            case 3:
                kotlin.ResultKt.throwOnFailure(argValue);
                throw null;
            /* R8-merged library kinds 4-8 (Compose MutableVector/snapshot/text/draw-cache/constraints lambdas), kept as decompiled, not compiled: nothing builds these kinds and they read private library internals.
            case 4:
                {
                    ItemList items = (ItemList) targetValue;
                    ItemSink sink = (ItemSink) argValue;
                    // The size is read once, so the sink receives items in index order from 0 to
                    // count - 1.
                    int count = items.size;
                    for (int i = 0; i < count; i++) {
                        Object item = items.get(i);
                        ((ItemAdder) sink).add(item);
                    }
                    break;
                }
            case 5:
                {
                    StateObserver.observe(((SnapshotStateSet) targetValue).snapshot, (Function0) argValue);
                    break;
                }
            case 6:
                ((SwitchHolder) targetValue).value = ((TextSource) argValue).readText();
                break;
            case 7:
                {
                    DrawModifier drawer = (DrawModifier) (ModifierElement) targetValue;
                    DrawParams params = (DrawParams) argValue;
                    drawer.getClass();
                    m_2.z(params, "params");
                    DrawResult result = drawer.result;
                    result.getClass();
                    // params are stored before drawBlock runs, so the block sees the params for
                    // this draw.
                    result.params = params;
                    // defined is cleared first so that a result left from the previous draw cannot
                    // pass the check below. drawBlock must set it again on every call, or an
                    // IllegalStateException is thrown.
                    result.defined = null;
                    drawer.drawBlock.invoke(result);
                    if (result.defined == null) {
                        throw new IllegalStateException("DrawResult not defined, did you forget to call onDraw?".toString());
                    }
                    break;
                }
            case 8:
                {
                    NodeHost host = (NodeHost) targetValue;
                    Constraints constraints = (Constraints) argValue;
                    ConstraintsHolder holder = NodeHost.EMPTY;
                    host.applyConstraints(constraints);
                    break;
                }
            */
            case 10:
                ((Drawable) targetValue).draw((Canvas) argValue);
                break;
            case 11:
                {
                    // Both directories are deleted on the calling thread before requireActivity.
                    // The files are therefore gone even when the fragment is detached and
                    // requireActivity throws. Only the follow-up with the fragment and dialog
                    // moves to the UI thread.
                    AppDataUtils.deleteFileOrDir(TelviNo.cacheDir, false);
                    AppDataUtils.deleteFileOrDir(TelviNo.transferDir, false);
                    Fragment fragment = (SettingsFragment) targetValue;
                    Activity activity = fragment.requireActivity();
                    AlertDialog dialog = (AlertDialog) argValue;
                    activity.runOnUiThread(new s0_2(6, fragment, dialog));
                    break;
                }
            case 12:
                try {
                    // A successful fetch posts an AppendJsonCallback with the response. An
                    // Exception posts a LoadResultCallback instead, so the view receives exactly
                    // one of the two, and only on the UI thread via View.post.
                    String s1 = ((BookApi) targetValue).getParagraphComment(((ReplyView) argValue).bookId, ((ReplyView) argValue).commentId, ((ReplyView) argValue).replyId, 0);
                    DebugConsoleFragment.logger.logMessage(d_2.U(s1));
                    Log.e("FRead", d_2.U(s1));
                    View view = (ReplyView) argValue;
                    AppendJsonCallback appendCallback = new AppendJsonCallback(s1, (ReplyView) argValue, 1);
                    Intrinsics.checkNotNullParameter(view, "<this>");
                    view.post(new PostedViewAction(appendCallback, view, 0));
                } catch (Exception e) {
                    e.printStackTrace();
                    DebugConsoleFragment.logger.logMessage(ExceptionsKt.stackTraceToString(e));
                    ReplyView replyView = (ReplyView) argValue;
                    LoadResultCallback callback = new LoadResultCallback(replyView, 3);
                    Intrinsics.checkNotNullParameter(replyView, "<this>");
                    replyView.post(new PostedViewAction(callback, replyView, 0));
                }
                DebugConsoleFragment.logger.logMessage("__END__");
                DebugHeadersFragment.logger.logMessage("__END__");
                DebugHttpFragment.logger.logMessage("__END__");
                break;
            case 13:
                {
                    MutableState state = (MutableState) targetValue;
                    // The flag is inverted first. Then the list state is set to a new ReadOnlyList
                    // built from its current value, so the stored object changes even when its
                    // elements do not.
                    Boolean flag = !BookDetailScreen.readFlag(state);
                    state.setValue(flag);
                    MutableState listHolder = (MutableState) argValue;
                    List value = (List) listHolder.getValue();
                    Intrinsics.checkNotNullParameter(value, "<this>");
                    listHolder.setValue(CollectionsKt.toList(value));
                    BookDetailScreen.readFlag(state);
                    break;
                }
            case 14:
                {
                    Comment holder = (Comment) targetValue;
                    // A non-empty reply list goes to the callback as it is, and an empty one is sent
                    // as well (the comment has no other list). A null callback means nothing is
                    // called either way.
                    boolean hasItems = !holder.replies.isEmpty();
                    Function2 callback = (Function2) argValue;
                    Object selected;
                    if (hasItems) {
                        if (callback != null) {
                            selected = holder.replies;
                            callback.invoke(holder, selected);
                        }
                    } else if (callback != null) {
                        selected = holder.replies;
                        callback.invoke(holder, selected);
                    }
                    break;
                }
            case 15:
                {
                    // playState 1 pauses, 0 resumes, and any other value reports 6 to the
                    // callback. After that the callback always gets 1 as well, so an unknown state
                    // yields two calls: 6, then 1.
                    int state = SelteNiaService.playState;
                    if (state == 1) {
                        ServiceActions.pausePlay((Context) targetValue);
                    } else if (state == 0) {
                        Context context = (Context) targetValue;
                        Intrinsics.checkNotNullParameter(context, "context");
                        // playState is set to 1 before the service starts. A second run before the
                        // service changes it therefore takes the pause branch instead of starting
                        // the service again.
                        SelteNiaService.playState = 1;
                        Intent intent = new Intent(context, SelteNiaService.class);
                        intent.setAction("resume");
                        context.startForegroundService(intent);
                    } else {
                        Function1 callback = (Function1) argValue;
                        if (callback != null) {
                            callback.invoke(6);
                        }
                    }
                    Function1 callback = (Function1) argValue;
                    if (callback != null) {
                        callback.invoke(1);
                    }
                    break;
                }
            case 16:
                {
                    ServiceActions logger;
                    // The labeled blocks log "__END__" exactly once on each path. Success logs it
                    // inside the block, and an Exception breaks out to the lines after the block.
                    // Any Throwable, including one thrown from the catch block, logs it and is
                    // rethrown.
                    exit: {
                        try {
                            try {
                                JsBookSource source = ((CatlogFragment) targetValue).chapterAdapter;
                                // With no chapterAdapter the list is null, and it is still posted
                                // to the UI thread together with the fragment.
                                Object chapters = source != null ? source.getChapterList((String) argValue) : none;
                                Activity activity = ((CatlogFragment) targetValue).requireActivity();
                                CatlogFragment fragment = (CatlogFragment) targetValue;
                                activity.runOnUiThread(new s0_2(17, chapters, fragment));
                            } catch (Exception e) {
                                e.printStackTrace();
                                logger = DebugConsoleFragment.logger;
                                logger.logMessage(e.toString());
                                View loadingView = ((CatlogFragment) targetValue).loadView;
                                if (loadingView != null) {
                                    CatlogViewAction showError = CatlogViewAction.SHOW_LOAD_ERROR;
                                    // The error view appears after 500 ms, and the cached files
                                    // are deleted whether or not loadView exists.
                                    loadingView.postDelayed(new PostedViewAction(showError, loadingView, 1), 500L);
                                }
                                CatlogFragment.deleteCachedFiles((CatlogFragment) targetValue);
                                break exit;
                            }
                        } catch (Throwable t) {
                            DebugConsoleFragment.logger.logMessage("__END__");
                            DebugHeadersFragment.logger.logMessage("__END__");
                            DebugHttpFragment.logger.logMessage("__END__");
                            throw t;
                        }
                        DebugConsoleFragment.logger.logMessage("__END__");
                        DebugHeadersFragment.logger.logMessage("__END__");
                        DebugHttpFragment.logger.logMessage("__END__");
                        break;
                    }
                    logger.logMessage("__END__");
                    DebugHeadersFragment.logger.logMessage("__END__");
                    DebugHttpFragment.logger.logMessage("__END__");
                    break;
                }
            case 17:
                {
                    ServiceActions logger;
                    handled: {
                        ServiceActions successLogger;
                        // This kind uses the same once-only "__END__" layout as kind 16. When the
                        // presenter is missing or getContent returns null, neither block is left
                        // early: nothing is shown or deleted, and only "__END__" is logged.
                        success: {
                            try {
                                try {
                                    JsBookSource presenter = ((ChapterFragment) targetValue).presenter;
                                    TBookContentData data;
                                    if (presenter != null) {
                                        data = presenter.getContent((String) argValue);
                                    } else {
                                        data = null;
                                    }
                                    if (data != null) {
                                        String path = TelviNo.debugDir + "content.json";
                                        // The debug file holds the chapter name and the request
                                        // string, not the fetched content, encoded as UTF-8.
                                        byte[] bytes = (ChapterFragment.chapterName + "\n" + ((String) argValue)).getBytes(Charsets.UTF_8);
                                        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                                        AppDataUtils.writeCacheFile(path, bytes);
                                        Ref.ObjectRef holder = new Ref.ObjectRef();
                                        String raw = ContentFormatter.INSTANCE.format(null, data.getContent());
                                        holder.element = raw;
                                        // Strip tabs, ideographic spaces and em spaces from the chapter text
                                        Pattern tabPattern = Pattern.compile("\t");
                                        Intrinsics.checkNotNullExpressionValue(tabPattern, "compile(pattern)");
                                        String noTabs = tabPattern.matcher(raw).replaceAll("");
                                        Intrinsics.checkNotNullExpressionValue(noTabs, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
                                        holder.element = noTabs;
                                        Pattern ideoSpacePattern = Pattern.compile("\u3000");
                                        Intrinsics.checkNotNullExpressionValue(ideoSpacePattern, "compile(pattern)");
                                        String noIdeo = ideoSpacePattern.matcher(noTabs).replaceAll("");
                                        Intrinsics.checkNotNullExpressionValue(noIdeo, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
                                        holder.element = noIdeo;
                                        Pattern emSpacePattern = Pattern.compile("\u2003");
                                        Intrinsics.checkNotNullExpressionValue(emSpacePattern, "compile(pattern)");
                                        String cleaned = emSpacePattern.matcher(noIdeo).replaceAll("");
                                        Intrinsics.checkNotNullExpressionValue(cleaned, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
                                        holder.element = cleaned;
                                        Log.e("FRead", "====================================");
                                        String logText = (String) holder.element;
                                        Intrinsics.checkNotNullParameter(logText, "e");
                                        Log.e("FRead", logText);
                                        Log.e("FRead", "====================================");
                                        View listView = ((ChapterFragment) targetValue).contentList;
                                        if (listView != null) {
                                            ActionLambda action = new ActionLambda((ChapterFragment) targetValue, 20, holder, data);
                                            listView.post(new PostedViewAction(action, listView, 0));
                                        }
                                        View loadView = ((ChapterFragment) targetValue).loadView;
                                        if (loadView != null) {
                                            CatlogViewAction showContent = CatlogViewAction.SHOW_CONTENT;
                                            loadView.postDelayed(new PostedViewAction(showContent, loadView, 1), 0L);
                                        }
                                        successLogger = DebugConsoleFragment.logger;
                                        successLogger.logMessage((String) holder.element);
                                        break success;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    logger = DebugConsoleFragment.logger;
                                    logger.logMessage(ExceptionsKt.stackTraceToString(e));
                                    View loadView = ((ChapterFragment) targetValue).loadView;
                                    if (loadView != null) {
                                        CatlogViewAction showError = CatlogViewAction.SHOW_FETCH_ERROR;
                                        loadView.postDelayed(new PostedViewAction(showError, loadView, 1), 500L);
                                    }
                                    ChapterFragment.deleteCachedContent((ChapterFragment) targetValue);
                                    break handled;
                                }
                            } catch (Throwable t) {
                                DebugConsoleFragment.logger.logMessage("__END__");
                                DebugHeadersFragment.logger.logMessage("__END__");
                                DebugHttpFragment.logger.logMessage("__END__");
                                throw t;
                            }
                            successLogger = DebugConsoleFragment.logger;
                        }
                        successLogger.logMessage("__END__");
                        DebugHeadersFragment.logger.logMessage("__END__");
                        DebugHttpFragment.logger.logMessage("__END__");
                        break;
                    }
                    logger.logMessage("__END__");
                    DebugHeadersFragment.logger.logMessage("__END__");
                    DebugHttpFragment.logger.logMessage("__END__");
                    break;
                }
            case 18:
                {
                    ServiceActions logger;
                    // This kind uses the same once-only "__END__" layout as kind 16.
                    handledInfo: {
                        try {
                            try {
                                JsBookSource presenter = ((LogFragment) targetValue).presenter;
                                TBookInfo info;
                                if (presenter != null) {
                                    info = presenter.getBookInfo((String) argValue);
                                } else {
                                    info = null;
                                }
                                if (info != null) {
                                    LogFragment fragment = (LogFragment) targetValue;
                                    fragment.requireActivity().runOnUiThread(new s0_2(20, fragment, info));
                                    none = Unit.INSTANCE;
                                }
                                // none is still null when the presenter is missing or getBookInfo
                                // returns null. In that case loading is hidden after 500 ms and
                                // onLoadFailed runs, the same call the Exception path makes.
                                if (none == null) {
                                    LogFragment logFragment = (LogFragment) targetValue;
                                    View loadView = logFragment.loadView;
                                    if (loadView != null) {
                                        CatlogViewAction hideLoading = CatlogViewAction.HIDE_LOADING;
                                        loadView.postDelayed(new PostedViewAction(hideLoading, loadView, 1), 500L);
                                    }
                                    LogFragment.onLoadFailed(logFragment);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                logger = DebugConsoleFragment.logger;
                                String message = e.toString();
                                logger.logMessage(message != null ? message : empty);
                                View loadView = ((LogFragment) targetValue).loadView;
                                if (loadView != null) {
                                    CatlogViewAction showInfoError = CatlogViewAction.SHOW_INFO_ERROR;
                                    loadView.postDelayed(new PostedViewAction(showInfoError, loadView, 1), 500L);
                                }
                                LogFragment.onLoadFailed((LogFragment) targetValue);
                                break handledInfo;
                            }
                        } catch (Throwable t) {
                            DebugConsoleFragment.logger.logMessage("__END__");
                            DebugHeadersFragment.logger.logMessage("__END__");
                            DebugHttpFragment.logger.logMessage("__END__");
                            throw t;
                        }
                        DebugConsoleFragment.logger.logMessage("__END__");
                        DebugHeadersFragment.logger.logMessage("__END__");
                        DebugHttpFragment.logger.logMessage("__END__");
                        break;
                    }
                    logger.logMessage("__END__");
                    DebugHeadersFragment.logger.logMessage("__END__");
                    DebugHttpFragment.logger.logMessage("__END__");
                    break;
                }
            case 19:
                // An Exception is dropped without logging and without posting anything to the
                // fragment. finally logs "__END__" on every path, including a Throwable that is
                // not an Exception.
                try {
                    JsRuleEngine ruleEngine = ((DebugLoginFragment) targetValue).presenter;
                    Intrinsics.checkNotNull(ruleEngine);
                    String value = ruleEngine.invokeStringWithParam(((ButtonInfo) argValue).action, "");
                    // A null script result reaches the UI as an empty string.
                    String result = value != null ? value : empty;
                    Activity activity = ((DebugLoginFragment) targetValue).requireActivity();
                    DebugLoginFragment fragment = (DebugLoginFragment) targetValue;
                    activity.runOnUiThread(new s0_2(23, fragment, result));
                } catch (Exception e) {
                } finally {
                    DebugConsoleFragment.logger.logMessage("__END__");
                    DebugHeadersFragment.logger.logMessage("__END__");
                    DebugHttpFragment.logger.logMessage("__END__");
                }
                break;
            default:
                BookShelfView.loadBookList((BookShelfView) targetValue, (String) argValue);
                break;
        }
    }

    /* R8-merged library kinds 0 and 1 (Compose interaction-state lambdas), kept as decompiled, not compiled: nothing builds these kinds and their types are library internals.
    public final Boolean evaluate() {
        int i = this.kind;
        Object argValue = this.argument;
        Object targetValue = this.target;
        switch (i) {
            case 0:
                // The Function0 is invoked only when the state holds false; a true state skips it.
                return (Boolean) ((State) (MutableState) targetValue).getValue() || ((Boolean) ((Function0) argValue).invoke()).booleanValue();
            default:
                ((InteractionEmitter) argValue).emit(Interaction.START);
                return StateUtils.readBoolean((MutableState) targetValue);
        }
    }
    */

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        Object argValue = this.argument;
        Object targetValue = this.target;
        switch (i) {
            /* R8-merged library kinds 0-2 and 4-9 (see evaluate and execute above; 2 = a cached timestamp, 9 = DslTabLayout's gesture detector), kept as decompiled, not compiled: nothing builds these kinds and they read private library internals.
            case 0:
                return evaluate();
            case 1:
                return evaluate();
            case 2:
                {
                    // target is final, so a value built here is not kept. Each call with a null
                    // target asks the provider again, and no current entry gives null.
                    CachedValue cached = (CachedValue) targetValue;
                    if (cached == null) {
                        CacheEntry entry = ((CacheProvider) argValue).currentEntry();
                        if (entry != null) {
                            long timeMillis = e_2.U(entry.getTimestamp());
                            cached = ToastUtils.create(Timestamp.DEFAULT, timeMillis);
                        } else {
                            cached = null;
                        }
                    }
                    return cached;
                }
            */
            case 3:
                execute();
                return unit;
            /* R8-merged library kinds 4-9 (see above), kept as decompiled, not compiled.
            case 4:
                execute();
                return unit;
            case 5:
                execute();
                return unit;
            case 6:
                execute();
                return unit;
            case 7:
                execute();
                return unit;
            case 8:
                execute();
                return unit;
            case 9:
                return new k_2((Context) targetValue, new IndicatorSetup((DslTabLayout) argValue, 0));
            */
            case 10:
                execute();
                return unit;
            case 11:
                execute();
                return unit;
            case 12:
                execute();
                return unit;
            case 13:
                execute();
                return unit;
            case 14:
                execute();
                return unit;
            case 15:
                execute();
                return unit;
            case 16:
                execute();
                return unit;
            case 17:
                execute();
                return unit;
            case 18:
                execute();
                return unit;
            case 19:
                execute();
                return unit;
            default:
                execute();
                return unit;
        }
    }
}
