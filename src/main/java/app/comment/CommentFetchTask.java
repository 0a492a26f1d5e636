/*
 * Loads one page of comments from a book source on whatever thread invokes it, then posts the UI
 * updates to the owning CommentView. Mode 0 is the refresh path: it pretty-prints the raw reply
 * text to the debug console, then posts a LambdaDispatch with that text and CommentLoadCallback
 * mode 0, or mode 1 on failure, and writes end markers to three debug loggers. Any other mode
 * loads more: each array element is posted as a CommentActionLambda mode 0 append, followed by
 * CommentLoadCallback mode 2, or mode 3 on failure. View.post queues these in order, so the
 * callback runs after the appends.
 */
package app.comment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ExceptionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.book.BookApi;
import app.book.JsBookSource;
import app.book.ServiceActions;
import app.dispatch.LambdaDispatch;
import app.http.PostedViewAction;

import debug.ui.DebugConsoleFragment;
import debug.ui.DebugHeadersFragment;
import debug.ui.DebugHttpFragment;

public final class CommentFetchTask extends Lambda implements Function0 {
    /**
     * 0 selects the refresh path; any other value selects load-more.
     */
    public final int mode;
    public final BookApi source;
    public final String query;
    public final String json;
    /**
     * Page requested from the source; a successful load-more stores it as the view's page.
     */
    public final int page;
    public final CommentView owner;

    public CommentFetchTask(JsBookSource jsBookSource, String query, String json, int page, CommentView commentView, int mode) {
        super(0);
        this.mode = mode;
        this.source = jsBookSource;
        this.query = query;
        this.json = json;
        this.page = page;
        this.owner = commentView;
    }

    public final void fetch() {
        int i = mode;
        int requestPage = page;
        String requestJson = json;
        String requestQuery = query;
        BookApi jsBookSource = source;
        CommentView ownerView = owner;
        switch (i) {
            case 0:
                try {
                    // The reply text must parse as a JSON object or array; malformed text, any
                    // other JSON value, or a source failure ends in the catch with mode 1.
                    String replies = jsBookSource.getReplies(requestPage, requestQuery, requestJson);
                    ServiceActions companion = DebugConsoleFragment.logger;
                    Intrinsics.checkNotNullParameter(replies, "json");
                    // The text is parsed up to three times only to pretty-print it for the log;
                    // the dispatch receives the raw string, not the parsed tree.
                    JsonElement jsonObject = JsonParser.parseString(replies).isJsonObject() ? JsonParser.parseString(replies).getAsJsonObject() : JsonParser.parseString(replies).getAsJsonArray();
                    Gson gson = new GsonBuilder().setPrettyPrinting().create();
                    String payload = gson.toJson(jsonObject);
                    Intrinsics.checkNotNullExpressionValue(payload, "gson.toJson(jsonObject)");
                    companion.logMessage(payload);
                    // LambdaDispatch mode 29 gets the raw text and the view, and it is posted
                    // ahead of the load callback, so it runs first.
                    LambdaDispatch dispatch = new LambdaDispatch(29, replies, ownerView);
                    Intrinsics.checkNotNullParameter(ownerView, "<this>");
                    ownerView.post(new PostedViewAction(dispatch, ownerView, 0));
                    CommentLoadCallback loadCallback = new CommentLoadCallback(ownerView, 0);
                    ownerView.post(new PostedViewAction(loadCallback, ownerView, 0));

                } catch (Exception e) {
                    e.printStackTrace();
                    DebugConsoleFragment.logger.logMessage(ExceptionsKt.stackTraceToString(e));
                    CommentLoadCallback loadCallback = new CommentLoadCallback(ownerView, 1);
                    Intrinsics.checkNotNullParameter(ownerView, "<this>");
                    ownerView.post(new PostedViewAction(loadCallback, ownerView, 0));
                }
                // End markers go to all three debug loggers after both success and failure; the
                // load-more path writes none.
                DebugConsoleFragment.logger.logMessage("__END__");
                DebugHeadersFragment.logger.logMessage("__END__");
                DebugHttpFragment.logger.logMessage("__END__");
                return;
            default:
                try {

                    // Load-more requires a top-level JSON array; an object or malformed text goes
                    // to the catch and mode 3.
                    JsonArray list = JsonParser.parseString(jsBookSource.getReplies(requestPage, requestQuery, requestJson)).getAsJsonArray();
                    Intrinsics.checkNotNullExpressionValue(list, "parseString(json).asJsonArray");
                    // Each element is posted on its own, so the adapter gets one insert notice per
                    // comment.
                    for (JsonElement element : list) {
                        CommentActionLambda action = new CommentActionLambda(0, ownerView, element);
                        Intrinsics.checkNotNullParameter(ownerView, "<this>");
                        ownerView.post(new PostedViewAction(action, ownerView, 0));
                    }
                    CommentLoadCallback loadCallback = new CommentLoadCallback(ownerView, 2);
                    Intrinsics.checkNotNullParameter(ownerView, "<this>");
                    ownerView.post(new PostedViewAction(loadCallback, ownerView, 0));
                    // On failure this is skipped, and the view's page keeps its earlier value.
                    ownerView.page = requestPage;

                } catch (Exception e) {
                    e.printStackTrace();
                    CommentLoadCallback loadCallback = new CommentLoadCallback(ownerView, 3);
                    Intrinsics.checkNotNullParameter(ownerView, "<this>");
                    ownerView.post(new PostedViewAction(loadCallback, ownerView, 0));
                }

        }
    }

    /**
     * Both branches call fetch, which chooses its path by mode itself.
     */
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (mode){
            case 0:
                fetch();
                return unit;
            default:
                fetch();
                return unit;
        }
    }
}
