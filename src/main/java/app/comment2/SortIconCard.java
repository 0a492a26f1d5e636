/*
 * Provides the content of two small Compose cards that draw a tinted icon. Variant 0 draws the
 * chapter-sort icon, turned 180 degrees when BookDetailScreen.readFlag reports the sortState flag,
 * and tints it with the main text colour of the theme held in playState. Any other variant builds
 * a centred full-size box by hand through ComposerImpl. It reads playState as a number, showing a
 * 40-size progress indicator at 2 and a pause icon at 1 (play otherwise), and tints the icon from
 * the theme held in sortState. The two fields therefore swap roles between the variants, and each
 * must hold the type the chosen branch casts it to.
 */
package app.comment2;

import android.graphics.ColorFilter;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;

import com.qualeren.telvino.five.R;

public final class SortIconCard extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    public final int variant;
    /**
     * In variant 0 this holds an app.theme.ReadTheme; in the other variant it holds a Number play
     * status.
     */
    public final androidx.compose.runtime.MutableState playState;
    /**
     * In variant 0 this is passed to BookDetailScreen.readFlag; in the other variant it holds an
     * app.theme.ReadTheme.
     */
    public final androidx.compose.runtime.MutableState sortState;

    public SortIconCard(androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, int i2) {
        super(3);
        this.variant = i2;
        this.playState = mutableState;
        this.sortState = mutableState2;
    }

    /**
     * Both branches check the card scope for null, then use the standard skip test: when the flags
     * masked with 81 equal 16 and the composer is skipping, it jumps to the end of the group and
     * draws nothing.
     */
    public final void renderCard(androidx.compose.foundation.layout.ColumnScope cardScope, androidx.compose.runtime.Composer composer, int i2) {
        androidx.compose.ui.Modifier.Companion companion = androidx.compose.ui.Modifier.Companion;
        int kind = this.variant;
        androidx.compose.runtime.MutableState playState = this.playState;
        androidx.compose.runtime.MutableState sortState = this.sortState;
        switch (kind) {
            case 0 : {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cardScope, "$this$Card");
                if ((i2 & 81) == 16) {
                    androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                // The sort drawable is loaded through painterResource, so it is resolved in
                // composition with the flags set to 0.
                androidx.compose.ui.graphics.painter.Painter sortIcon = androidx.compose.ui.res.PainterResources_androidKt.painterResource(R.drawable.ic_book_chapter_sort, composer, 0);
                // Icon is turned upside down while the order is reversed
                androidx.compose.ui.Modifier iconModifier = com.bumptech.glide.d_2.size(g9.b_2.F(androidx.compose.ui.draw.RotateKt.rotate(companion, BookDetailScreen.readFlag(sortState) ? 180.0F : 0.0F), 14, 14, 14, 14),
                        21);
                // The colour is read from State on every composition, so a theme change redraws
                // the icon in the new colour.
                long tint = ((app.theme.ReadTheme) ((androidx.compose.runtime.State) playState).getValue()).getMainTextColor();
                // API 29 and later tint with a BlendModeColorFilter in SRC_IN mode, which keeps
                // the icon's shape and replaces its colour. Older releases build a
                // PorterDuffColorFilter from the same converted colour instead.
                ColorFilter filter = Build.VERSION.SDK_INT >= 29 ? new android.graphics.BlendModeColorFilter(androidx.compose.ui.graphics.a_2.m(tint), android.graphics.BlendMode.SRC_IN)
                        : new PorterDuffColorFilter(androidx.compose.ui.graphics.a_2.m(tint),
                        androidx.compose.ui.graphics.a_2.o(5));
                // The content description is empty, and the platform filter is wrapped in a
                // Compose ColorFilter before it is passed to Image.
                androidx.compose.foundation.ImageKt.Image(sortIcon, "", iconModifier, null, null, 0.0F, new androidx.compose.ui.graphics.ColorFilter(filter), composer, 56, 56);
                return;
            }
            default : {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cardScope, "$this$Card");
                if ((i2 & 81) == 16) {
                    androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                // The box fills all the space the card offers and centres what it contains.
                androidx.compose.ui.Modifier boxModifier = androidx.compose.foundation.layout.SizeKt.fillMaxSize(companion, 1.0f);
                androidx.compose.ui.Alignment alignment = androidx.compose.ui.Alignment.Companion.getCenter();
                androidx.compose.runtime.ComposerImpl composerImpl2 = (androidx.compose.runtime.ComposerImpl) composer;
                // The measure policy is obtained with the centre alignment and the two group keys.
                // The reads of density, layout direction and view configuration that follow are
                // later copied onto the new layout node.
                androidx.compose.ui.layout.MeasurePolicy measurePolicy = com.google.common.base.a_2.r(composerImpl2, 733328855, alignment, false, composerImpl2, -1323940314);
                androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density) composerImpl2.consume(androidx.compose.ui.platform.CompositionLocalsKt.getLocalDensity());
                androidx.compose.ui.unit.LayoutDirection layoutDirection = (androidx.compose.ui.unit.LayoutDirection) composerImpl2.consume(androidx.compose.ui.platform.CompositionLocalsKt.getLocalLayoutDirection());
                androidx.compose.ui.platform.ViewConfiguration viewConfiguration = (androidx.compose.ui.platform.ViewConfiguration) composerImpl2.consume(androidx.compose.ui.platform.CompositionLocalsKt.getLocalViewConfiguration());
                androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
                kotlin.jvm.functions.Function0 factory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
                kotlin.jvm.functions.Function3 content = androidx.compose.ui.layout.LayoutKt.materializerOf(boxModifier);
                // If the applier check fails, invalidApplier is called and the code throws, so no
                // node is created.
                if (!(composerImpl2.getApplier() instanceof androidx.compose.runtime.Applier)) {
                    androidx.compose.runtime.ComposablesKt.invalidApplier();
                    throw null;
                }
                // When the composer is inserting, a new node is built from the ComposeUiNode
                // constructor; otherwise the existing node is reused. Reuse is then disabled
                // before the node's properties are set.
                composerImpl2.startReusableNode();
                if (composerImpl2.getInserting()) {
                    composerImpl2.createNode(factory);
                } else {
                    composerImpl2.useNode();
                }
                composerImpl2.disableReusing();
                com.bumptech.glide.d_2.E0(composerImpl2, measurePolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
                com.bumptech.glide.d_2.E0(composerImpl2, density, androidx.compose.ui.node.ComposeUiNode.Companion.getSetDensity());
                com.bumptech.glide.d_2.E0(composerImpl2, layoutDirection, androidx.compose.ui.node.ComposeUiNode.Companion.getSetLayoutDirection());
                content.invoke(com.google.common.base.a_2.p(composerImpl2, viewConfiguration, androidx.compose.ui.node.ComposeUiNode.Companion.getSetViewConfiguration(), composerImpl2), composerImpl2, 0);
                // These two replaceable groups wrap the optional progress indicator. The inner
                // group is closed right after the indicator, and the outer one stays open until
                // the closing call at the end.
                composerImpl2.startReplaceableGroup(2058660585);
                composerImpl2.startReplaceableGroup(299021232);
                androidx.compose.runtime.State playValue = (androidx.compose.runtime.State) playState;
                // 2: loading, 1: playing
                if (((Number) playValue.getValue()).intValue() == 2) {
                    com.bumptech.glide.d_2.circularProgressIndicator(com.bumptech.glide.d_2.size(companion, 40), 0L, 0.0F, composerImpl2, 6, 6);
                }
                composerImpl2.endReplaceableGroup();
                int iconRes;
                // Each icon choice opens its own keyed group, so the composer can tell the pause
                // branch from the play branch. The group is closed after painterResource, once the
                // painter is loaded.
                if (((Number) playValue.getValue()).intValue() == 1) {
                    composerImpl2.startReplaceableGroup(299021613);
                    iconRes = R.drawable.ic_play_pause;
                } else {
                    composerImpl2.startReplaceableGroup(299021733);
                    iconRes = R.drawable.ic_play_play;
                }
                androidx.compose.ui.graphics.painter.Painter element = androidx.compose.ui.res.PainterResources_androidKt.painterResource(iconRes, composerImpl2, 0);
                composerImpl2.endReplaceableGroup();
                androidx.compose.ui.Modifier highlightModifier = com.bumptech.glide.d_2.size(companion, 20);
                // The tint comes from sortState here, not playState, because in this variant
                // playState holds the number status.
                long tint = ((app.theme.ReadTheme) ((androidx.compose.runtime.State) sortState).getValue()).getMainTextColor();
                ColorFilter filter = Build.VERSION.SDK_INT >= 29 ? new android.graphics.BlendModeColorFilter(androidx.compose.ui.graphics.a_2.m(tint), android.graphics.BlendMode.SRC_IN)
                        : new PorterDuffColorFilter(androidx.compose.ui.graphics.a_2.m(tint),
                        androidx.compose.ui.graphics.a_2.o(5));
                androidx.compose.foundation.ImageKt.Image(element, "", highlightModifier, null, null, 0.0F, new androidx.compose.ui.graphics.ColorFilter(filter), composerImpl2, 440, 56);
                // This call closes what is still open in this branch: the outer replaceable group,
                // the node and the box group.
                o.i_2.j(composerImpl2, false, true, false, false);
                return;
            }
        }
    }

    /**
     * The arguments arrive as column scope, composer and boxed flags, and the call always returns
     * Unit.
     */
    @Override // functions.Function3
    public final Object invoke(Object firstAsObj, Object secondAsObj, Object objectGetMapperClearButtonText) {
        Object obj;
        Object firstAsObjSecond = firstAsObj;
        Object secondAsObjSecond = secondAsObj;
        int kind = this.variant;
        if (kind == 0) {
            renderCard((androidx.compose.foundation.layout.ColumnScope) firstAsObjSecond, (androidx.compose.runtime.Composer) secondAsObjSecond, ((Number) objectGetMapperClearButtonText).intValue());
            obj = kotlin.Unit.INSTANCE;
            return obj;
        }
        renderCard((androidx.compose.foundation.layout.ColumnScope) firstAsObjSecond, (androidx.compose.runtime.Composer) secondAsObjSecond, ((Number) objectGetMapperClearButtonText).intValue());
        obj = kotlin.Unit.INSTANCE;
        return obj;
    }
}
