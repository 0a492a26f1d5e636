/*
 * Draws a lazy-list header for a comment's replies. First comes CommentPreview for the comment
 * list, then a 10-high full-width band in the book's accent colour with its alpha cut to 30%. Last
 * is a padded row laid out from start and centred vertically, holding a fixed heading, a 5-wide
 * gap and the reply count, both in the book's text colour at 18 sp. invoke unboxes the arguments
 * for renderItem, and both variant branches run the same steps.
 */
package app.comment2;

import android.graphics.Color;

import androidx.compose.ui.platform.i2_2;

public final class ReplyCountItem extends lambdas.LambdaBase implements functions.Function3 {
    public final int variant;
    public final reader.BookInfo book;
    public final model.CommentList comments;

    /**
     * The book and the comment list are read on every composition, so they supply the colours, the
     * preview and the count at draw time.
     */
    public ReplyCountItem(reader.BookInfo bookInfo, model.CommentList commentList, int i2) {
        super(3);
        this.variant = i2;
        this.book = bookInfo;
        this.comments = commentList;
    }

    /**
     * The body is bypassed when the flags masked with 81 equal 16 and ComposerImpl.D() returns
     * true; otherwise everything is drawn again.
     */
    public final void renderItem(list.LazyItemScope lazyItemScope, app.compose.remember.Composer composer, int i2) {
        modifier.VerticalAlignment verticalAlignment = alignments.Alignments.centerVertically;
        // This boxed zero is passed as the flags argument when the row's content lambda is
        // invoked.
        Integer zero = 0;
        modifier.ModifierCompanion companion = modifier.ModifierCompanion.INSTANCE;
        int kind = this.variant;
        model.CommentList comments = this.comments;
        reader.BookInfo bookInfo = book;
        switch (kind) {
            case 0 : {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
                // Skip when nothing changed and the composer may skip
                if ((i2 & 81) == 16) {
                    app.compose.remember.ComposerImpl composerImpl = (app.compose.remember.ComposerImpl) composer;
                    if (composerImpl.D()) {
                        composerImpl.Z();
                        return;
                    }
                }
                // The value 72 is passed through unchanged as CommentPreview's flags.
                app.comment2.CommentScreensKt.CommentPreview(bookInfo, comments, composer, 72);
                modifier.Modifier fullWidth = bridge.SizeModifiers.fillMaxWidth(companion, 1.0f);
                // The 10 sets the band's height and is reused below as the fourth padding value of
                // the row.
                float dpSize = 10;
                modifier.Modifier bandModifier = bridge.SizeModifiers.height(fullWidth, dpSize);
                // The alpha is scaled while red, green and blue stay the same. A fully opaque
                // alpha of 255 gives 76.5 before CommonUtils.roundToInt turns it back into an int.
                int colorInt = androidx.compose.ui.graphics.a_2.m(bookInfo.accentColor);
                // Band in the accent colour at 30% of its alpha
                app.ui.UiHelpers.spacer(com.bumptech.glide.d_2.A(bandModifier,
                        androidx.compose.ui.graphics.a_2.b(Color.argb(app.util.CommonUtils.roundToInt(Color.alpha(colorInt) * 0.3F),
                        Color.red(colorInt), Color.green(colorInt), Color.blue(colorInt)))), composer, 0);
                // The padding helper gets 15 for its first three values and 10 for the last.
                float sidePadding = 15;
                modifier.Modifier rowModifier = app.ui.UiHelpers.padding(companion, sidePadding, sidePadding, sidePadding, dpSize);
                app.compose.remember.ComposerImpl composerImpl2 = (app.compose.remember.ComposerImpl) composer;
                composerImpl2.e0(693286680);
                // The row's measure policy is built from start arrangement and centre-vertical
                // alignment before the node is created, so the node is set up with it.
                measure.MeasurePolicy measurePolicy = bridge.RowLayouts.rowMeasurePolicy(bridge.Arrangements.start, verticalAlignment, composerImpl2);
                composerImpl2.e0(-1323940314);
                // Density, layout direction and view configuration are read from the composer here
                // and then written onto the row's node through the ComposeUiNode setters.
                metrics.Density density = (metrics.Density) composerImpl2.k(androidx.compose.ui.platform.g1_2.e);
                metrics.LayoutDirection layoutDirection = (metrics.LayoutDirection) composerImpl2.k(androidx.compose.ui.platform.g1_2.k);
                i2_2 viewConfiguration = (i2_2) composerImpl2.k(androidx.compose.ui.platform.g1_2.p);
                node.ComposeUiNode.Companion.getClass();
                creator.NodeCreator factory = node.ComposeUiNodeCompanion.constructor;
                composable.ComposableLambda content = androidx.compose.ui.layout.a_2.h(rowModifier);
                // If this instanceof test fails, d_2.h0 is called and null is thrown, so no row
                // node is created.
                if (!(composerImpl2.a instanceof remember.Applier)) {
                    com.bumptech.glide.d_2.h0();
                    throw null;
                }
                composerImpl2.h0();
                if (composerImpl2.L) {
                    composerImpl2.l(factory);
                } else {
                    composerImpl2.u0();
                }
                composerImpl2.x = false;
                com.bumptech.glide.d_2.E0(composerImpl2, measurePolicy, node.ComposeUiNodeCompanion.setMeasurePolicy);
                com.bumptech.glide.d_2.E0(composerImpl2, density, node.ComposeUiNodeCompanion.setDensity);
                com.bumptech.glide.d_2.E0(composerImpl2, layoutDirection, node.ComposeUiNodeCompanion.setLayoutDirection);
                com.bumptech.glide.d_2.E0(composerImpl2, viewConfiguration, node.ComposeUiNodeCompanion.setViewConfiguration);
                composerImpl2.r();
                // The row's content is materialised from the padded modifier and invoked with a
                // SkippableUpdater around the composer.
                content.invoke(new remember.SkippableUpdater(composerImpl2), composerImpl2, zero);
                composerImpl2.e0(2058660585);
                // The heading and the count both use 18 sp so they line up at the same text size.
                long titleSize = app.ui.UiHelpers.sp(18);
                material.Texts.text("全部回复", null, bookInfo.textColor, titleSize, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composerImpl2, 3078, 0, 65522);
                app.ui.UiHelpers.spacer(bridge.SizeModifiers.width(companion, 5), composerImpl2, 6);
                // Concatenating with an empty string turns the reply count into its decimal text,
                // for example 12 becomes "12".
                String str = "" + comments.replyCount;
                long countSize = app.ui.UiHelpers.sp(18);
                material.Texts.text(str, null, bookInfo.textColor, countSize, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composerImpl2, 3072, 0, 65522);
                // This call closes the groups and the node opened for the row, in the order the
                // calls above opened them.
                groups.ComposerGroups.endGroups(composerImpl2, false, true, false, false);
                return;
            }
            // This branch repeats variant 0's steps with its own locals, so the output matches for
            // any variant other than 0.
            default : {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
                if ((i2 & 81) == 16) {
                    app.compose.remember.ComposerImpl composerImpl3 = (app.compose.remember.ComposerImpl) composer;
                    if (composerImpl3.D()) {
                        composerImpl3.Z();
                        return;
                    }
                }
                app.comment2.CommentScreensKt.CommentPreview(bookInfo, comments, composer, 72);
                modifier.Modifier fullWidth2 = bridge.SizeModifiers.fillMaxWidth(companion, 1.0f);
                float dpSize2 = 10;
                modifier.Modifier bandModifier2 = bridge.SizeModifiers.height(fullWidth2, dpSize2);
                int colorInt2 = androidx.compose.ui.graphics.a_2.m(bookInfo.accentColor);
                app.ui.UiHelpers.spacer(com.bumptech.glide.d_2.A(bandModifier2,
                        androidx.compose.ui.graphics.a_2.b(Color.argb(app.util.CommonUtils.roundToInt(Color.alpha(colorInt2) * 0.3F),
                        Color.red(colorInt2), Color.green(colorInt2), Color.blue(colorInt2)))), composer, 0);
                float sidePadding2 = 15;
                modifier.Modifier rowModifier2 = app.ui.UiHelpers.padding(companion, sidePadding2, sidePadding2, sidePadding2, dpSize2);
                app.compose.remember.ComposerImpl composerImpl4 = (app.compose.remember.ComposerImpl) composer;
                composerImpl4.e0(693286680);
                measure.MeasurePolicy measurePolicy2 = bridge.RowLayouts.rowMeasurePolicy(bridge.Arrangements.start, verticalAlignment, composerImpl4);
                composerImpl4.e0(-1323940314);
                metrics.Density density2 = (metrics.Density) composerImpl4.k(androidx.compose.ui.platform.g1_2.e);
                metrics.LayoutDirection layoutDirection2 = (metrics.LayoutDirection) composerImpl4.k(androidx.compose.ui.platform.g1_2.k);
                i2_2 viewConfiguration2 = (i2_2) composerImpl4.k(androidx.compose.ui.platform.g1_2.p);
                node.ComposeUiNode.Companion.getClass();
                creator.NodeCreator factory2 = node.ComposeUiNodeCompanion.constructor;
                composable.ComposableLambda content2 = androidx.compose.ui.layout.a_2.h(rowModifier2);
                if (!(composerImpl4.a instanceof remember.Applier)) {
                    com.bumptech.glide.d_2.h0();
                    throw null;
                }
                composerImpl4.h0();
                if (composerImpl4.L) {
                    composerImpl4.l(factory2);
                } else {
                    composerImpl4.u0();
                }
                composerImpl4.x = false;
                com.bumptech.glide.d_2.E0(composerImpl4, measurePolicy2, node.ComposeUiNodeCompanion.setMeasurePolicy);
                com.bumptech.glide.d_2.E0(composerImpl4, density2, node.ComposeUiNodeCompanion.setDensity);
                com.bumptech.glide.d_2.E0(composerImpl4, layoutDirection2, node.ComposeUiNodeCompanion.setLayoutDirection);
                com.bumptech.glide.d_2.E0(composerImpl4, viewConfiguration2, node.ComposeUiNodeCompanion.setViewConfiguration);
                composerImpl4.r();
                content2.invoke(new remember.SkippableUpdater(composerImpl4), composerImpl4, zero);
                composerImpl4.e0(2058660585);
                long titleSize2 = app.ui.UiHelpers.sp(18);
                material.Texts.text("全部回复", null, bookInfo.textColor, titleSize2, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composerImpl4, 3078, 0, 65522);
                app.ui.UiHelpers.spacer(bridge.SizeModifiers.width(companion, 5), composerImpl4, 6);
                String str2 = "" + comments.replyCount;
                long countSize2 = app.ui.UiHelpers.sp(18);
                material.Texts.text(str2, null, bookInfo.textColor, countSize2, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composerImpl4, 3072, 0, 65522);
                groups.ComposerGroups.endGroups(composerImpl4, false, true, false, false);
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
