/*
 * Supplies the content of the reading menu, one piece per index, all sharing a ReadMenu2 and the
 * ReadTheme state. Indices 0 and 1 draw clickable tinted icons in a column scope, and a tap hands
 * off to BookSearcher with 0 or 1. Index 2 shows the font panel, 3 the book detail screen with its
 * chapter list, and any other index the theme selector, each in an animated-visibility scope.
 * invoke routes by index and casts the scope to match, so callers must pass a ColumnScope for 0
 * and 1 and an AnimatedVisibilityScope otherwise.
 */
package app.read.menu;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;
import android.util.Log;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.CardKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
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
import com.qualeren.telvino.five.ui.book.menu.ReadMenu2;
import com.qualeren.telvino.five.widgets.ReadPage.ReadAnimView;

import app.util.CommonUtils;

import app.comment2.BookDetailScreen;

import app.reader2.PageRenderer;

import app.text.PathBuilder;

import app.theme.ReadTheme;

import java.io.File;
import java.util.ArrayList;

public final class ReadMenuCardContent extends Lambda implements Function3 {

    /**
     * 0 and 1 select icons in drawCardButton; 2, 3 and every other value select panels in
     * animateContent.
     */
    public final int index;
    /**
     * Supplies the context, the animation view, the book path, chapter data and metadata. It is
     * also handed to the click and settings actions.
     */
    public final ReadMenu2 menu;
    /**
     * Must hold a ReadTheme for the icon branches, which cast its value. The panel branches pass
     * it on as it is.
     */
    public final MutableState colorState;

    /**
     * The order is menu, state, index. super(3) matches the arity of Function3.
     */
    public ReadMenuCardContent(ReadMenu2 readMenu, MutableState state, int index) {
        super(3);
        this.index = index;
        this.menu = readMenu;
        this.colorState = state;
    }

    /**
     * The scope is only null-checked and never used otherwise. There are no change flags either,
     * so unlike drawCardButton this method never skips its body.
     */
    public final void animateContent(AnimatedVisibilityScope ioDispatcher, Composer currentComposer) {

        int currentIndex = index;

        ReadMenu2 readMenu = menu;

        switch (currentIndex) {
            case 2: {
                Intrinsics.checkNotNullParameter(ioDispatcher, "$this$AnimatedVisibility");

                Context context = readMenu.getContext();
                ReadAnimView animView = readMenu.animView;
                // Throws a NullPointerException when the menu has no animView yet, so the font
                // panel can only be shown once that view exists.
                Intrinsics.checkNotNull(animView);
                ReadMenuPanels.FontLayout(
                        context,
                        colorState,
                        (animView.getFactory().titleTextSize / readMenu.getContext().getResources().getDisplayMetrics().scaledDensity),
                        currentComposer, 56, 0);
                return;
            }

            case 3: {
                Intrinsics.checkNotNullParameter(ioDispatcher, "$this$AnimatedVisibility");

                // Lists the entry names in the chapters folder under basePath. File.list returns
                // null when that path is not a directory or can't be read, and chapterFiles is
                // then null too.
                String[] list = new File(PathBuilder.build(new StringBuilder(), readMenu.basePath, "/chapters/")).list();
                Integer chapterIndex = null;
                // The names are copied in the order File.list returns them, which the JDK does not
                // promise to be sorted.
                ArrayList chapterFiles = list != null ? kotlin.collections.CollectionsKt.arrayListOf(list) : null;
                StringBuilder builder = new StringBuilder("list = ");
                // The value appended after "list = " is the renderer's chapter index, or null when
                // either animView or its factory is missing.
                ReadAnimView animView = readMenu.animView;
                if (animView != null) {
                    PageRenderer factory = animView.getFactory();
                    if (factory != null) {
                        chapterIndex = factory.getChapterIndex();
                    }
                }
                String e = builder.append(chapterIndex).toString();
                Log.e("FRead", e);
                // The index is looked up again for the detail screen, this time falling back to 0
                // instead of null when there is no view or renderer.
                ReadAnimView currentView = readMenu.animView;
                PageRenderer renderer;
                int currentChapter;
                if (currentView != null && (renderer = currentView.getFactory()) != null) {
                    currentChapter = renderer.getChapterIndex();
                } else {
                    currentChapter = 0;
                }
                // The book name and author come from ReadMenu2's getters, while chapterFiles may
                // be null as described above.
                BookDetailScreen.showBookDetail(
                        readMenu.showing,
                        readMenu.fileName,
                        readMenu.chapters,
                        colorState,
                        currentChapter,
                        readMenu.getBookName(),
                        readMenu.getBookAuthor(),
                        "",
                        readMenu.cover,
                        chapterFiles,
                        currentComposer, 1174408704, 0);
                return;
            }

            // Any index above 3 or below 0 lands here and shows the settings panel, whose items
            // report their codes to a ReadMenuSettingsAction built from readMenu and 1.
            default: {
                Intrinsics.checkNotNullParameter(ioDispatcher, "$this$AnimatedVisibility");

                Context context = readMenu.getContext();
                // A null context fails here at once, with "context" named in the exception
                // message.
                Intrinsics.checkNotNullExpressionValue(context, "context");
                ReadMenuPanels.ThemeSelectorPanel(context, colorState, new ReadMenuSettingsAction(readMenu, 1), currentComposer, 56);
                return;
            }
        }
    }

    /**
     * Draws the back icon for index 0 and the switch icon otherwise, each in a clickable TopStart
     * box tinted from colorState. The two branches share every layout step and differ only in the
     * drawable and in the number given to BookSearcher.
     */
    public final void drawCardButton(androidx.compose.foundation.layout.ColumnScope scope, Composer currentComposer, int changed) {

        Alignment alignment = Alignment.Companion.getTopStart();

        Integer value = 0;

        Object composer = Composer.Companion.getEmpty();

        Modifier.Companion modifier = Modifier.Companion;

        int index = this.index;

        MutableState state = colorState;

        ReadMenu2 readMenu = menu;

        switch (index) {
            case 0: {

                Intrinsics.checkNotNullParameter(scope, "$this$Card");
                // The mask 81 keeps bits 0, 4 and 6. The body is skipped only when they equal 16
                // and the composer is skipping: changed 16 returns early, but changed 80 gives 80
                // & 81 = 80 and draws.
                if ((changed & 81) == 16) {
                    ComposerImpl composerImpl = (ComposerImpl) currentComposer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }

                ComposerImpl composerImpl = (ComposerImpl) currentComposer;

                composerImpl.startReplaceableGroup(-492369756);

                // Empty on first composition, so a MutableInteractionSource is created and stored
                // once, then returned on every later recomposition.
                Object value2 = composerImpl.rememberedValue();
                if (value2 == composer) {
                    value2 = InteractionSourceKt.MutableInteractionSource();
                    composerImpl.updateRememberedValue(value2);
                }
                composerImpl.endReplaceableGroup();

                // A tap runs a BookSearcher built with readMenu and 0. A new one is created on
                // each composition, while the interaction source is reused.
                Modifier clickModifier = com.bumptech.glide.d_2.clickable(
                        modifier, (MutableInteractionSource) value2, com.bumptech.glide.d_2.rememberRipple(0L, composerImpl, 384, 3),
                        false, null, new BookSearcher(readMenu, 0), 28);
                MeasurePolicy ExpectInlinePolicy = com.google.common.base.a_2.r(composerImpl, 733328855, alignment, false, composerImpl, -1323940314);
                Density density = (Density) composerImpl.consume(CompositionLocalsKt.getLocalDensity());
                LayoutDirection layoutDirection = (LayoutDirection) composerImpl.consume(CompositionLocalsKt.getLocalLayoutDirection());
                ViewConfiguration viewConfiguration = (ViewConfiguration) composerImpl.consume(CompositionLocalsKt.getLocalViewConfiguration());
                Function0 DefaultInlineTriggerAtStart = ComposeUiNode.Companion.getConstructor();
                Function3 pem = LayoutKt.materializerOf(clickModifier);

                // Composition stops when the composer's applier is not an Applier.
                if (!(composerImpl.getApplier() instanceof Applier)) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                composerImpl.startReusableNode();
                // The node is created on first insertion and reused on recomposition.
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(DefaultInlineTriggerAtStart);
                } else {
                    composerImpl.useNode();
                }
                // Reusing is off while the four node properties go to E0 with their setters, and
                // back on right after.
                composerImpl.disableReusing();
                com.bumptech.glide.d_2.E0(composerImpl, ExpectInlinePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                com.bumptech.glide.d_2.E0(composerImpl, density, ComposeUiNode.Companion.getSetDensity());
                com.bumptech.glide.d_2.E0(composerImpl, layoutDirection, ComposeUiNode.Companion.getSetLayoutDirection());
                com.bumptech.glide.d_2.E0(composerImpl, viewConfiguration, ComposeUiNode.Companion.getSetViewConfiguration());
                composerImpl.enableReusing();
                pem.invoke(com.bumptech.glide.d_2.skippableUpdater(composerImpl), composerImpl, value);
                composerImpl.startReplaceableGroup(2058660585);

                // The back icon is padded with 10 on both sides and centered by wrapContentSize,
                // the same way as the refresh icon in BookActionIconsContent.
                Painter icon = PainterResources_androidKt.painterResource(R.drawable.ic_read_back, composerImpl, 0);
                float value3 = 10;

                Modifier value4 = SizeKt.wrapContentSize(g9.b_2.G(modifier, value3, 0, value3, 0, 10), Alignment.Companion.getCenter(), false);

                long color = ((ReadTheme) ((State) state).getValue()).getMainTextColor();

                // From API 29 a BlendModeColorFilter with SRC_IN tints the icon, keeping its
                // alpha. Older devices use a PorterDuffColorFilter instead.
                ColorFilter factoryFilter = Build.VERSION.SDK_INT >= 29 ? new android.graphics.BlendModeColorFilter(androidx.compose.ui.graphics.a_2.m(color), android.graphics.BlendMode.SRC_IN)
                        : new PorterDuffColorFilter(androidx.compose.ui.graphics.a_2.m(color), androidx.compose.ui.graphics.a_2.o(5));

                ImageKt.Image(
                        icon, "", value4, null, null, 0.0f, new androidx.compose.ui.graphics.ColorFilter(factoryFilter), composerImpl, 440, 56);
                o.i_2.j(composerImpl, false, true, false, false);

                return;
            }
            // Through invoke only index 1 reaches this branch, since 2 and above go to
            // animateContent. Calling drawCardButton directly with any other index also draws the
            // switch icon.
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
                    value5 = InteractionSourceKt.MutableInteractionSource();
                    composerImpl2.updateRememberedValue(value5);
                }
                composerImpl2.endReplaceableGroup();

                // BookSearcher gets 1 here, against 0 in the back-icon branch; everything else in
                // the setup matches that branch.
                Modifier elementModifier = com.bumptech.glide.d_2.clickable(
                        modifier, (MutableInteractionSource) value5, com.bumptech.glide.d_2.rememberRipple(0L, composerImpl2, 384, 3),
                        false, null, new BookSearcher(readMenu, 1), 28);
                MeasurePolicy policy = com.google.common.base.a_2.r(composerImpl2, 733328855, alignment, false, composerImpl2, -1323940314);
                Density density2 = (Density) composerImpl2.consume(CompositionLocalsKt.getLocalDensity());
                LayoutDirection layoutDirection2 = (LayoutDirection) composerImpl2.consume(CompositionLocalsKt.getLocalLayoutDirection());
                ViewConfiguration viewConfiguration2 = (ViewConfiguration) composerImpl2.consume(CompositionLocalsKt.getLocalViewConfiguration());
                Function0 factoryInlineTrigger = ComposeUiNode.Companion.getConstructor();
                Function3 pem2 = LayoutKt.materializerOf(elementModifier);

                if (!(composerImpl2.getApplier() instanceof Applier)) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                composerImpl2.startReusableNode();
                if (composerImpl2.getInserting()) {
                    composerImpl2.createNode(factoryInlineTrigger);
                } else {
                    composerImpl2.useNode();
                }
                composerImpl2.disableReusing();
                com.bumptech.glide.d_2.E0(composerImpl2, policy, ComposeUiNode.Companion.getSetMeasurePolicy());
                com.bumptech.glide.d_2.E0(composerImpl2, density2, ComposeUiNode.Companion.getSetDensity());
                com.bumptech.glide.d_2.E0(composerImpl2, layoutDirection2, ComposeUiNode.Companion.getSetLayoutDirection());
                com.bumptech.glide.d_2.E0(composerImpl2, viewConfiguration2, ComposeUiNode.Companion.getSetViewConfiguration());
                composerImpl2.enableReusing();
                pem2.invoke(com.bumptech.glide.d_2.skippableUpdater(composerImpl2), composerImpl2, value);
                composerImpl2.startReplaceableGroup(2058660585);

                Painter painter = PainterResources_androidKt.painterResource(R.drawable.ic_book_switch, composerImpl2, 0);

                float padding = 10;

                Modifier padding2 = SizeKt.wrapContentSize(g9.b_2.G(modifier, padding, 0, padding, 0, 10), Alignment.Companion.getCenter(), false);

                long tintColor = ((ReadTheme) ((State) state).getValue()).getMainTextColor();

                ColorFilter colorFilter = Build.VERSION.SDK_INT >= 29 ? new android.graphics.BlendModeColorFilter(androidx.compose.ui.graphics.a_2.m(tintColor), android.graphics.BlendMode.SRC_IN)
                        : new PorterDuffColorFilter(androidx.compose.ui.graphics.a_2.m(tintColor), androidx.compose.ui.graphics.a_2.o(5));

                ImageKt.Image(
                        painter, "", padding2, null, null, 0.0f, new androidx.compose.ui.graphics.ColorFilter(colorFilter), composerImpl2, 440, 56);
                o.i_2.j(composerImpl2, false, true, false, false);

                return;
            }
        }
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object number) {

        Unit unit = Unit.INSTANCE;

        // The scope cast follows the branch: ColumnScope for 0 and 1, AnimatedVisibilityScope for
        // the rest, and a mismatched scope fails with a ClassCastException. The third argument is
        // unboxed only for 0 and 1 and ignored otherwise.
        switch (index) {
            case 0:

                drawCardButton((androidx.compose.foundation.layout.ColumnScope) scope, (Composer) composer, ((Number) number).intValue());

                return unit;
            case 1:

                drawCardButton((androidx.compose.foundation.layout.ColumnScope) scope, (Composer) composer, ((Number) number).intValue());

                return unit;
            case 2:

                animateContent((AnimatedVisibilityScope) scope, (Composer) composer);

                return unit;
            case 3:

                animateContent((AnimatedVisibilityScope) scope, (Composer) composer);

                return unit;
            default:

                animateContent((AnimatedVisibilityScope) scope, (Composer) composer);

                return unit;
        }
    }
}
