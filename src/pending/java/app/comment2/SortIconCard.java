package app.comment2;

import android.graphics.ColorFilter;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;

import com.qualeren.telvino.five.R;

/**
 * Card content. Variant 0 draws the sort icon, and any other variant draws the play button. The
 * two variants read their states with different types.
 */
public final class SortIconCard extends lambdas.LambdaBase implements functions.Function3 {
    public final int variant;
    public final app.compose.remember.MutableState playState;
    public final app.compose.remember.MutableState sortState;

    public SortIconCard(app.compose.remember.MutableState mutableState, app.compose.remember.MutableState mutableState2, int i2) {
        super(3);
        this.variant = i2;
        this.playState = mutableState;
        this.sortState = mutableState2;
    }

    /**
     * Variant 0 expects playState to hold a BookInfo and sortState to drive the flip. The other
     * variant expects playState to hold a Number and sortState to hold a BookInfo. A mismatch
     * throws ClassCastException.
     */
    public final void renderCard(bridge.CardScope cardScope, app.compose.remember.Composer composer, int i2) {
        graphics.ColorFilterFactory colorFilters = graphics.ColorFilterFactory.INSTANCE;
        modifier.ModifierCompanion companion = modifier.ModifierCompanion.INSTANCE;
        int kind = this.variant;
        app.compose.remember.MutableState playState = this.playState;
        app.compose.remember.MutableState sortState = this.sortState;
        switch (kind) {
            case 0 : {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cardScope, "$this$Card");
                if ((i2 & 81) == 16) {
                    app.compose.remember.ComposerImpl composerImpl = (app.compose.remember.ComposerImpl) composer;
                    if (composerImpl.D()) {
                        composerImpl.Z();
                        return;
                    }
                }
                painter.Painter sortIcon = lambdas.ToastUtils.painterResource(R.drawable.ic_book_chapter_sort, composer);
                // Icon is turned upside down while the order is reversed
                modifier.Modifier iconModifier = bridge.SizeModifiers.size(app.ui.UiHelpers.paddingAll(androidx.compose.ui.draw.a_2.f(companion, comment.SortStates.isReversed(sortState) ? 180.0F : 0.0F), 14),
                        21);
                // The icon is tinted with the book's text colour, so it follows the current theme.
                long tint = ((reader.BookInfo) ((app.compose.remember.State) playState).getValue()).textColor;
                // API 29 and newer use the blend-mode filter. Older releases use
                // PorterDuffColorFilter. Both use the same mode value 5.
                ColorFilter filter = Build.VERSION.SDK_INT >= 29 ? colorFilters.blendModeColorFilter(tint, 5)
                        : new PorterDuffColorFilter(androidx.compose.ui.graphics.a_2.m(tint),
                        androidx.compose.ui.graphics.a_2.o(5));
                app.ui.UiHelpers.image(sortIcon, "", iconModifier, null, null, 0.0F, new graphics.ComposeColorFilter(filter), composer, 56, 56);
                return;
            }
            default : {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cardScope, "$this$Card");
                if ((i2 & 81) == 16) {
                    app.compose.remember.ComposerImpl composerImpl = (app.compose.remember.ComposerImpl) composer;
                    if (composerImpl.D()) {
                        composerImpl.Z();
                        return;
                    }
                }
                // The content fills the card and is centred, so the spinner and the icon share one
                // centre.
                modifier.Modifier boxModifier = bridge.SizeModifiers.fillMaxSize(companion, 1.0f);
                modifier.Alignment alignment = alignments.Alignments.center;
                app.compose.remember.ComposerImpl composerImpl2 = (app.compose.remember.ComposerImpl) composer;
                measure.MeasurePolicy measurePolicy = com.google.common.base.a_2.r(composerImpl2, 733328855, alignment, false, composerImpl2, -1323940314);
                metrics.Density density = (metrics.Density) composerImpl2.k(androidx.compose.ui.platform.g1_2.e);
                metrics.LayoutDirection layoutDirection = (metrics.LayoutDirection) composerImpl2.k(androidx.compose.ui.platform.g1_2.k);
                androidx.compose.ui.platform.i2_2 viewConfiguration = (androidx.compose.ui.platform.i2_2) composerImpl2.k(androidx.compose.ui.platform.g1_2.p);
                node.ComposeUiNode.Companion.getClass();
                creator.NodeCreator factory = node.ComposeUiNodeCompanion.constructor;
                composable.ComposableLambda content = androidx.compose.ui.layout.a_2.h(boxModifier);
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
                content.invoke(com.google.common.base.a_2.p(composerImpl2, viewConfiguration, node.ComposeUiNodeCompanion.setViewConfiguration, composerImpl2), composerImpl2, 0);
                composerImpl2.e0(2058660585);
                composerImpl2.e0(299021232);
                // The number is read twice, once for the spinner and once for the icon. Both reads
                // see the same state object.
                app.compose.remember.State playValue = (app.compose.remember.State) playState;
                // 2: loading, 1: playing
                if (((Number) playValue.getValue()).intValue() == 2) {
                    material.ProgressIndicators.circular(0.0F, 6, 6, 0L, composerImpl2, bridge.SizeModifiers.size(companion, 40));
                }
                composerImpl2.s(false);
                int iconRes;
                // Any value other than 1, including 2, shows the play icon. With 2, the 40-size
                // spinner is emitted first and the 20-size icon follows over it.
                if (((Number) playValue.getValue()).intValue() == 1) {
                    composerImpl2.e0(299021613);
                    iconRes = R.drawable.ic_play_pause;
                } else {
                    composerImpl2.e0(299021733);
                    iconRes = R.drawable.ic_play_play;
                }
                painter.Painter element = lambdas.ToastUtils.painterResource(iconRes, composerImpl2);
                composerImpl2.s(false);
                modifier.Modifier highlightModifier = bridge.SizeModifiers.size(companion, 20);
                // In this variant the tint comes from sortState, not playState.
                long tint = ((reader.BookInfo) ((app.compose.remember.State) sortState).getValue()).textColor;
                ColorFilter filter = Build.VERSION.SDK_INT >= 29 ? colorFilters.blendModeColorFilter(tint, 5)
                        : new PorterDuffColorFilter(androidx.compose.ui.graphics.a_2.m(tint),
                        androidx.compose.ui.graphics.a_2.o(5));
                app.ui.UiHelpers.image(element, "", highlightModifier, null, null, 0.0F, new graphics.ComposeColorFilter(filter), composerImpl2, 440, 56);
                groups.ComposerGroups.endGroups(composerImpl2, false, true, false, false);
                return;
            }
        }
    }

    /**
     * The arguments must be a CardScope, a Composer and a Number. The call always returns Unit.
     */
    @Override // functions.Function3
    public final Object invoke(Object firstAsObj, Object secondAsObj, Object objectGetMapperClearButtonText) {
        Object obj;
        Object firstAsObjSecond = firstAsObj;
        Object secondAsObjSecond = secondAsObj;
        int kind = this.variant;
        if (kind == 0) {
            renderCard((bridge.CardScope) firstAsObjSecond, (app.compose.remember.Composer) secondAsObjSecond, ((Number) objectGetMapperClearButtonText).intValue());
            obj = core.Unit.INSTANCE;
            return obj;
        }
        renderCard((bridge.CardScope) firstAsObjSecond, (app.compose.remember.Composer) secondAsObjSecond, ((Number) objectGetMapperClearButtonText).intValue());
        obj = core.Unit.INSTANCE;
        return obj;
    }
}
