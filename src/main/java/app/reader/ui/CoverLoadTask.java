/*
 * Coroutine body that fetches a book cover through the book source registered for a host. invoke
 * builds a fresh copy through create, which stores the coroutine scope in result, and then runs
 * invokeSuspend. That method looks up the source, reads method and url from the JSON request text,
 * fetches the raw bytes and decodes them into a bitmap. If the view still carries a cover-url tag,
 * a decoded bitmap is posted to the view and the bytes are saved to coverFile. If decoding fails,
 * a different action is posted.
 */
package app.reader.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.widgets.BookCoverView;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import app.book.JsBookSource;
import app.compose.ActionLambda;
import app.telvino.callbacks.ActionHandler;
import app.display.AppUtils;
import app.http.PostedViewAction;
import app.image.AppDataUtils;
import json.JsonObject2;
import app.util.CommonUtils;

public final class CoverLoadTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final BookCoverView coverView;

    public final String host;

    public final String requestInfo;

    public final File coverFile;

    public final String coverId;

    public CoverLoadTask(BookCoverView coverView, String host, String requestInfo, File coverFile, String coverId, Continuation completion) {
        super(2, completion);
        this.coverView = coverView;
        this.host = host;
        this.requestInfo = requestInfo;
        this.coverFile = coverFile;
        this.coverId = coverId;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        ResultKt.throwOnFailure(value);
        // The scope is the one create stored. It is checked here, and checked again after
        // decoding, so a load whose scope is no longer active stops without touching the view.
        CoroutineScope scope = (CoroutineScope) this.result;
        if (CoroutineScopeKt.isActive(scope)) {

            Context context = this.coverView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // Single quotes in the host are doubled to keep the value inside the SQL literal; an
            // unknown host ends the task quietly.
            JsBookSource source = AppDataUtils.queryBookSource(context, "WHERE host='" + String.valueOf(this.host).replace("'", "''") + "'");
            if (source != null) {

                try {
                    JsonObject2 cover = new JsonObject2(this.requestInfo);
                    String method = cover.get("method").toString();
                    String url = cover.get("url").toString();

                    // A null or empty response leaves the view and the file untouched.
                    byte[] bytes = source.invokeRaw(method, url);

                    if (bytes != null && !(bytes.length == 0)) {
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        if (!CoroutineScopeKt.isActive(scope)) {
                            return Unit.INSTANCE;
                        }

                        // Nothing is posted or saved unless the view has a cover_url_id tag.
                        Object tag = this.coverView.getTag(R.id.cover_url_id);

                        if (tag != null) {
                            if (bitmap != null) {
                                // Action kind 24 carries the coverId and the bitmap. It is sent
                                // through View.post, so it runs on the view's UI thread.
                                ActionLambda action = new ActionLambda(this.coverView, 24, this.coverId, bitmap);
                                this.coverView.post(new PostedViewAction(action, this.coverView, 0));
                                // The bytes are written only when they decoded into a bitmap, and
                                // only after the update has been queued.
                                String path = this.coverFile.getPath();
                                CommonUtils.writeBytes(bytes, new File(path));
                            } else {
                                // Undecodable bytes post action kind 28 and are not saved.
                                ActionHandler action = new ActionHandler(this.coverView, 28);
                                this.coverView.post(new PostedViewAction(action, this.coverView, 0));
                            }
                        }
                    }
                } catch (Throwable e) {
                    // Any throwable from the JSON parse, the request, decoding or the file write
                    // is printed and swallowed, and the task still returns Unit.
                    e.printStackTrace();
                }
            }

        }

        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        CoverLoadTask task = new CoverLoadTask(this.coverView, this.host, this.requestInfo, this.coverFile, this.coverId, completion);
        // The copy keeps the arguments it was built with and stores value, the coroutine scope, in
        // result for invokeSuspend.
        task.result = value;
        return task;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each call runs a new instance made by create, so the same CoverLoadTask can be launched
        // more than once.
        return ((CoverLoadTask) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
