package app.read.menu;

import android.graphics.ColorFilter;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;

import androidx.compose.ui.platform.g1_2;
import androidx.compose.ui.platform.i2_2;

import kotlin.jvm.internal.Intrinsics;

import anim.StringMatcher;

import com.qualeren.telvino.five.R;

import content.ComposableContent;

import format.ContentFormatter;

import functions.Function3;

import gestures.AppUtils;

import graphics.ColorFilterWrapper;
import graphics.ColorFilters;
import graphics.Colors;

import interaction.InteractionSource;

import lang.Unit;

import layout.CardScope;
import layout.Sizes;

import marker.SlotMarker;

import measure.MeasurePolicy;

import node.NodeSetters;

import painter.Painter;

import app.image.AppDataUtils;

import app.compose.LocalProviderFactory;

import ripple.Ripple;

import runtime.Applier;
import app.compose.remember.Composer;
import app.compose.remember.ComposerImpl;
import app.compose.remember.MutableState;
import runtime.SkippableUpdater;
import app.compose.remember.State;

import support.LambdaBase;
import support.Painters;

import theme.ReaderColors;

import ui.Alignment;
import ui.Modifier;
import ui.ModifierCompanion;

import unit.Density;
import unit.LayoutDirection;

import app.ui.UiHelpers;

/**
 * Icon content for card slots, chosen by index. 0 is a clickable refresh icon that triggers
 * ReloadChapterAction. 1 is a plain refresh icon and 2 a play icon. Any other value gives a close
 * icon centred in a box that fills the card. Only index 0 attaches a click handler here.
 */
public final class BookActionIconsContent extends LambdaBase implements Function3 {

    public final int index;
    public final MutableState colorState;

    /**
     * super(3) matches the three arguments invoke takes. colorState supplies the tint for every
     * icon.
     */
    public BookActionIconsContent(MutableState state, int index) {
        super(3);
        this.index = index;
        this.colorState = state;
    }

    /**
     * Every branch reads its tint from colorState. Branches 0, 2 and the default emit a box node
     * around the icon. Branch 1 draws the icon straight into the caller's layout with no wrapper.
     */
    public final void drawIconButton(CardScope scope, Composer currentComposer, int changed) {

        Alignment alignment = AppDataUtils.fillFillFactor;

        ColorFilters factory = ColorFilters.INSTANCE;

        Integer value = 0;

        SlotMarker composer = ContentFormatter.empty;

        ModifierCompanion modifier = ModifierCompanion.INSTANCE;

        int index = this.index;

        MutableState state = colorState;

        switch (index) {
            case 0: {

                Intrinsics.checkNotNullParameter(scope, "$this$Card");
                // The body is skipped only when the change bits masked with 81 equal 16 and the
                // composer reports skipping.
                if ((changed & 81) == 16) {
                    ComposerImpl composerImpl = (ComposerImpl) currentComposer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                ComposerImpl composerImpl = (ComposerImpl) currentComposer;
                // The InteractionSource is kept in its own group and created only when the slot
                // still holds ContentFormatter.empty. Later runs get the same source back.
                composerImpl.startReplaceableGroup(-492369756);
                Object value5 = composerImpl.rememberedValue();
                if (value5 == composer) {
                    value5 = new InteractionSource();
                    composerImpl.updateRememberedValue(value5);
                }

                composerImpl.end(false);
                // ReloadChapterAction.instance holds no state, so no handler is built per card.
                Modifier clickModifier = AppUtils.clickable(
                        modifier, (InteractionSource) value5, Ripple.remember(Colors.rippleColor, composerImpl, 384, 3),
                        false, null, ReloadChapterAction.instance, 28);
                MeasurePolicy ExpectInlinePolicy = com.google.common.base.a_2.r(composerImpl, 733328855, alignment, false, composerImpl, -1323940314);
                Density density = (Density) composerImpl.consume(g1_2.e);
                LayoutDirection layoutDirection = (LayoutDirection) composerImpl.consume(g1_2.k);
                i2_2 viewConfiguration = (i2_2) composerImpl.consume(g1_2.p);
                LocalProviderFactory DefaultInlineTriggerAtStart = NodeSetters.constructor;

                ComposableContent pem = androidx.compose.ui.layout.a_2.h(clickModifier);

                // Node emission requires an Applier. Any other applier stops here, before a node
                // is started.
                if (!(composerImpl.applier instanceof Applier)) {
                    com.bumptech.glide.d_2.h0();
                    throw null;
                }
                composerImpl.startReusableNode();
                // A new node is created on the first run. Later runs reuse the node at this
                // position and only refresh its setters.
                if (composerImpl.inserting) {
                    composerImpl.createNode(DefaultInlineTriggerAtStart);
                } else {
                    composerImpl.useNode();
                }

                composerImpl.reusing = false;
                // The setters follow node creation or reuse, so they land on the current node.
                com.bumptech.glide.d_2.E0(composerImpl, ExpectInlinePolicy, NodeSetters.setMeasurePolicy);
                com.bumptech.glide.d_2.E0(composerImpl, density, NodeSetters.setDensity);
                com.bumptech.glide.d_2.E0(composerImpl, layoutDirection, NodeSetters.setLayoutDirection);
                com.bumptech.glide.d_2.E0(composerImpl, viewConfiguration, NodeSetters.setViewConfiguration);
                composerImpl.enableReusing();
                pem.invoke(new SkippableUpdater(composerImpl), composerImpl, value);
                composerImpl.startReplaceableGroup(2058660585);

                Painter painter = Painters.fromResource(R.drawable.ic_book_refresh, composerImpl);

                float padding = 10;

                // padding feeds two padding arguments, so one edit changes both.
                Modifier iconModifier = Sizes.fitContent(UiHelpers.paddingWithDefaults(modifier, padding, 0, padding, 0, 10));

                long tintColor = ((ReaderColors) ((State) state).getValue()).iconColor;

                // API 29 and up builds the filter through ColorFilters. Older releases build a
                // PorterDuffColorFilter from the converted colour. Both paths use the same colour
                // and mode argument.
                ColorFilter filter = Build.VERSION.SDK_INT >= 29 ? factory.create(tintColor, 5)
                        : new PorterDuffColorFilter(androidx.compose.ui.graphics.a_2.m(tintColor), androidx.compose.ui.graphics.a_2.o(5));

                UiHelpers.painterImage(
                        painter, "", iconModifier, null, null, 0.0f, new ColorFilterWrapper(filter), composerImpl, 440, 56);
                StringMatcher.endLayout(composerImpl, false, true, false, false);
                return;
            }
            case 1: {

                Intrinsics.checkNotNullParameter(scope, "$this$Card");
                if ((changed & 81) == 16) {
                    ComposerImpl composerImpl2 = (ComposerImpl) currentComposer;
                    if (composerImpl2.getSkipping()) {
                        composerImpl2.skipToGroupEnd();
                        return;
                    }
                }

                // This branch emits no box and no group of its own. The icon goes directly into
                // the card with padding 15 and size 20, and it is not clickable here.
                Painter imagePainter = Painters.fromResource(R.drawable.ic_book_refresh, currentComposer);

                Modifier value4 = Sizes.size(
                        UiHelpers.paddingAll(
                                androidx.compose.ui.draw.a_2.f(modifier, 0), 15), 20);

                long colorValue = ((ReaderColors) ((State) state).getValue()).iconColor;

                ColorFilter imageFilter = Build.VERSION.SDK_INT >= 29 ? factory.create(colorValue, 5)
                        : new PorterDuffColorFilter(androidx.compose.ui.graphics.a_2.m(colorValue), androidx.compose.ui.graphics.a_2.o(5));

                UiHelpers.painterImage(
                        imagePainter, "", value4, null, null, 0.0f, new ColorFilterWrapper(imageFilter), currentComposer, 440, 56);
                return;
            }
            case 2: {

                Intrinsics.checkNotNullParameter(scope, "$this$Card");
                if ((changed & 81) == 16) {
                    ComposerImpl composerImpl3 = (ComposerImpl) currentComposer;
                    if (composerImpl3.getSkipping()) {
                        composerImpl3.skipToGroupEnd();
                        return;
                    }
                }

                ComposerImpl composerImpl3 = (ComposerImpl) currentComposer;

                // No InteractionSource is kept and no click handler is attached. The box only
                // positions the icon.
                MeasurePolicy ExpectInlinePolicy2 = com.google.common.base.a_2.r(composerImpl3, 733328855, alignment, false, composerImpl3, -1323940314);
                Density density2 = (Density) composerImpl3.consume(g1_2.e);
                LayoutDirection layoutDirection2 = (LayoutDirection) composerImpl3.consume(g1_2.k);
                i2_2 viewConfiguration2 = (i2_2) composerImpl3.consume(g1_2.p);

                LocalProviderFactory nodeConstructor = NodeSetters.constructor;
                ComposableContent pem2 = androidx.compose.ui.layout.a_2.h(modifier);

                if (!(composerImpl3.applier instanceof Applier)) {
                    com.bumptech.glide.d_2.h0();
                    throw null;
                }
                composerImpl3.startReusableNode();

                if (composerImpl3.inserting) {
                    composerImpl3.createNode(nodeConstructor);
                } else {
                    composerImpl3.useNode();
                }

                composerImpl3.reusing = false;
                com.bumptech.glide.d_2.E0(composerImpl3, ExpectInlinePolicy2, NodeSetters.setMeasurePolicy);
                com.bumptech.glide.d_2.E0(composerImpl3, density2, NodeSetters.setDensity);
                com.bumptech.glide.d_2.E0(composerImpl3, layoutDirection2, NodeSetters.setLayoutDirection);
                com.bumptech.glide.d_2.E0(composerImpl3, viewConfiguration2, NodeSetters.setViewConfiguration);
                composerImpl3.enableReusing();

                pem2.invoke(new SkippableUpdater(composerImpl3), composerImpl3, value);
                composerImpl3.startReplaceableGroup(2058660585);

                Painter icon = Painters.fromResource(R.drawable.ic_book_play, composerImpl3);

                // Padding 10 and size 30, compared with size 20 for the refresh icon in branch 1.
                Modifier iconModifier = Sizes.size(UiHelpers.paddingAll(modifier, 10), 30);

                long tint = ((ReaderColors) ((State) state).getValue()).iconColor;

                ColorFilter filter = Build.VERSION.SDK_INT >= 29 ? factory.create(tint, 5)
                        : new PorterDuffColorFilter(androidx.compose.ui.graphics.a_2.m(tint), androidx.compose.ui.graphics.a_2.o(5));

                UiHelpers.painterImage(
                        icon, "", iconModifier, null, null, 0.0f, new ColorFilterWrapper(filter), composerImpl3, 440, 56);
                StringMatcher.endLayout(composerImpl3, false, true, false, false);

                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(scope, "$this$Card");
                if ((changed & 81) == 16) {
                    ComposerImpl composer2 = (ComposerImpl) currentComposer;
                    if (composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                        return;
                    }
                }

                // The box fills the card, and centerFactor positions its content, so the size-16
                // close icon stays at the centre whatever the card's size.
                Modifier fillModifier1 = Sizes.fillMaxSize(modifier, 1);

                Alignment center = AppDataUtils.centerFactor;

                ComposerImpl composer2 = (ComposerImpl) currentComposer;

                MeasurePolicy ExpectInlinePolicy3 = com.google.common.base.a_2.r(composer2, 733328855, center, false, composer2, -1323940314);
                Density density3 = (Density) composer2.consume(g1_2.e);
                LayoutDirection layoutDirection3 = (LayoutDirection) composer2.consume(g1_2.k);
                i2_2 viewConfiguration3 = (i2_2) composer2.consume(g1_2.p);
                LocalProviderFactory closeNodeConstructor = NodeSetters.constructor;

                ComposableContent pem3 = androidx.compose.ui.layout.a_2.h(fillModifier1);

                if (!(composer2.applier instanceof Applier)) {
                    com.bumptech.glide.d_2.h0();
                    throw null;
                }
                composer2.startReusableNode();

                if (composer2.inserting) {
                    composer2.createNode(closeNodeConstructor);
                } else {
                    composer2.useNode();
                }

                composer2.reusing = false;
                com.bumptech.glide.d_2.E0(composer2, ExpectInlinePolicy3, NodeSetters.setMeasurePolicy);
                com.bumptech.glide.d_2.E0(composer2, density3, NodeSetters.setDensity);
                com.bumptech.glide.d_2.E0(composer2, layoutDirection3, NodeSetters.setLayoutDirection);
                com.bumptech.glide.d_2.E0(composer2, viewConfiguration3, NodeSetters.setViewConfiguration);
                composer2.enableReusing();

                pem3.invoke(new SkippableUpdater(composer2), composer2, value);
                composer2.startReplaceableGroup(2058660585);

                // This icon comes from the platform's drawables, not the app's resources.
                Painter painter2 = Painters.fromResource(android.R.drawable.ic_menu_close_clear_cancel, composer2);

                Modifier modifier2 = Sizes.size(modifier, 16);

                long tintColor2 = ((ReaderColors) ((State) state).getValue()).iconColor;

                ColorFilter filter2 = Build.VERSION.SDK_INT >= 29 ? factory.create(tintColor2, 5)
                        : new PorterDuffColorFilter(androidx.compose.ui.graphics.a_2.m(tintColor2), androidx.compose.ui.graphics.a_2.o(5));

                UiHelpers.painterImage(
                        painter2, "", modifier2, null, null, 0.0f, new ColorFilterWrapper(filter2), composer2, 440, 56);

                StringMatcher.endLayout(composer2, false, true, false, false);
                return;
            }
        }
    }

    /**
     * Every index goes to drawIconButton, and the switch only repeats the call. The scope must be
     * a CardScope and the third argument a Number, or the cast fails. The result is always
     * Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object scope, Object composer, Object number) {

        Unit unit = Unit.INSTANCE;

        switch (index) {
            case 0:

                drawIconButton((CardScope) scope, (Composer) composer, ((Number) number).intValue());

                return unit;
            case 1:

                drawIconButton((CardScope) scope, (Composer) composer, ((Number) number).intValue());

                return unit;
            case 2:

                drawIconButton((CardScope) scope, (Composer) composer, ((Number) number).intValue());

                return unit;
            default:

                drawIconButton((CardScope) scope, (Composer) composer, ((Number) number).intValue());

                return unit;
        }
    }
}
