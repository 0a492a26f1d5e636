/*
 * A single Kotlin Function1 whose integer mode picks one of several unrelated callbacks, each
 * casting the captured target and argument to the types that branch expects. Modes 0 to 2 append
 * Gson comment objects to a comment or reply list, and 3 reacts to reader menu choices. Modes 4 to
 * 6 run scripts in a JSContext to make speech bytes or translate text, 7 adds a search result to a
 * SourceSearchView, and 8 installs a tab listener. Mode 9 and any unlisted mode cancel a Handler
 * callback or complete a deferred. The constructor's mode must match the objects passed with it,
 * since a mismatch throws ClassCastException when invoke runs.
 */
package app.comment;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.bookrule.TSearchInfo;
import com.qualeren.telvino.five.config.AppConfig;
import com.qualeren.telvino.five.services.SelteNiaService;
import com.qualeren.telvino.five.ui.SelteNiaActivity;
import com.qualeren.telvino.five.ui.book.menu.ReadMenu2;
import com.qualeren.telvino.five.widgets.LoadView;
import com.qualeren.telvino.five.widgets.ReadPage.ReadAnimView;
import com.qualeren.telvino.five.widgets.bookFilterView.BookFilterView;
import com.qualeren.telvino.funjs.android.JSArrayBuffer;
import com.qualeren.telvino.funjs.android.JSContext;
import com.qualeren.telvino.funjs.android.JSValue;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import app.book.BookApi;
import app.book.ScriptBridge;
import app.book.ServiceActions;
import kotlinx.coroutines.CompletableDeferred;
import app.core.AppContextHolder;
import app.filter.FilterSelectAction;
import android.os.Handler;
import app.image.AppDataUtils;
import app.reader.ui.SourceSearchView;
import app.reader2.PageRenderer;
import app.script.TranslateScript;
import app.script.TtsTester;
import com.angcyo.tablayout.DslTabLayoutConfig;
import app.tts.TtsPlayer;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.text.Charsets;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;

public final class CommentActionLambda extends Lambda implements Function1 {
    public final int mode;
    /**
     * Receiver of the action, typed by mode: a CommentView in mode 0, a JsonArray in mode 1, a
     * ReplyView in mode 2, a ReadMenu2 in mode 3, and so on.
     */
    public final Object target;
    /**
     * Payload of the action, also typed by mode, such as the JsonElement to append in mode 0 or
     * the text to speak in modes 4 and 5.
     */
    public final Object argument;

    public CommentActionLambda(int i, Object target, Object argument) {
        super(1);
        this.mode = i;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Appends replies to a ReplyView's adapter, passing false to addComment for every item. Mode 1
     * holds the JsonArray as target and the ReplyView as argument. Any other mode holds the
     * ReplyView as target and a Ref.ObjectRef wrapping the array as argument, and it first ends
     * load-more as successful. The replyView parameter is only null-checked; the captured view is
     * the one updated.
     */
    public final void addItems(ReplyView replyView) {
        int i = mode;
        Object otherObject = argument;
        Object targetObject = target;
        switch (i) {
            case 1:
                Intrinsics.checkNotNullParameter(replyView, "it");
                // Each element must be a JSON object; getAsJsonObject throws IllegalStateException
                // otherwise, and items added before it stay added.
                Iterator<JsonElement> it = ((JsonArray) targetObject).iterator();
                while (it.hasNext()) {
                    JsonElement next = it.next();
                    ReplyView replyOwner = (ReplyView) otherObject;
                    CommentAdapter2 adapter = replyOwner.adapter;
                    JsonObject asJsonObject = next.getAsJsonObject();
                    Intrinsics.checkNotNullExpressionValue(asJsonObject, "item.asJsonObject");
                    adapter.addComment(asJsonObject, false);
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(replyView, "it");
                ReplyView replyOwner = (ReplyView) targetObject;
                SmartRefreshLayout smartRefreshLayout = replyOwner.refreshLayout;
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishLoadMore(true);
                }
                // The array is read from the ObjectRef when this runs, so a value stored into it
                // after construction is the one used.
                Iterator<JsonElement> it2 = ((JsonArray) ((Ref.ObjectRef) otherObject).element).iterator();
                while (it2.hasNext()) {
                    JsonElement next2 = it2.next();
                    CommentAdapter2 adapter2 = replyOwner.adapter;
                    JsonObject asJsonObject2 = next2.getAsJsonObject();
                    Intrinsics.checkNotNullExpressionValue(asJsonObject2, "item.asJsonObject");
                    adapter2.addComment(asJsonObject2, false);
                }
                return;
        }
    }

    /**
     * The Throwable is not used. Mode 9 removes the captured Runnable from the captured Handler,
     * dropping its pending posts; every other mode completes the captured CompletableDeferred with
     * the captured argument.
     */
    public final void onError(Throwable th) {
        int i = mode;
        Object obj = argument;
        Object receiver = target;
        switch (i) {
            case 9:
                ((Handler) receiver).removeCallbacks((Runnable) obj);
                return;
            default:
                ((CompletableDeferred) receiver).complete(obj);
                return;
        }
    }

    /**
     * Loads a script into the context, then calls its speech function on the argument text, UTF-8
     * then Base64 encoded, returning the bytes of a JSArrayBuffer result and null for anything
     * else. Base64 output has only letters, digits, '+', '/' and '=', so it sits in the
     * single-quoted JS literal unescaped; "hi" becomes 'aGk='.
     */
    public final byte[] synthesize(JSContext context) {
        int i = mode;
        Object obj = argument;
        byte[] result = null;
        Object other = target;
        switch (i) {
            case 4: {
                Intrinsics.checkNotNullParameter(context, "it");
                // Mode 4 evaluates the TtsPlayer's speakerId as script source and passes its voice
                // as a second speech argument; an exception from the speech call is printed and
                // gives null.
                context.evaluate(((TtsPlayer) other).speakerId, "tts.js");
                JSValue value = null;
                try {
                    Base64.Encoder encoder = Base64.getEncoder();
                    byte[] ret = ((String) obj).getBytes(Charsets.UTF_8);
                    Intrinsics.checkNotNullExpressionValue(ret, "this as java.lang.String).getBytes(charset)");
                    String data = encoder.encodeToString(ret);
                    value = context.evaluate("speech('" + data + "', '" + ((TtsPlayer) other).voice + "');\n", "tts.js", JSValue.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    value = null;
                }
                // An empty buffer comes back as a zero-length array here, while mode 5 turns it
                // into null.
                return value instanceof JSArrayBuffer ? ((JSArrayBuffer) value).toByteArray() : result;
            }
            default: {

                // Mode 5 evaluates the TtsTester's text as the script and calls speech with the
                // text alone; exceptions are not caught and reach the caller.
                Intrinsics.checkNotNullParameter(context, "it");
                context.evaluate(((TtsTester) other).text, "tts.js");
                Base64.Encoder encoder = Base64.getEncoder();
                byte[] ret = ((String) obj).getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(ret, "this as java.lang.String).getBytes(charset)");
                String data = encoder.encodeToString(ret);
                JSValue value = context.evaluate("speech('" + data + "');\n", "tts.js", JSValue.class);
                if (value instanceof JSArrayBuffer) {
                    JSArrayBuffer buffer = (JSArrayBuffer) value;
                    byte[] bytes = buffer.toByteArray();
                    Intrinsics.checkNotNullExpressionValue(bytes, "ret.toByteArray()");
                    if (bytes.length != 0) {
                        result = buffer.toByteArray();
                    }
                }
                return result;
            }
        }

    }

    /**
     * Runs the branch for mode with obj as the single parameter, cast to that branch's type; modes
     * 4 to 6 return bytes, a string or null, and the others return Unit.
     */
    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.mode;
        Object others = this.argument;
        Object receiver = this.target;


        switch (i) {
            case 0: {

                Intrinsics.checkNotNullParameter((CommentView) obj, "it");
                // Adds the element at the end of the adapter's list and notifies only that last
                // position, so existing rows are not rebound; the element must be a JSON object.
                CommentAdapter adapter = ((CommentView) receiver).adapter;
                JsonObject asJsonObject = ((JsonElement) others).getAsJsonObject();
                Intrinsics.checkNotNullExpressionValue(asJsonObject, "item.asJsonObject");
                ArrayList data = adapter.comments;
                data.add(asJsonObject);
                adapter.notifyItemInserted(data.size() - 1);

                return unit;
            }
            case 1:
                addItems((ReplyView) obj);
                return unit;
            case 2:
                addItems((ReplyView) obj);
                return unit;
            case 3: {
                // obj is the chosen menu index: 2 sets the state to -1, 0 opens SelteNiaActivity,
                // 6 starts playback, and any other value does nothing.
                int intValue = ((Number) obj).intValue();
                if (intValue == 2) {
                    MutableState selteNiaState = ((ReadMenu2) receiver).getSelteNiaState();
                    selteNiaState.setValue(Integer.valueOf(-1));
                }
                if (intValue == 0) {
                    ReadMenu2 read = (ReadMenu2) receiver;
                    read.getContext().startActivity(new Intent(read.getContext(), SelteNiaActivity.class));
                }
                if (intValue == 6) {
                    ReadMenu2 read = (ReadMenu2) receiver;
                    ReadAnimView animView = read.animView;
                    // Playback needs both the reader's animView and its factory; checkNotNull
                    // throws if either is null.
                    Intrinsics.checkNotNull(animView);
                    PageRenderer factory = animView.getFactory();
                    Intrinsics.checkNotNull(factory);
                    // Factory mode 0 starts playback at sentence -1, and any other mode starts
                    // from the factory's first sentence id; both pass the captured MutableState's
                    // value, read through ReadMenu2.readInt, after the file name.
                    if (factory.getMode() == 0) {
                        SelteNiaService service = SelteNiaService.instance;
                        Context context = read.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "context");
                        ServiceActions.startPlay(context, read.fileName, ReadMenu2.readInt((MutableState) others), -1);
                    } else {
                        ReadAnimView animView2 = read.animView;
                        Intrinsics.checkNotNull(animView2);
                        PageRenderer contentModify = animView2.getFactory();
                        Intrinsics.checkNotNull(contentModify);
                        int firstSentenceId = contentModify.getFirstSentenceId();
                        SelteNiaService service = SelteNiaService.instance;
                        Context context = read.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "context");
                        ServiceActions.startPlay(context, read.fileName, ReadMenu2.readInt((MutableState) others), firstSentenceId);
                    }
                }
                return unit;
            }
            case 4:

                return synthesize((JSContext) obj);
            case 5:

                return synthesize((JSContext) obj);
            case 6: {
                JSContext context = (JSContext) obj;
                Intrinsics.checkNotNullParameter(context, "it");
                // Loads the translate script, then calls its query function on the Base64 form of
                // the text; a null result returns null, and any other result is turned into a
                // string by ScriptBridge.
                context.evaluate(((TranslateScript) receiver).script, "translate.js");
                Base64.Encoder encoder = Base64.getEncoder();
                byte[] ret = ((String) others).getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(ret, "this as java.lang.String).getBytes(charset)");
                String data = encoder.encodeToString(ret);
                JSValue value = context.evaluate("query('" + data + "');\n", "tts.js", JSValue.class);
                return value == null ? null : ScriptBridge.asStringValue(value);
            }
            case 7: {
                LoadView loadView = (LoadView) obj;
                Intrinsics.checkNotNullParameter(loadView, "it");
                int visible = 0;
                if (loadView.getVisibility() == 0) {
                    visible = 1;
                }
                if (visible != 0) {
                    loadView.hide(true);
                }
                SourceSearchView searchView = (SourceSearchView) receiver;
                // Visibility 0 is View.VISIBLE, so the loading view is hidden only while shown.
                // The callback gets latestChapter, the status or a fixed fallback label when
                // status is null, the title, and false.
                Function4 callback = searchView.sourceCallback;
                if (callback != null) {
                    TSearchInfo info = (TSearchInfo) others;
                    String latestChapter = info.latestChapter;
                    String status = info.status;
                    if (status == null) {
                        status = "暂无最新章节";
                    }
                    callback.invoke(latestChapter, status, info.title, Boolean.FALSE);
                }
                // The book source is looked up by a host equal to the info's latestChapter;
                // String.valueOf turns a null value into the text null before quoting.
                AppConfig appConfig = TelviNo.appConfig;
                TelviNo read = AppContextHolder.get();
                TSearchInfo info = (TSearchInfo) others;
                // quotes are doubled so the host stays inside the SQL string literal
                BookApi source = AppDataUtils.queryBookSource(read, "WHERE host='" + String.valueOf(info.latestChapter).replace("'", "''") + "'");
                String summary;
                // A result whose latestChapter equals the view's host goes to the top: the list
                // scrolls to 0, the row is inserted there, and every row is marked changed because
                // all positions shift by one. Any other result is appended and scrolled into view.
                if (Intrinsics.areEqual(info.latestChapter, searchView.host)) {
                    RecyclerView resultList = searchView.resultList;
                    RecyclerView.Adapter adapter = searchView.adapter;
                    if (resultList != null) {
                        resultList.scrollToPosition(0);
                    }
                    if (source != null) {
                        // intro is overwritten with the matched source's name, or a fixed fallback
                        // label when no source or no name is found.
                        summary = source.name != null ? source.name : "未知";
                    } else {
                        summary = "未知";
                    }
                    info.intro = summary;
                    searchView.results.add(0, info);
                    adapter.notifyItemInserted(0);
                    adapter.notifyItemRangeChanged(0, searchView.results.size());
                } else {

                    if (source != null) {
                        summary = source.name != null ? source.name : "未知";
                    } else {
                        summary = "未知";
                    }
                    info.intro = summary;
                    searchView.results.add(info);
                    ArrayList results = searchView.results;
                    searchView.adapter.notifyItemInserted(results.size() - 1);
                    RecyclerView resultList = searchView.resultList;
                    if (resultList != null) {
                        resultList.scrollToPosition(results.size() - 1);
                    }
                }
                return unit;
            }
            case 8: {
                DslTabLayoutConfig config = (DslTabLayoutConfig) obj;
                Intrinsics.checkNotNullParameter(config, "$this$configTabLayoutConfig");
                // Each change of selected tab is handled by a FilterSelectAction holding this
                // config, the BookFilterView and the captured string.
                config.setOnSelectIndexChange(new FilterSelectAction(config, (BookFilterView) receiver, (String) others));
                return unit;
            }
            case 9:
                // Mode 9 and every unlisted mode go to onError, which casts obj to Throwable but
                // does not use it.
                onError((Throwable) obj);
                return unit;
            default:

                onError((Throwable) obj);
                return unit;
        }

    }
}
