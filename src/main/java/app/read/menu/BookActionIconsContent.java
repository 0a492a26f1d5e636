/*
 * Draws one of four tinted icons in a column scope, picked by the index fixed at construction.
 * Index 0 is a clickable refresh icon, 1 a plain refresh icon and 2 a play icon; any other value
 * gives a close icon centered in a full-size box. Compose calls the object as a Function3 with the
 * scope, the Composer and the change flags, and invoke passes all three to drawIconButton. Each
 * branch reads the ReadTheme in colorState during composition and tints its icon with the main
 * text color, so a new theme value makes Compose redraw the icons. Only index 0 reacts to taps, by
 * running ReloadChapterAction.
 */
package app.read.menu;

import android.graphics.ColorFilter;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.RotateKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.qualeren.telvino.five.R;

import app.theme.ReadTheme;

public final class BookActionIconsContent extends Lambda implements Function3 {

    /**
     * Selects the branch in drawIconButton. 0, 1 and 2 each have their own icon, and every other
     * value, negative ones included, falls through to the close icon.
     */
    public final int index;
    /**
     * Must hold a ReadTheme. Every branch casts its value and calls getMainTextColor, so any other
     * value fails with a ClassCastException while drawing.
     */
    public final MutableState colorState;

    /**
     * The state comes before the index in the argument list. super(3) gives the Lambda an arity of
     * three, matching the three arguments of Function3.invoke.
     */
    public BookActionIconsContent(MutableState state, int index) {
        super(3);
        this.index = index;
        this.colorState = state;
    }

    /**
     * Each branch first requires a non-null scope and may skip its whole body when Compose reports
     * nothing changed. Branches 0, 2 and the default then open a box layout node, fill in its
     * properties and emit a tinted Image inside it. Branch 1 emits its Image directly into the
     * caller's scope.
     */
    public final void drawIconButton(ColumnScope scope, Composer currentComposer, int changed) {

        // The boxes of indices 0 and 2 use TopStart; the default branch builds its own box with
        // Center instead.
        Alignment alignment = Alignment.Companion.getTopStart();

        // Passed as the last argument each time a layout branch invokes its modifier materializer.
        Integer value = 0;

        // Compose's empty sentinel. rememberedValue returns it when nothing is stored in this slot
        // yet, which is how index 0 knows it must create its interaction source.
        Object composer = Composer.Companion.getEmpty();

        Modifier.Companion modifier = Modifier.Companion;

        int index = this.index;

        MutableState state = colorState;

        switch (index) {
            case 0: {

                Intrinsics.checkNotNullParameter(scope, "$this$Card");
                // The mask 81 keeps bits 0, 4 and 6 of the change flags. The body is skipped only
                // when those bits equal 16 (bit 4 alone) and the composer is skipping. For
                // example, changed 16 returns at once, while changed 17 gives 17 & 81 = 17 and
                // draws again.
                if ((changed & 81) == 16) {
                    ComposerImpl composerImpl = (ComposerImpl) currentComposer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                ComposerImpl composerImpl = (ComposerImpl) currentComposer;
                composerImpl.startReplaceableGroup(-492369756);
                // The interaction source is created on first composition and stored in the slot
                // table. Later recompositions get the same instance back instead of building a new
                // one each time.
                Object value5 = composerImpl.rememberedValue();
                if (value5 == composer) {
                    value5 = InteractionSourceKt.MutableInteractionSource();
                    composerImpl.updateRememberedValue(value5);
                }

                composerImpl.endReplaceableGroup();
                // A tap runs ReloadChapterAction.instance, which posts 0 through
                // CommonUtils.obtainNamedLock("BOOK_CHAPTER_RELOAD"). The remembered source and
                // the result of rememberRipple are passed along with it.
                Modifier clickModifier = com.bumptech.glide.d_2.clickable(
                        modifier, (MutableInteractionSource) value5, com.bumptech.glide.d_2.rememberRipple(0L, composerImpl, 384, 3),
                        false, null, ReloadChapterAction.instance, 28);
                MeasurePolicy ExpectInlinePolicy = com.google.common.base.a_2.r(composerImpl, 733328855, alignment, false, composerImpl, -1323940314);
                // Density, layout direction and view configuration are read from the composition
                // locals, so the new node gets the values that apply where this card is composed.
                Density density = (Density) composerImpl.consume(CompositionLocalsKt.getLocalDensity());
                LayoutDirection layoutDirection = (LayoutDirection) composerImpl.consume(CompositionLocalsKt.getLocalLayoutDirection());
                ViewConfiguration viewConfiguration = (ViewConfiguration) composerImpl.consume(CompositionLocalsKt.getLocalViewConfiguration());
                Function0 DefaultInlineTriggerAtStart = ComposeUiNode.Companion.getConstructor();

                // The materializer is built from the clickable modifier, so the tap target is this
                // whole layout node around the icon, not the Image alone.
                Function3 pem = LayoutKt.materializerOf(clickModifier);

                // Composition stops here when the composer's applier is not an Applier, because
                // the node can't be emitted into any other kind of tree.
                if (!(composerImpl.getApplier() instanceof Applier)) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                composerImpl.startReusableNode();
                // On first insertion the node is made with ComposeUiNode's constructor. On
                // recomposition the node already in the slot table is reused.
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(DefaultInlineTriggerAtStart);
                } else {
                    composerImpl.useNode();
                }

                // Reusing is turned off while the measure policy, density, layout direction and
                // view configuration go to E0 with their ComposeUiNode setters. It is turned back
                // on right after.
                composerImpl.disableReusing();
                com.bumptech.glide.d_2.E0(composerImpl, ExpectInlinePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                com.bumptech.glide.d_2.E0(composerImpl, density, ComposeUiNode.Companion.getSetDensity());
                com.bumptech.glide.d_2.E0(composerImpl, layoutDirection, ComposeUiNode.Companion.getSetLayoutDirection());
                com.bumptech.glide.d_2.E0(composerImpl, viewConfiguration, ComposeUiNode.Companion.getSetViewConfiguration());
                composerImpl.enableReusing();
                pem.invoke(com.bumptech.glide.d_2.skippableUpdater(composerImpl), composerImpl, value);
                // From here to the call on o.i_2 after the Image is the node's content, and the
                // icon is its only child.
                composerImpl.startReplaceableGroup(2058660585);

                // Same drawable as index 1. The two differ only in the click handling and in the
                // wrapping layout node.
                Painter painter = PainterResources_androidKt.painterResource(R.drawable.ic_book_refresh, composerImpl, 0);

                float padding = 10;

                // G gets 10 for both sides. wrapContentSize then centers the icon, and with
                // unbounded set to false the icon stays within the incoming maximum size.
                Modifier iconModifier = SizeKt.wrapContentSize(g9.b_2.G(modifier, padding, 0, padding, 0, 10), Alignment.Companion.getCenter(), false);

                // Reading the theme here, during composition, ties the tint to colorState. A new
                // ReadTheme value recomposes this icon with the new main text color.
                long tintColor = ((ReadTheme) ((State) state).getValue()).getMainTextColor();

                // From API 29 the tint is a BlendModeColorFilter with SRC_IN, which keeps the
                // icon's alpha and replaces its colors with the tint. Older devices get a
                // PorterDuffColorFilter, with a_2.o(5) as its mode argument.
                ColorFilter filter = Build.VERSION.SDK_INT >= 29 ? new android.graphics.BlendModeColorFilter(androidx.compose.ui.graphics.a_2.m(tintColor), android.graphics.BlendMode.SRC_IN)
                        : new PorterDuffColorFilter(androidx.compose.ui.graphics.a_2.m(tintColor), androidx.compose.ui.graphics.a_2.o(5));

                // The platform filter is wrapped in Compose's ColorFilter type before it reaches
                // Image.
                ImageKt.Image(
                        painter, "", iconModifier, null, null, 0.0f, new androidx.compose.ui.graphics.ColorFilter(filter), composerImpl, 440, 56);
                o.i_2.j(composerImpl, false, true, false, false);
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

                // Unlike indices 0 and 2, this branch has no layout node, remembered state or
                // click handler of its own. It emits the Image straight into the caller's scope,
                // using currentComposer as given.
                Painter imagePainter = PainterResources_androidKt.painterResource(R.drawable.ic_book_refresh, currentComposer, 0);

                Modifier value4 = com.bumptech.glide.d_2.size(
                        g9.b_2.E(
                                RotateKt.rotate(modifier, 0), 15), 20);

                long colorValue = ((ReadTheme) ((State) state).getValue()).getMainTextColor();

                ColorFilter imageFilter = Build.VERSION.SDK_INT >= 29 ? new android.graphics.BlendModeColorFilter(androidx.compose.ui.graphics.a_2.m(colorValue), android.graphics.BlendMode.SRC_IN)
                        : new PorterDuffColorFilter(androidx.compose.ui.graphics.a_2.m(colorValue), androidx.compose.ui.graphics.a_2.o(5));

                ImageKt.Image(
                        imagePainter, "", value4, null, null, 0.0f, new androidx.compose.ui.graphics.ColorFilter(imageFilter), currentComposer, 440, 56);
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

                // This builds the same TopStart box as index 0, but from the bare modifier, so
                // taps on the play icon do nothing here.
                ComposerImpl composerImpl3 = (ComposerImpl) currentComposer;

                MeasurePolicy ExpectInlinePolicy2 = com.google.common.base.a_2.r(composerImpl3, 733328855, alignment, false, composerImpl3, -1323940314);
                Density density2 = (Density) composerImpl3.consume(CompositionLocalsKt.getLocalDensity());
                LayoutDirection layoutDirection2 = (LayoutDirection) composerImpl3.consume(CompositionLocalsKt.getLocalLayoutDirection());
                ViewConfiguration viewConfiguration2 = (ViewConfiguration) composerImpl3.consume(CompositionLocalsKt.getLocalViewConfiguration());

                Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
                Function3 pem2 = LayoutKt.materializerOf(modifier);

                if (!(composerImpl3.getApplier() instanceof Applier)) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                composerImpl3.startReusableNode();

                if (composerImpl3.getInserting()) {
                    composerImpl3.createNode(nodeConstructor);
                } else {
                    composerImpl3.useNode();
                }

                composerImpl3.disableReusing();
                com.bumptech.glide.d_2.E0(composerImpl3, ExpectInlinePolicy2, ComposeUiNode.Companion.getSetMeasurePolicy());
                com.bumptech.glide.d_2.E0(composerImpl3, density2, ComposeUiNode.Companion.getSetDensity());
                com.bumptech.glide.d_2.E0(composerImpl3, layoutDirection2, ComposeUiNode.Companion.getSetLayoutDirection());
                com.bumptech.glide.d_2.E0(composerImpl3, viewConfiguration2, ComposeUiNode.Companion.getSetViewConfiguration());
                composerImpl3.enableReusing();

                pem2.invoke(com.bumptech.glide.d_2.skippableUpdater(composerImpl3), composerImpl3, value);
                composerImpl3.startReplaceableGroup(2058660585);

                Painter icon = PainterResources_androidKt.painterResource(R.drawable.ic_book_play, composerImpl3, 0);

                // The play icon gets size 30, against 20 for index 1 and 16 for the close icon; E
                // receives 10 first.
                Modifier iconModifier = com.bumptech.glide.d_2.size(g9.b_2.E(modifier, 10), 30);

                long tint = ((ReadTheme) ((State) state).getValue()).getMainTextColor();

                ColorFilter filter = Build.VERSION.SDK_INT >= 29 ? new android.graphics.BlendModeColorFilter(androidx.compose.ui.graphics.a_2.m(tint), android.graphics.BlendMode.SRC_IN)
                        : new PorterDuffColorFilter(androidx.compose.ui.graphics.a_2.m(tint), androidx.compose.ui.graphics.a_2.o(5));

                ImageKt.Image(
                        icon, "", iconModifier, null, null, 0.0f, new androidx.compose.ui.graphics.ColorFilter(filter), composerImpl3, 440, 56);
                o.i_2.j(composerImpl3, false, true, false, false);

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

                // fillMaxSize with fraction 1.0 makes the box take all the space it is offered.
                // The Center alignment below puts the close icon in the middle, unlike the
                // TopStart boxes of indices 0 and 2.
                Modifier fillModifier1 = SizeKt.fillMaxSize(modifier, 1.0F);

                Alignment center = Alignment.Companion.getCenter();

                ComposerImpl composer2 = (ComposerImpl) currentComposer;

                MeasurePolicy ExpectInlinePolicy3 = com.google.common.base.a_2.r(composer2, 733328855, center, false, composer2, -1323940314);
                Density density3 = (Density) composer2.consume(CompositionLocalsKt.getLocalDensity());
                LayoutDirection layoutDirection3 = (LayoutDirection) composer2.consume(CompositionLocalsKt.getLocalLayoutDirection());
                ViewConfiguration viewConfiguration3 = (ViewConfiguration) composer2.consume(CompositionLocalsKt.getLocalViewConfiguration());
                Function0 closeNodeConstructor = ComposeUiNode.Companion.getConstructor();

                Function3 pem3 = LayoutKt.materializerOf(fillModifier1);

                if (!(composer2.getApplier() instanceof Applier)) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                composer2.startReusableNode();

                if (composer2.getInserting()) {
                    composer2.createNode(closeNodeConstructor);
                } else {
                    composer2.useNode();
                }

                composer2.disableReusing();
                com.bumptech.glide.d_2.E0(composer2, ExpectInlinePolicy3, ComposeUiNode.Companion.getSetMeasurePolicy());
                com.bumptech.glide.d_2.E0(composer2, density3, ComposeUiNode.Companion.getSetDensity());
                com.bumptech.glide.d_2.E0(composer2, layoutDirection3, ComposeUiNode.Companion.getSetLayoutDirection());
                com.bumptech.glide.d_2.E0(composer2, viewConfiguration3, ComposeUiNode.Companion.getSetViewConfiguration());
                composer2.enableReusing();

                pem3.invoke(com.bumptech.glide.d_2.skippableUpdater(composer2), composer2, value);
                composer2.startReplaceableGroup(2058660585);

                // This drawable comes from the platform's android.R resources rather than the
                // app's R, so its look follows the system drawable of the device.
                Painter painter2 = PainterResources_androidKt.painterResource(android.R.drawable.ic_menu_close_clear_cancel, composer2, 0);

                Modifier modifier2 = com.bumptech.glide.d_2.size(modifier, 16);

                long tintColor2 = ((ReadTheme) ((State) state).getValue()).getMainTextColor();

                ColorFilter filter2 = Build.VERSION.SDK_INT >= 29 ? new android.graphics.BlendModeColorFilter(androidx.compose.ui.graphics.a_2.m(tintColor2), android.graphics.BlendMode.SRC_IN)
                        : new PorterDuffColorFilter(androidx.compose.ui.graphics.a_2.m(tintColor2), androidx.compose.ui.graphics.a_2.o(5));

                ImageKt.Image(
                        painter2, "", modifier2, null, null, 0.0f, new androidx.compose.ui.graphics.ColorFilter(filter2), composer2, 440, 56);

                o.i_2.j(composer2, false, true, false, false);
                return;
            }
        }
    }

    /**
     * Every index goes to drawIconButton, and the switch only repeats the call. The scope must be
     * a ColumnScope and the third argument a Number, or the cast fails. The result is always
     * Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object scope, Object composer, Object number) {

        Unit unit = Unit.INSTANCE;

        switch (index) {
            case 0:

                drawIconButton((ColumnScope) scope, (Composer) composer, ((Number) number).intValue());

                return unit;
            case 1:

                drawIconButton((ColumnScope) scope, (Composer) composer, ((Number) number).intValue());

                return unit;
            case 2:

                drawIconButton((ColumnScope) scope, (Composer) composer, ((Number) number).intValue());

                return unit;
            default:

                drawIconButton((ColumnScope) scope, (Composer) composer, ((Number) number).intValue());

                return unit;
        }
    }
}
