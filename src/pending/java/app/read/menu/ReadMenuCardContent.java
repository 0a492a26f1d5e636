package app.read.menu;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;
import android.util.Log;

import androidx.compose.ui.platform.g1_2;
import androidx.compose.ui.platform.i2_2;

import kotlin.jvm.internal.Intrinsics;

import anim.IoDispatcher;
import anim.StringMatcher;

import collections.ArrayUtils;

import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.ui.book.menu.ReadMenu2;
import com.qualeren.telvino.five.widgets.ReadPage.ReadAnimView;

import app.util.CommonUtils;

import content.ComposableContent;

import app.comment2.BookDetailScreen;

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

import panels.RandomStrings;

import app.image.AppDataUtils;

import app.compose.LocalProviderFactory;

import app.reader2.PageRenderer;

import ripple.Ripple;

import runtime.Applier;
import app.compose.remember.Composer;
import app.compose.remember.ComposerImpl;
import app.compose.remember.MutableState;
import runtime.SkippableUpdater;
import app.compose.remember.State;

import support.LambdaBase;
import support.Painters;

import text.PathBuilder;

import theme.ReaderColors;

import ui.Alignment;
import ui.Modifier;
import ui.ModifierCompanion;

import unit.Density;
import unit.LayoutDirection;

import app.ui.UiHelpers;

import java.io.File;
import java.util.ArrayList;

/**
 * One lambda type serves five menu slots, chosen by index. 0 and 1 draw tappable card icons, 2
 * shows the text size panel and 3 the book detail screen. Any other value shows the theme
 * selector. The index is fixed at construction, so each slot needs its own instance.
 */
public final class ReadMenuCardContent extends LambdaBase implements Function3 {

    public final int index;
    public final ReadMenu2 menu;
    public final MutableState colorState;

    /**
     * super(3) matches the three arguments invoke takes. colorState is handed to every panel and
     * also supplies the icon tint.
     */
    public ReadMenuCardContent(ReadMenu2 readMenu, MutableState state, int index) {
        super(3);
        this.index = index;
        this.menu = readMenu;
        this.colorState = state;
    }

    /**
     * Handles index 2, index 3 and every index outside 0 to 3. invoke never sends 0 or 1 here, so
     * the default branch is the fallback for all remaining values.
     */
    public final void animateContent(IoDispatcher ioDispatcher, Composer currentComposer) {

        int currentIndex = index;

        ReadMenu2 readMenu = menu;

        switch (currentIndex) {
            case 2: {
                Intrinsics.checkNotNullParameter(ioDispatcher, "$this$AnimatedVisibility");

                Context context = readMenu.getContext();
                ReadAnimView animView = readMenu.animView;
                Intrinsics.checkNotNull(animView);
                // Dividing the renderer's title size by scaledDensity turns a pixel value into
                // scaled units before it reaches the panel; for example, 48 at scaledDensity 3.0
                // gives 16.
                RandomStrings.textSizePanel(
                        context,
                        colorState,
                        (animView.getFactory().titleTextSize / readMenu.getContext().getResources().getDisplayMetrics().scaledDensity),
                        currentComposer, 56, 0);
                return;
            }

            case 3: {
                Intrinsics.checkNotNullParameter(ioDispatcher, "$this$AnimatedVisibility");

                // File.list returns null when the chapters directory is missing or cannot be read.
                // In that case null, not an empty list, is passed on as chapterFiles. An existing
                // empty directory gives an empty list.
                String[] list = new File(PathBuilder.build(new StringBuilder(), readMenu.basePath, "/chapters/")).list();
                Integer chapterIndex = null;
                ArrayList chapterFiles = list != null ? ArrayUtils.toArrayList(list) : null;
                StringBuilder builder = new StringBuilder("list = ");
                ReadAnimView animView = readMenu.animView;
                // The view and its renderer may each be null here; the logged index then stays
                // null.
                if (animView != null) {
                    PageRenderer factory = animView.getFactory();
                    if (factory != null) {
                        chapterIndex = factory.getChapterIndex();
                    }
                }
                String e = builder.append(chapterIndex).toString();
                Log.e("FRead", e);
                ReadAnimView currentView = readMenu.animView;
                PageRenderer renderer;
                int currentChapter;
                // The same lookup is repeated for the value passed on. Without a view or a
                // renderer, the detail screen opens at chapter 0.
                if (currentView != null && (renderer = currentView.getFactory()) != null) {
                    currentChapter = renderer.getChapterIndex();
                } else {
                    currentChapter = 0;
                }
                BookDetailScreen.showBookDetail(
                        readMenu.showing,
                        readMenu.fileName,
                        readMenu.chapters,
                        colorState,
                        currentChapter,
                        readMenu.host,
                        readMenu.bookId,
                        readMenu.cover,
                        "",
                        chapterFiles,
                        currentComposer, 1174408704, 0);
                return;
            }

            // Any index above 3 or below 0 lands here and shows the theme selector, with a
            // BookShelfFragment built from readMenu and 1.
            default: {
                Intrinsics.checkNotNullParameter(ioDispatcher, "$this$AnimatedVisibility");

                Context context = readMenu.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                CommonUtils.ThemeSelectorPanel(context, colorState, new BookShelfFragment(readMenu, 1), currentComposer, 56, 0);
                return;
            }
        }
    }

    /**
     * Index 0 draws the back icon and any other index draws the switch icon. Both are wrapped in a
     * clickable box whose handler is BookSearcher built with readMenu and 0 or 1. The two branches
     * differ only in icon and handler argument, so a layout change must be made in both.
     */
    public final void drawCardButton(CardScope scope, Composer currentComposer, int changed) {

        Alignment alignment = AppDataUtils.fillFillFactor;

        ColorFilters factory = ColorFilters.INSTANCE;

        Integer value = 0;

        SlotMarker composer = ContentFormatter.empty;

        ModifierCompanion modifier = ModifierCompanion.INSTANCE;

        int index = this.index;

        MutableState state = colorState;

        ReadMenu2 readMenu = menu;

        switch (index) {
            case 0: {

                Intrinsics.checkNotNullParameter(scope, "$this$Card");
                // The body is skipped only when the change bits masked with 81 equal 16 and the
                // composer reports skipping. Otherwise it is emitted in full.
                if ((changed & 81) == 16) {
                    ComposerImpl composerImpl = (ComposerImpl) currentComposer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }

                ComposerImpl composerImpl = (ComposerImpl) currentComposer;

                // The InteractionSource is kept in its own group so it survives recomposition.
                // ContentFormatter.empty marks a new slot, and only then is a source created and
                // stored. Dropping this would hand the clickable a fresh source on every run.
                composerImpl.startReplaceableGroup(-492369756);

                Object value2 = composerImpl.rememberedValue();
                if (value2 == composer) {
                    value2 = new InteractionSource();
                    composerImpl.updateRememberedValue(value2);
                }
                composerImpl.end(false);

                Modifier clickModifier = AppUtils.clickable(
                        modifier, (InteractionSource) value2, Ripple.remember(Colors.rippleColor, composerImpl, 384, 3),
                        false, null, new BookSearcher(readMenu, 0), 28);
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
                // On the first run a node is created. On later runs the node already at this
                // position is reused and only updated by the setters below.
                if (composerImpl.inserting) {
                    composerImpl.createNode(DefaultInlineTriggerAtStart);
                } else {
                    composerImpl.useNode();
                }
                composerImpl.reusing = false;
                // The setters run after the node is created or reused, so they apply to that node.
                // Their values are the ones read from the composer just above.
                com.bumptech.glide.d_2.E0(composerImpl, ExpectInlinePolicy, NodeSetters.setMeasurePolicy);
                com.bumptech.glide.d_2.E0(composerImpl, density, NodeSetters.setDensity);
                com.bumptech.glide.d_2.E0(composerImpl, layoutDirection, NodeSetters.setLayoutDirection);
                com.bumptech.glide.d_2.E0(composerImpl, viewConfiguration, NodeSetters.setViewConfiguration);
                composerImpl.enableReusing();
                pem.invoke(new SkippableUpdater(composerImpl), composerImpl, value);
                composerImpl.startReplaceableGroup(2058660585);

                Painter icon = Painters.fromResource(R.drawable.ic_read_back, composerImpl);
                // value3 feeds two padding arguments, so one edit changes both.
                float value3 = 10;

                Modifier value4 = Sizes.fitContent(UiHelpers.paddingWithDefaults(modifier, value3, 0, value3, 0, 10));

                // The tint is read from colorState on every run, so the icon uses whatever
                // ReaderColors is current at that run.
                long color = ((ReaderColors) ((State) state).getValue()).iconColor;

                // API 29 and up builds the filter through ColorFilters. Older releases build a
                // PorterDuffColorFilter from the converted colour. Both paths start from the same
                // colour and the same mode argument.
                ColorFilter factoryFilter = Build.VERSION.SDK_INT >= 29 ? factory.create(color, 5)
                        : new PorterDuffColorFilter(androidx.compose.ui.graphics.a_2.m(color), androidx.compose.ui.graphics.a_2.o(5));

                UiHelpers.painterImage(
                        icon, "", value4, null, null, 0.0f, new ColorFilterWrapper(factoryFilter), composerImpl, 440, 56);
                StringMatcher.endLayout(composerImpl, false, true, false, false);

                return;
            }
            // Index 1 arrives here. invoke only calls this method for 0 and 1.
            default: {

                Intrinsics.checkNotNullParameter(scope, "$this$Card");
                if ((changed & 81) == 16) {
                    ComposerImpl composerImpl2 = (ComposerImpl) currentComposer;
                    if (composerImpl2.getSkipping()) {
                        composerImpl2.skipToGroupEnd();
                        return;
                    }
                }

                ComposerImpl composerImpl2 = (ComposerImpl) currentComposer;

                composerImpl2.startReplaceableGroup(-492369756);

                Object value5 = composerImpl2.rememberedValue();
                if (value5 == composer) {
                    value5 = new InteractionSource();
                    composerImpl2.updateRememberedValue(value5);
                }
                composerImpl2.end(false);

                Modifier elementModifier = AppUtils.clickable(
                        modifier, (InteractionSource) value5, Ripple.remember(Colors.rippleColor, composerImpl2, 384, 3),
                        false, null, new BookSearcher(readMenu, 1), 28);
                MeasurePolicy policy = com.google.common.base.a_2.r(composerImpl2, 733328855, alignment, false, composerImpl2, -1323940314);
                Density density2 = (Density) composerImpl2.consume(g1_2.e);
                LayoutDirection layoutDirection2 = (LayoutDirection) composerImpl2.consume(g1_2.k);
                i2_2 viewConfiguration2 = (i2_2) composerImpl2.consume(g1_2.p);
                LocalProviderFactory factoryInlineTrigger = NodeSetters.constructor;
                ComposableContent pem2 = androidx.compose.ui.layout.a_2.h(elementModifier);

                if (!(composerImpl2.applier instanceof Applier)) {
                    com.bumptech.glide.d_2.h0();
                    throw null;
                }
                composerImpl2.startReusableNode();
                if (composerImpl2.inserting) {
                    composerImpl2.createNode(factoryInlineTrigger);
                } else {
                    composerImpl2.useNode();
                }
                composerImpl2.reusing = false;
                com.bumptech.glide.d_2.E0(composerImpl2, policy, NodeSetters.setMeasurePolicy);
                com.bumptech.glide.d_2.E0(composerImpl2, density2, NodeSetters.setDensity);
                com.bumptech.glide.d_2.E0(composerImpl2, layoutDirection2, NodeSetters.setLayoutDirection);
                com.bumptech.glide.d_2.E0(composerImpl2, viewConfiguration2, NodeSetters.setViewConfiguration);
                composerImpl2.enableReusing();
                pem2.invoke(new SkippableUpdater(composerImpl2), composerImpl2, value);
                composerImpl2.startReplaceableGroup(2058660585);

                Painter painter = Painters.fromResource(R.drawable.ic_book_switch, composerImpl2);

                float padding = 10;

                Modifier padding2 = Sizes.fitContent(UiHelpers.paddingWithDefaults(modifier, padding, 0, padding, 0, 10));

                // Same tint rule as the back icon, read fresh on each run.
                long tintColor = ((ReaderColors) ((State) state).getValue()).iconColor;

                ColorFilter colorFilter = Build.VERSION.SDK_INT >= 29 ? factory.create(tintColor, 5)
                        : new PorterDuffColorFilter(androidx.compose.ui.graphics.a_2.m(tintColor), androidx.compose.ui.graphics.a_2.o(5));

                UiHelpers.painterImage(
                        painter, "", padding2, null, null, 0.0f, new ColorFilterWrapper(colorFilter), composerImpl2, 440, 56);
                StringMatcher.endLayout(composerImpl2, false, true, false, false);

                return;
            }
        }
    }

    /**
     * Indices 0 and 1 expect a CardScope and a Number as the third argument. Every other index
     * expects an IoDispatcher and ignores the third argument. A mismatched argument fails with
     * ClassCastException. The result is always Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object scope, Object composer, Object number) {

        Unit unit = Unit.INSTANCE;

        switch (index) {
            case 0:

                drawCardButton((CardScope) scope, (Composer) composer, ((Number) number).intValue());

                return unit;
            case 1:

                drawCardButton((CardScope) scope, (Composer) composer, ((Number) number).intValue());

                return unit;
            case 2:

                animateContent((IoDispatcher) scope, (Composer) composer);

                return unit;
            case 3:

                animateContent((IoDispatcher) scope, (Composer) composer);

                return unit;
            default:

                animateContent((IoDispatcher) scope, (Composer) composer);

                return unit;
        }
    }
}
