/*
 * Runs the update check for AppUpdateActivity as a coroutine body. It fetches the activity's
 * updateUrl over HTTP and posts UI work onto the activity's loading view. invoke builds a fresh
 * instance through create and runs invokeSuspend once; the body contains no suspension point, so
 * it finishes in one pass. A successful, non-empty response goes to MultiActionLambda kind 0 for
 * parsing; any other result posts UpdateActivityLambda kind 1. UpdateActivityLambda kind 2 is
 * always posted afterwards on the same view, so it is queued behind whichever action came first.
 */
package com.qualeren.telvino.five.ui;

import android.view.View;

import kotlin.ResultKt;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.book.SourceErrorCode;
import app.http.HttpUtils;
import app.http.PostedViewAction;

public final class AppUpdateCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Activity whose updateUrl is fetched and whose loadView receives every posted action; create
     * hands it on to each new instance.
     */
    public final AppUpdateActivity this$0;

    public AppUpdateCheckCoroutine(AppUpdateActivity appUpdateActivity, Continuation continuation) {
        // Arity 2 matches the Function2 shape of (scope, continuation).
        super(2, continuation);
        this.this$0 = appUpdateActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AppUpdateCheckCoroutine coroutine = (AppUpdateCheckCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AppUpdateCheckCoroutine(this.this$0, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the value the coroutine was resumed with carries a failure, it is thrown here before
        // any request is made.
        ResultKt.throwOnFailure(obj);
        Lazy lazyValue = HttpUtils.INSTANCE.getHttpClient();
        // The request runs synchronously inside the body; the Pair holds a SourceErrorCode first
        // and the raw body bytes second.
        Pair response = HttpUtils.INSTANCE.get(this.this$0.updateUrl);
        // A null or zero-length body is handled like a failed request, so both cases post the
        // kind-1 action.
        if (response.getFirst() == SourceErrorCode.SUCCESS && ((byte[]) response.getSecond()) != null && ((byte[]) response.getSecond()).length != 0) {
            View view = this.this$0.loadView;
            // With no loadView nothing is posted on any path, including the final kind-2 action.
            if (view != null) {
                // Kind 0 takes the whole Pair as owner and the activity as extra, and reads the
                // bytes back out of the Pair itself.
                MultiActionLambda action = new MultiActionLambda(0, response, this.this$0);
                view.post(new PostedViewAction(action, view, 0));
            }
        } else {
            View view2 = this.this$0.loadView;
            if (view2 != null) {
                UpdateActivityLambda action2 = new UpdateActivityLambda(this.this$0, 1);
                view2.post(new PostedViewAction(action2, view2, 0));
            }
        }
        // Posted whatever the outcome above, after the success or failure action.
        View view3 = this.this$0.loadView;
        if (view3 != null) {
            UpdateActivityLambda action3 = new UpdateActivityLambda(this.this$0, 2);
            view3.post(new PostedViewAction(action3, view3, 0));
        }
        return Unit.INSTANCE;
    }
}
