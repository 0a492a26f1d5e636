/*
 * Wraps a single call to CommentScreensKt.loadComments as a two-argument suspend lambda. The call
 * receives a context, a book id, two state holders, a card scope and a snapshot list. invoke
 * builds a fresh copy through create, bound to the given continuation, and runs its body at once;
 * invokeSuspend first rethrows any failure carried in its input and then makes the load call.
 */
package app.comment2;

import android.content.Context;

public final class LoadChaptersJob extends coroutines.SuspendLambda implements functions.Function2 {
    public final Context context;
    public final String bookId;
    public final app.compose.remember.MutableState fontSizeState;
    public final app.compose.remember.MutableState sortState;
    public final bridge.CardScope listState;
    public final snapshot.SnapshotStateList storage;

    /**
     * The continuation is passed to the superclass, and the six values are kept unchanged for each
     * copy made by create.
     */
    public LoadChaptersJob(Context context2, String str, app.compose.remember.MutableState mutableState, app.compose.remember.MutableState mutableState2, bridge.CardScope cardScope, snapshot.SnapshotStateList storage, continuation.Continuation continuation) {
        super(2, continuation);
        this.context = context2;
        this.bookId = str;
        this.fontSizeState = mutableState;
        this.sortState = mutableState2;
        this.listState = cardScope;
        this.storage = storage;
    }

    @Override // functions.Function2
    public final Object invoke(Object firstAsObj, Object secondAsObj) {
        // The first argument must be a CoroutineScope and the second a Continuation, or the casts
        // throw. Running invokeSuspend on the new copy means this instance's own continuation is
        // never used.
        LoadChaptersJob job = (LoadChaptersJob) create((app.bookshelf.CoroutineScope) firstAsObj, (continuation.Continuation) secondAsObj);
        core.Unit unit = core.Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    /**
     * The first argument is ignored; only the continuation differs between the copy and this
     * instance.
     */
    @Override
    public final continuation.Continuation create(Object firstAsObj, continuation.Continuation secondAsObj) {
        LoadChaptersJob loadChapters;

        app.compose.remember.MutableState fontSizeMutableState = this.fontSizeState;

        loadChapters = new LoadChaptersJob(this.context, this.bookId, fontSizeMutableState, this.sortState, this.listState, this.storage, secondAsObj);
        return loadChapters;
    }

    @Override
    public final Object invokeSuspend(Object firstAsObj) {
        // If the incoming result is a failure, throwOnFailure rethrows its exception and
        // loadComments is not called. invokeSuspend returns Unit directly and never returns a
        // suspension marker.
        kotlin.ResultKt.throwOnFailure(firstAsObj);
        app.comment2.CommentScreensKt.loadComments(this.context, this.bookId, this.fontSizeState, this.sortState, this.listState, this.storage);
        return core.Unit.INSTANCE;
    }
}
