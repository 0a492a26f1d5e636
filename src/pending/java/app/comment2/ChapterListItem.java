/*
 * Supplies one of two single lazy-list items for the comment screen. Variant 0 shows
 * CommentScreensKt.ErrorRetry with a RetryCallback. Any other variant shows
 * CommentScreensKt.LoadingIndicator and hands a new LoadChaptersJob to com.bumptech.glide.e_2.h.
 * The callback and the job both get the same six values: context, book id, the two state holders,
 * the card scope and the snapshot list. That shared set lets a retry and a first load work on the
 * same list and state.
 */
package app.comment2;

import android.content.Context;

public final class ChapterListItem extends lambdas.LambdaBase implements functions.Function3 {
    public final int variant;
    public final reader.BookInfo book;
    public final Context context;
    public final String bookId;
    public final app.compose.remember.MutableState fontSizeState;
    public final app.compose.remember.MutableState sortState;
    public final bridge.CardScope listState;
    public final snapshot.SnapshotStateList storage;

    /**
     * The variant number is the last constructor argument; 0 selects the retry item, and any other
     * value selects the loading item.
     */
    public ChapterListItem(reader.BookInfo bookInfo, Context context, String str, app.compose.remember.MutableState mutableState, app.compose.remember.MutableState mutableState2, bridge.CardScope cardScope, snapshot.SnapshotStateList storage, int i2) {
        super(3);
        this.variant = i2;
        this.book = bookInfo;
        this.context = context;
        this.bookId = str;
        this.fontSizeState = mutableState;
        this.sortState = mutableState2;
        this.listState = cardScope;
        this.storage = storage;
    }

    /**
     * Both branches check the item scope for null. They bypass the body when the flags masked with
     * 81 equal 16 and ComposerImpl.D() returns true.
     */
    public final void renderItem(list.LazyItemScope lazyItemScope, app.compose.remember.Composer composer, int i2) {
        int kind = this.variant;
        reader.BookInfo bookInfo = this.book;
        switch (kind) {
            case 0 : {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
                if ((i2 & 81) == 16) {
                    app.compose.remember.ComposerImpl composerImpl = (app.compose.remember.ComposerImpl) composer;
                    if (composerImpl.D()) {
                        composerImpl.Z();
                        return;
                    }
                }
                // A new RetryCallback is built on each composition that reaches this line, and it
                // carries the same references this object holds.
                app.comment2.CommentScreensKt.ErrorRetry(bookInfo, new callbacks.RetryCallback(this.context, this.bookId, this.fontSizeState, this.sortState, this.listState, this.storage), composer, 8);
                return;
            }
            default : {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
                if ((i2 & 81) == 16) {
                    app.compose.remember.ComposerImpl composerImpl2 = (app.compose.remember.ComposerImpl) composer;
                    if (composerImpl2.D()) {
                        composerImpl2.Z();
                        return;
                    }
                }
                // The loading view is drawn first; the job created below receives null in place of
                // a continuation.
                app.comment2.CommentScreensKt.LoadingIndicator(bookInfo, composer, 8);
                // Starts loading once the loading item is shown
                com.bumptech.glide.e_2.h(core.Unit.INSTANCE, new app.comment2.LoadChaptersJob(this.context, this.bookId, this.fontSizeState, this.sortState, this.listState, this.storage, null), composer);
                return;
            }
        }
    }

    /**
     * The arguments arrive as item scope, composer and boxed flags, and the call always returns
     * Unit.
     */
    @Override // functions.Function3
    public final Object invoke(Object firstAsObj, Object secondAsObj, Object objectGetMapperClearButtonText) {
        Object obj;
        Object firstAsObjSecond = firstAsObj;
        Object secondAsObjSecond = secondAsObj;
        int kind = this.variant;
        if (kind == 0) {
            renderItem((list.LazyItemScope) firstAsObjSecond, (app.compose.remember.Composer) secondAsObjSecond, ((Number) objectGetMapperClearButtonText).intValue());
            obj = core.Unit.INSTANCE;
            return obj;
        }
        renderItem((list.LazyItemScope) firstAsObjSecond, (app.compose.remember.Composer) secondAsObjSecond, ((Number) objectGetMapperClearButtonText).intValue());
        obj = core.Unit.INSTANCE;
        return obj;
    }
}
