/*
 * Draws one row of a lazy comment list in Compose. invoke unboxes the item scope, the row index,
 * the composer and the change flags, then calls renderItem. renderItem builds the change flags,
 * skips the row when nothing has changed and the composer allows skipping, and otherwise draws a
 * ReplyItem for items[index] followed by a dimmed divider coloured with the theme's split-bar
 * value. Both variant branches run the same steps.
 */
package app.comment2;

public final class ListItemContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function4 {
    public final int variant;
    public final java.util.List items;
    public final app.theme.ReadTheme book;

    /**
     * The list and the theme are held by reference, so the list must still have an element at
     * every index the lazy list asks for.
     */
    public ListItemContent(java.util.List list, app.theme.ReadTheme bookInfo, int i2) {
        super(4);
        this.variant = i2;
        this.items = list;
        this.book = bookInfo;
    }

    /**
     * The flags value i2 carries two bits per parameter. The scope bits (mask 14) and the index
     * bits (mask 112) are filled in here only when the caller left them at zero.
     */
    public final void renderItem(androidx.compose.foundation.lazy.LazyItemScope lazyItemScope, int index, androidx.compose.runtime.Composer composer, int i2) {
        androidx.compose.ui.Modifier.Companion companion = androidx.compose.ui.Modifier.Companion;
        int kind = this.variant;
        app.theme.ReadTheme bookInfo = this.book;
        java.util.List items2 = this.items;
        int i4 = 4;
        switch (kind) {
            case 0 : {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lazyItemScope, "$this$items");
                int intValue = i2;
                // An unknown scope flag becomes 4 if the composer reports the scope changed and 2
                // if it did not.
                if ((i2 & 14) == 0) {
                    int composerInference0 = intValue | (!((androidx.compose.runtime.ComposerImpl) composer).changed(lazyItemScope) ? 2 : i4);
                    intValue = composerInference0;
                }
                int composerInference1 = 16;
                // In the same way, the index gets 32 when changed and 16 when unchanged.
                if ((i2 & 112) == 0) {
                    int composerInference2 = ((androidx.compose.runtime.ComposerImpl) composer).changed(index) ? 32 : composerInference1;
                    intValue |= composerInference2;
                }
                int hashCode3 = 146;
                // Mask 731 covers the parameter bits together with the bit that allows skipping.
                // The row is skipped only when the masked value is exactly 146, that is 2 (scope
                // unchanged), plus 16 (index unchanged), plus 128 taken from the incoming flags.
                // For example, an unchanged scope and index with i2 = 128 gives 128|2|16 = 146.
                if ((intValue & 731) == hashCode3) {
                    androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                // The element is cast to app.book.Comment, so the list must hold only comments.
                // The value 72 is passed through as the flags for ReplyItem.
                app.comment2.CommentScreensKt.ReplyItem(bookInfo, (app.book.Comment) items2.get(index), composer, 72);
                // The divider is drawn at 20% opacity below every reply, including the last one.
                androidx.compose.ui.Modifier f2 = androidx.compose.ui.draw.AlphaKt.alpha(companion, 0.2f);
                androidx.compose.ui.Modifier highlightModifier = g9.b_2.G(f2, 0, 0.0f, 0.0f, 0.0f, 14);
                com.bumptech.glide.d_2.divider(highlightModifier, 0.0f, bookInfo.getSplitBar(), composer, 6, 2);
                return;
            }
            default : {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lazyItemScope, "$this$items");
                int intValue2 = i2;
                if ((i2 & 14) == 0) {
                    int composerInference3 = i2 | (!((androidx.compose.runtime.ComposerImpl) composer).changed(lazyItemScope) ? 2 : i4);
                    intValue2 = composerInference3;
                }
                int composerInference4 = 16;
                if ((i2 & 112) == 0) {
                    int composerInference5 = ((androidx.compose.runtime.ComposerImpl) composer).changed(index) ? 32 : composerInference4;
                    intValue2 |= composerInference5;
                }
                int hashCode4 = 146;
                if ((intValue2 & 731) == hashCode4) {
                    androidx.compose.runtime.ComposerImpl composerImpl2 = (androidx.compose.runtime.ComposerImpl) composer;
                    if (composerImpl2.getSkipping()) {
                        composerImpl2.skipToGroupEnd();
                        return;
                    }
                }
                app.comment2.CommentScreensKt.ReplyItem(bookInfo, (app.book.Comment) items2.get(index), composer, 72);
                androidx.compose.ui.Modifier f22 = androidx.compose.ui.draw.AlphaKt.alpha(companion, 0.2f);
                androidx.compose.ui.Modifier highlightModifier2 = g9.b_2.G(f22, 0, 0.0f, 0.0f, 0.0f, 14);
                com.bumptech.glide.d_2.divider(highlightModifier2, 0.0f, bookInfo.getSplitBar(), composer, 6, 2);
                return;
            }
        }
    }

    /**
     * The four arguments arrive boxed in the order scope, index, composer, flags, and the call
     * always returns Unit.
     */
    @Override // functions.Function4
    public final Object invoke(Object firstAsObj, Object secondAsObj, Object threeAsObj, Object threeBoolean) {
        Object obj;
        Object firstAsObjSecond = firstAsObj;
        Object secondAsObjSecond = secondAsObj;
        int kind = this.variant;
        if (kind == 0) {
            renderItem((androidx.compose.foundation.lazy.LazyItemScope) firstAsObjSecond, ((Number) secondAsObjSecond).intValue(), (androidx.compose.runtime.Composer) threeAsObj, ((Number) threeBoolean).intValue());
            obj = kotlin.Unit.INSTANCE;
            return obj;
        }
        renderItem((androidx.compose.foundation.lazy.LazyItemScope) firstAsObjSecond, ((Number) secondAsObjSecond).intValue(), (androidx.compose.runtime.Composer) threeAsObj, ((Number) threeBoolean).intValue());
        obj = kotlin.Unit.INSTANCE;
        return obj;
    }
}
