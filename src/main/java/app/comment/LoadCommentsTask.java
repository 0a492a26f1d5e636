/*
 * Zero-argument function that fetches one page of replies from a book source, parses them as a
 * JSON array and posts the outcome back to the ReplyView. An empty array posts the no-more-data
 * callback. A non-empty array posts a CommentActionLambda carrying the array. Any exception posts
 * the mode 2 callback. The view's page field is updated only after a non-empty page.
 */
package app.comment;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import app.book.BookApi;
import app.book.JsBookSource;
import app.http.PostedViewAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class LoadCommentsTask extends Lambda implements Function0 {
    public final BookApi repository;
    public final String host;
    public final String bookId;
    public final int page;
    public final String commentId;
    public final ReplyView view;

    public LoadCommentsTask(JsBookSource repository, String host, String bookId, int page, String commentId,ReplyView view) {
        super(0);
        this.repository=repository;
        this. host=host;
        this. bookId=bookId;
        this. page=page;
       this.commentId=commentId;
        this.view=view;

    }

    @Override
    public final Object invoke() {
        int p=page;
        ReplyView replyView = view;

        try {
            // The fetch and the parsing share one try block, so a failed request and JSON that is
            // not an array both end in the mode 2 callback.
            String json = this.repository.getParagraphComment(this.host, this.bookId, this.commentId, p);
            // The Ref holder carries the parsed array into the posted action.
            Ref.ObjectRef holder = new Ref.ObjectRef();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(json, "json");
            JsonArray replies = JsonParser.parseString(json).getAsJsonArray();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(replies, "parseString(json).asJsonArray");
            holder.element = replies;
            if (replies.isEmpty()) {
                LoadResultCallback callback=new LoadResultCallback(replyView,1);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(replyView, "<this>");
                // UI work goes through View.post, so it runs on the view's UI thread rather than
                // on the thread that called invoke.
                replyView.post(new PostedViewAction(callback, replyView, 0));
            } else {
                CommentActionLambda action = new CommentActionLambda(2,replyView, holder);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(replyView, "<this>");
                replyView.post(new PostedViewAction(action, replyView, 0));
                // Only a page with results updates page, so an empty or failed fetch leaves it
                // unchanged.
                replyView.page=p;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LoadResultCallback callback=new LoadResultCallback(replyView,2);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(replyView, "<this>");
            replyView.post(new PostedViewAction(callback, replyView, 0));
        }

        return Unit.INSTANCE;
    }
}
