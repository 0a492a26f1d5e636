package app.comment2;

/**
 * Body for one entry of a lazy items block. It draws the reply at the given index and then a
 * divider. Every variant takes the same path.
 */
public final class ListItemContent extends lambdas.LambdaBase implements functions.Function4 {
    public final int variant;
    public final java.util.List items;
    public final reader.BookInfo book;

    public ListItemContent(java.util.List list, reader.BookInfo bookInfo, int i2) {
        super(4);
        this.variant = i2;
        this.items = list;
        this.book = bookInfo;
    }

    /**
     * items must hold app.book.Comment objects at every index asked for, or the cast throws.
     */
    public final void renderItem(list.LazyItemScope lazyItemScope, int index, app.compose.remember.Composer composer, int i2) {
        modifier.ModifierCompanion companion = modifier.ModifierCompanion.INSTANCE;
        int kind = this.variant;
        reader.BookInfo bookInfo = this.book;
        java.util.List items2 = this.items;
        int i4 = 4;
        switch (kind) {
            case 0 : {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lazyItemScope, "$this$items");
                int intValue = i2;
                // Scope bits are filled in only when the caller left them at 0. 4 or 2 is chosen
                // by e(lazyItemScope).
                if ((i2 & 14) == 0) {
                    int composerInference0 = intValue | (!((app.compose.remember.ComposerImpl) composer).e(lazyItemScope) ? 2 : i4);
                    intValue = composerInference0;
                }
                int composerInference1 = 16;
                // Index bits are filled in the same way, with 32 or 16 chosen by c(index).
                if ((i2 & 112) == 0) {
                    int composerInference2 = ((app.compose.remember.ComposerImpl) composer).c(index) ? 32 : composerInference1;
                    intValue |= composerInference2;
                }
                int hashCode3 = 146;
                // Early return only when the masked flags equal 146. For example, i2 = 0 with both
                // checks false gives 2 | 16 = 18, and 18 & 731 = 18, so the item is drawn.
                if ((intValue & 731) == hashCode3) {
                    app.compose.remember.ComposerImpl composerImpl = (app.compose.remember.ComposerImpl) composer;
                    if (composerImpl.D()) {
                        composerImpl.Z();
                        return;
                    }
                }
                // The reply comes before the divider, so each reply sits above its own separator.
                app.comment2.CommentScreensKt.ReplyItem(bookInfo, (app.book.Comment) items2.get(index), composer, 72);
                modifier.Modifier f2 = androidx.compose.ui.draw.a_2.a(companion, 0.2f);
                modifier.Modifier highlightModifier = app.ui.UiHelpers.paddingWithDefaults(f2, 0, 0.0f, 0.0f, 0.0f, 14);
                // The divider uses the book's divider colour, so it follows the theme like the
                // text.
                app.ui.UiHelpers.divider(0.0f, 6, 2, bookInfo.dividerColor, composer, highlightModifier);
                return;
            }
            default : {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lazyItemScope, "$this$items");
                int intValue2 = i2;
                if ((i2 & 14) == 0) {
                    int composerInference3 = i2 | (!((app.compose.remember.ComposerImpl) composer).e(lazyItemScope) ? 2 : i4);
                    intValue2 = composerInference3;
                }
                int composerInference4 = 16;
                if ((i2 & 112) == 0) {
                    int composerInference5 = ((app.compose.remember.ComposerImpl) composer).c(index) ? 32 : composerInference4;
                    intValue2 |= composerInference5;
                }
                int hashCode4 = 146;
                if ((intValue2 & 731) == hashCode4) {
                    app.compose.remember.ComposerImpl composerImpl2 = (app.compose.remember.ComposerImpl) composer;
                    if (composerImpl2.D()) {
                        composerImpl2.Z();
                        return;
                    }
                }
                app.comment2.CommentScreensKt.ReplyItem(bookInfo, (app.book.Comment) items2.get(index), composer, 72);
                modifier.Modifier f22 = androidx.compose.ui.draw.a_2.a(companion, 0.2f);
                modifier.Modifier highlightModifier2 = app.ui.UiHelpers.paddingWithDefaults(f22, 0, 0.0f, 0.0f, 0.0f, 14);
                app.ui.UiHelpers.divider(0.0f, 6, 2, bookInfo.dividerColor, composer, highlightModifier2);
                return;
            }
        }
    }

    /**
     * The arguments are a scope, a Number index, a Composer and Number flags. The call always
     * returns Unit.
     */
    @Override // functions.Function4
    public final Object invoke(Object firstAsObj, Object secondAsObj, Object threeAsObj, Object threeBoolean) {
        Object obj;
        Object firstAsObjSecond = firstAsObj;
        Object secondAsObjSecond = secondAsObj;
        int kind = this.variant;
        if (kind == 0) {
            renderItem((list.LazyItemScope) firstAsObjSecond, ((Number) secondAsObjSecond).intValue(), (app.compose.remember.Composer) threeAsObj, ((Number) threeBoolean).intValue());
            obj = core.Unit.INSTANCE;
            return obj;
        }
        renderItem((list.LazyItemScope) firstAsObjSecond, ((Number) secondAsObjSecond).intValue(), (app.compose.remember.Composer) threeAsObj, ((Number) threeBoolean).intValue());
        obj = core.Unit.INSTANCE;
        return obj;
    }
}
