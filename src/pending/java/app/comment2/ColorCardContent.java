/*
 * Compose card body that, depending on kind, either wraps itself in a plain card or lays out a row
 * of controls. A non-zero kind draws a card in the default colour whose content is a new instance
 * of this class with kind 0, copying every captured value. Kind 0 emits a row node and fills it
 * with a round colour swatch bordered by a darkened theme colour, a small spacer, two round
 * buttons built from ChapterCardContent and a trailing spacer. Both paths start with the composer
 * skip check, and kind 0 must close every group it opens before returning.
 */
package app.comment2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.platform.g1_2;
import kotlin.jvm.internal.Intrinsics;

import app.bridge.Arrangement;
import app.bridge.CardScope;
import app.bridge.RowLayout;
import app.bridge.SizeModifiers;
import app.compose.NodeFactory;
import app.compose.remember.Applier;
import app.compose.remember.Composer;
import app.compose.remember.ComposerImpl;
import app.compose.remember.MutableState;
import app.compose.remember.PagerStateHolder;
import app.compose.remember.State;
import app.image.AppDataUtils;
import app.ui.UiHelpers;
import base.Unit;
import border.BorderStroke;
import com.bumptech.glide.d_2;
import composable.ComposableLambda;
import figures.BasicShapes;
import functions.ActionCallback;
import functions.Function3;
import lambdas.LambdaBase;
import lambdas.ToastUtils;
import material.CardColors;
import measure.MeasurePolicy;
import modifier.Modifier;
import modifier.ModifierCompanion;
import modifier.VerticalAlignment;
import node.UiNode;
import node.UiNodeSetters;
import paint.Colors;
import paint.SolidColor;
import shape.RoundedShape;
import shape.Shapes;
import support.CommonOps;
import theme.ThemeConfig;
import units.Density;
import units.LayoutDirection;

public final class ColorCardContent extends LambdaBase implements Function3 {
    public final Bitmap bitmap;
    public final Context context;
    public final MutableState dataState;
    public final ActionCallback onClick;
    /**
     * Swatch colour as packed ARGB; it goes through a_2.b before being turned into card colours in
     * kind 0.
     */
    public final int colorArgb;
    public final int itemIndex;
    public final PagerStateHolder pagerState;
    /**
     * Its value is read as a ThemeConfig whose colour, darkened, becomes the swatch border, and
     * the same state is handed to both buttons.
     */
    public final MutableState colorState;
    /**
     * 0 renders the row; any other value renders the wrapping card that recreates this object with
     * kind 0.
     */
    public final int kind;

    public ColorCardContent(int colorArgb, MutableState colorState, Bitmap bitmap, MutableState dataState, PagerStateHolder pagerState, int itemIndex, ActionCallback onClick, Context context, int kind) {
        super(3);
        this.kind = kind;
        this.colorArgb = colorArgb;
        this.colorState = colorState;
        this.bitmap = bitmap;
        this.dataState = dataState;
        this.pagerState = pagerState;
        this.itemIndex = itemIndex;
        this.onClick = onClick;
        this.context = context;
    }

    public final void content(CardScope cardScope, Composer composer, int changed) {
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        switch (kind) {

            default: {
                Intrinsics.checkNotNullParameter(cardScope, "$this$Card");
                // When the change bits masked with 81 equal 16 and the composer reports it can
                // skip, the previous output is kept and nothing below runs.
                if ((changed & 81) == 16) {

                    ComposerImpl composerImpl2 = (ComposerImpl) composer;
                    if (composerImpl2.isSkipping()) {
                        composerImpl2.skipToGroupEnd();
                        return;
                    }
                }
                int colorArgb = this.colorArgb;
                MutableState colorState = this.colorState;
                Bitmap bitmap = this.bitmap;
                MutableState dataState = this.dataState;
                PagerStateHolder pagerState = this.pagerState;
                int itemIndex = this.itemIndex;
                ActionCallback onClick = this.onClick;
                Context context = this.context;
                long cardColor = Colors.defaultColor;
                // Passing 0 as the last argument makes the nested content take the row branch, so
                // the outer card never nests further than one level.
                com.bumptech.glide.e_2.c(d_2.z(modifierCompanion, cardColor, BasicShapes.defaultShape), null, d_2.E(cardColor, composer, 32774, 14), null, null, ToastUtils.composableLambda(composer, -1090832527, new ColorCardContent(colorArgb, colorState, bitmap, dataState, pagerState, itemIndex, onClick, context, 0)), composer, 196608, 26);
                return;
            }
            case 0: {
                Intrinsics.checkNotNullParameter(cardScope, "$this$Card");
                if ((changed & 81) == 16) {

                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                VerticalAlignment start = AppDataUtils.zeroSize;
                Bitmap bitmap2 = this.bitmap;
                MutableState dataState2 = this.dataState;
                PagerStateHolder pagerState2 = this.pagerState;
                int itemIndex2 = this.itemIndex;
                ActionCallback onClick2 = this.onClick;
                ComposerImpl closeableReference = (ComposerImpl) composer;
                // Every start from here on must be matched by the endGroup calls at the end of
                // this branch, closed in reverse order; adding a start without its end corrupts
                // the composer's group structure.
                closeableReference.startReplaceableGroup(693286680);
                MeasurePolicy measurePolicy = RowLayout.measurePolicy(Arrangement.start, start, closeableReference);
                closeableReference.startReplaceableGroup(-1323940314);
                // Density, layout direction and view configuration are read from composition
                // locals here and written onto the emitted node below.
                Density density = (Density) closeableReference.consume(g1_2.e);
                LayoutDirection layoutDirection = (LayoutDirection) closeableReference.consume(g1_2.k);
                ViewConfiguration viewConfiguration = (ViewConfiguration) closeableReference.consume(g1_2.p);
                UiNode.companion.getClass();
                NodeFactory factory1 = UiNodeSetters.constructor;
                ComposableLambda materialized = androidx.compose.ui.layout.a_2.h(modifierCompanion);
                if (!(closeableReference.applier instanceof Applier)) {
                    d_2.h0();
                    throw null;
                }
                closeableReference.startNode();
                // On first composition the node is created from the factory; on recomposition the
                // existing node is reused and then updated by the setters below.
                if (closeableReference.inserting) {
                    closeableReference.createNode(factory1);
                } else {
                    closeableReference.useNode();
                }
                closeableReference.nodeUpdating = false;

                d_2.E0(closeableReference, measurePolicy, UiNodeSetters.setMeasurePolicy);
                d_2.E0(closeableReference, density, UiNodeSetters.setDensity);
                d_2.E0(closeableReference, layoutDirection, UiNodeSetters.setLayoutDirection);
                CommonOps.invokeMaterialized(0, materialized, com.google.common.base.a_2.p(closeableReference, viewConfiguration, UiNodeSetters.setViewConfiguration, closeableReference), closeableReference, 2058660585);
                CardColors animatedColor = d_2.E(androidx.compose.ui.graphics.a_2.b(this.colorArgb), closeableReference, 32768, 14);
                // One corner value is shared by the swatch and both buttons so all three get the
                // same rounded shape.
                float corner = 360;
                RoundedShape shape = Shapes.rounded(corner);
                Modifier paddingAll = UiHelpers.paddingAll(modifierCompanion, 0);
                State themeState = (State) this.colorState;

                int argb = androidx.compose.ui.graphics.a_2.m(((ThemeConfig) themeState.getValue()).color);
                // HSVToColor returns an opaque colour, so the original alpha is saved here and
                // restored when borderColor is assembled.
                int alpha = Color.alpha(argb);
                float[] hsv = new float[3];
                Color.colorToHSV(argb, hsv);
                // Darken the theme color by halving its brightness for the border.
                hsv[2] *= 0.5F;
                // Alpha goes back into the top byte over the low 24 darkened bits: for opaque red
                // 0xFFFF0000, brightness 1.0 becomes 0.5, giving roughly 0xFF800000.
                long borderColor = androidx.compose.ui.graphics.a_2.b((alpha << 24) + (0xffffff & Color.HSVToColor(hsv)));
                // The swatch has zero padding, a 2-unit border and a content lambda wrapping a u_2
                // made from the bitmap, data state, pager state, index and click callback.
                com.bumptech.glide.e_2.c(paddingAll,
                        shape, animatedColor, null, new BorderStroke(2, new SolidColor(borderColor)), ToastUtils.composableLambda(closeableReference, 1791705179, new androidx.compose.foundation.lazy.layout.u_2(bitmap2, dataState2, pagerState2, itemIndex2, onClick2)), closeableReference, 196614, 8);

                UiHelpers.emptyLayout(SizeModifiers.width(modifierCompanion, 5), closeableReference, 6);

                long buttonColor = Colors.defaultColor;

                CardColors buttonColors = d_2.E(buttonColor, closeableReference, 32774, 14);
                float size2 = 50;
                Context context = this.context;
                // First button is 50 by 50; the two ChapterCardContent calls pass onClick and
                // dataState in opposite positions, so swapping either one changes what that button
                // receives.
                com.bumptech.glide.e_2.c(SizeModifiers.width(SizeModifiers.height(modifierCompanion, size2), size2), Shapes.rounded(corner), buttonColors, null, null,
                        ToastUtils.composableLambda(closeableReference, -1029875324, new ChapterCardContent(context, onClick2, dataState2, themeState)), closeableReference, 196614, 24);

                CardColors secondButtonColors = d_2.E(buttonColor, closeableReference, 32774, 14);
                // Height is set to 50 first and width to 30 afterwards, so this button is narrower
                // than the first.
                com.bumptech.glide.e_2.c(SizeModifiers.width(SizeModifiers.height(modifierCompanion, size2), 30), Shapes.rounded(corner), secondButtonColors, null, null,
                        ToastUtils.composableLambda(closeableReference, 202255971, new ChapterCardContent(context, dataState2, onClick2, themeState)), closeableReference, 196614, 24);
                UiHelpers.emptyLayout(SizeModifiers.width(modifierCompanion, 10), closeableReference, 6);
                // These four closes pair, in reverse order, with the groups opened since the row
                // began; removing or reordering any of them unbalances the composer.
                closeableReference.endGroup(false);
                closeableReference.endGroup(true);
                closeableReference.endGroup(false);
                closeableReference.endGroup(false);
                return;
            }
        }
    }

    /**
     * Both branches cast the three arguments and call content, so kind only matters there; a wrong
     * argument type fails with ClassCastException.
     */
    @Override // functions.Function3
    public final Object invoke(Object scope, Object composer, Object changed) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                content((CardScope) scope, (Composer) composer, ((Number) changed).intValue());
                return unit;
            default:
                content((CardScope) scope, (Composer) composer, ((Number) changed).intValue());
                return unit;
        }
    }
}
