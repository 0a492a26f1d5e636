/*
 * Builds the reading screen's menu as Compose content run inside an AnimatedVisibility scope. An
 * outer column holds a weighted box and, below it, a themed bottom bar and a spacer sized from the
 * navigation bar height. The box stacks an inner column (optional progress tip card, a thin
 * AndroidView strip, a chapter row with previous/next labels around a slider, and a player card or
 * play button) with three bottom-aligned panels that slide and fade in. Every value shown comes
 * from the MutableState fields the caller passes in, so writing one of them recomposes this
 * content. Each node is opened with start calls and closed with matching end calls in reverse
 * order, and that pairing must be kept whenever the nesting changes.
 */
package app.read.menu;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.TweenSpec;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.OnGloballyPositionedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.platform.n0_2;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;

import app.adapter.MenuActionHandler;
import app.comment.CommentActionLambda;
import app.display.AppUtils;
import app.theme.ReadTheme;

import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.bookrule.TChapter;
import com.qualeren.telvino.five.services.SelteNiaService;
import com.qualeren.telvino.five.ui.book.menu.ReadMenu2;
import com.qualeren.telvino.five.widgets.ReadPage.ReadAnimView;

import app.book.ServiceActions;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.RangesKt;

import java.io.File;
import java.util.Arrays;

/**
 * A Kotlin Lambda of arity 3 that also implements Function3, so Compose can call it as content
 * taking a visibility scope, a composer and change flags. It keeps no state of its own beyond the
 * caller's state objects, which it only reads or hands on to child handlers during composition.
 */
public final class ReadMenuContent2 extends Lambda implements Function3 {
    /**
     * Passed to the position callback remembered for the bottom bar column, so it is updated from
     * that column's layout result each time layout runs.
     */
    public final MutableState bottomBarSize;
    /**
     * Holds a ReadTheme. Its background, text, line, accent and thumb colors are read on every
     * composition, so replacing the theme value recolors the whole menu.
     */
    public final MutableState theme;
    /**
     * Source of the chapter list, book key, context strings, the animation view and the navigation
     * height, and shared with every action handler built here.
     */
    public final ReadMenu2 readMenu;
    /**
     * Used as a remember key for the panel offset lambdas and to convert the stored navigation
     * height for the bottom spacer.
     */
    public final Density density;
    /**
     * When true the progress tip card is composed. It is also handed to the slider's
     * MenuActionHandler together with chapterIndex.
     */
    public final MutableState showProgressTip;
    /**
     * Index into the chapter list that the tip card uses for its percentage and title, and that
     * the previous/next coroutines, the slider handler and the play actions also receive.
     */
    public final MutableState chapterIndex;
    /**
     * The slider's value state, shared with the previous/next label coroutines and the slider
     * itself.
     */
    public final MutableState sliderProgress;
    /**
     * Visibility of the interface panel. It drives that panel's AnimatedVisibility and is a
     * remember key for all three bottom button coroutines.
     */
    public final MutableState interfacePanelVisible;
    /**
     * Visibility of the catalog panel, read through ReadMenu2.isShown and also a remember key for
     * the three button coroutines.
     */
    public final MutableState catalogPanelVisible;
    /**
     * Visibility of the settings panel. It drives that panel's AnimatedVisibility and is a
     * remember key for the button coroutines.
     */
    public final MutableState settingsPanelVisible;
    /**
     * Not read for display here; it is passed only to the three button coroutines and included in
     * their remember keys.
     */
    public final MutableState menuVisible;

    /**
     * Takes sliderProgress as a ParcelableSnapshotMutableState but stores it as a plain
     * MutableState. All arguments are kept as given and never reassigned.
     */
    public ReadMenuContent2(MutableState bottomBarSize, MutableState theme, ReadMenu2 readMenu, Density density,
            MutableState showProgressTip, MutableState chapterIndex, ParcelableSnapshotMutableState sliderProgress,
            MutableState interfacePanelVisible, MutableState catalogPanelVisible, MutableState settingsPanelVisible,
            MutableState menuVisible) {
        // Arity 3 must match the Function3 bridge below, which the Lambda base class reports.
        super(3);
        this.bottomBarSize = bottomBarSize;
        this.theme = theme;
        this.readMenu = readMenu;
        this.density = density;
        this.showProgressTip = showProgressTip;
        this.chapterIndex = chapterIndex;
        this.sliderProgress = sliderProgress;
        this.interfacePanelVisible = interfacePanelVisible;
        this.catalogPanelVisible = catalogPanelVisible;
        this.settingsPanelVisible = settingsPanelVisible;
        this.menuVisible = menuVisible;
    }

    /**
     * Emits the whole menu tree in one pass. Every state read here subscribes this composition to
     * that state, so a change to theme, tip visibility, chapterIndex, a panel flag or the player
     * state recomposes it. The scope argument is part of the signature required by
     * AnimatedVisibility content.
     */
    public final void invoke(AnimatedVisibilityScope scope, Composer composer) {
        Modifier.Companion modifier = Modifier.Companion;
        // The outermost column spans the full width. Its children take height from the weighted
        // box below, which fills what the bottom bar and spacer leave.
        Modifier fillWidth = SizeKt.fillMaxWidth(modifier, 1.0F);
        MutableState theme = this.theme;
        MutableState sliderProgress = this.sliderProgress;
        MutableState interfacePanelVisible = this.interfacePanelVisible;
        MutableState catalogPanelVisible = this.catalogPanelVisible;
        MutableState settingsPanelVisible = this.settingsPanelVisible;
        MutableState menuVisible = this.menuVisible;
        // The composer is cast to ComposerImpl so the group and node calls below can be made
        // directly. Any other Composer implementation would throw ClassCastException here.
        ComposerImpl impl = (ComposerImpl) composer;
        // Opens the outer column group. The column measure policy stacks children from the top and
        // aligns them to the start edge, and the same pair is reused for several inner columns.
        impl.startReplaceableGroup(-483455358);
        Arrangement.Vertical topArrangement = Arrangement.INSTANCE.getTop();
        Alignment.Horizontal columnAlignment = Alignment.Companion.getStart();
        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(topArrangement, columnAlignment, impl, 0);
        impl.startReplaceableGroup(-1323940314);
        // The local density, layout direction and view configuration are read from composition
        // locals so updateNode can write them into the new or reused layout node.
        Density density = (Density) impl.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection = (LayoutDirection) impl.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration = (ViewConfiguration) impl.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
        Function3 materializer = LayoutKt.materializerOf(fillWidth);
        // A layout node can only be emitted when the composer carries an applier. Otherwise
        // invalidApplier is called and the method throws instead of building a broken tree.
        if (!(impl.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        // On first composition a fresh node is created from the ComposeUiNode constructor. On
        // recomposition the existing node at this slot is reused, which keeps the node identity
        // stable across frames.
        impl.startReusableNode();
        if (impl.getInserting()) {
            impl.createNode(nodeFactory);
        } else {
            impl.useNode();
        }
        // The node is updated with the policy, density, layout direction and view configuration,
        // then handed on together with the materializer of the full-width modifier and a group
        // key.
        o.i_2.h(0, materializer, animation.LayoutComposables.updateNode(impl, impl, impl, columnPolicy, impl,
                density, impl, layoutDirection, impl, viewConfiguration, impl, impl), impl, 2058660585);
        BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
        // Bottom-center alignment is used for the weighted box's policy and later to align the
        // catalog and settings columns inside that box.
        Alignment boxAlignment = Alignment.Companion.getBottomCenter();
        // Weight 1 with fill true makes this box take all column height left after the unweighted
        // bottom bar and spacer, so the panels it holds end just above the bar.
        Modifier parentModifier = ColumnScopeInstance.INSTANCE.weight(modifier, 1.0F, true);
        MeasurePolicy boxPolicy = com.google.common.base.a_2.r(impl, 733328855, boxAlignment, false, impl, -1323940314);
        Density density1 = (Density) impl.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection1 = (LayoutDirection) impl.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration1 = (ViewConfiguration) impl.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Function0 nodeFactory1 = ComposeUiNode.Companion.getConstructor();
        Function3 materializer1 = LayoutKt.materializerOf(parentModifier);
        if (!(impl.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        impl.startReusableNode();
        if (impl.getInserting()) {
            impl.createNode(nodeFactory1);
        } else {
            impl.useNode();
        }
        materializer1.invoke(animation.LayoutComposables.updateNode(impl, impl, impl, boxPolicy, impl, density1, impl,
                layoutDirection1, impl, viewConfiguration1, impl, impl), impl, 0);
        // The inner column inside the box has no size modifier. It holds the tip card, the strip,
        // the chapter row and the player controls, stacked from the top.
        impl.startReplaceableGroup(2058660585);
        impl.startReplaceableGroup(-483455358);
        MeasurePolicy innerColumnPolicy = ColumnKt.columnMeasurePolicy(topArrangement, columnAlignment, impl, 0);
        impl.startReplaceableGroup(-1323940314);
        Density density2 = (Density) impl.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection2 = (LayoutDirection) impl.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration2 = (ViewConfiguration) impl.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Function0 nodeFactory2 = ComposeUiNode.Companion.getConstructor();
        Function3 materializer2 = LayoutKt.materializerOf(modifier);
        if (!(impl.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        impl.startReusableNode();
        if (impl.getInserting()) {
            impl.createNode(nodeFactory2);
        } else {
            impl.useNode();
        }
        materializer2.invoke(animation.LayoutComposables.updateNode(impl, impl, impl, innerColumnPolicy, impl, density2, impl,
                layoutDirection2, impl, viewConfiguration2, impl, impl), impl, 0);
        impl.startReplaceableGroup(2058660585);
        impl.startReplaceableGroup(1084502090);
        MutableState showProgressTip = this.showProgressTip;
        // Reading the state here means toggling showProgressTip adds or removes the whole tip
        // subtree on the next recomposition.
        boolean tipVisible = (Boolean) ((State) showProgressTip).getValue();
        Alignment.Horizontal centeredAlignment = Alignment.Companion.getCenterHorizontally();
        ReadMenu2 readMenu = this.readMenu;
        MutableState chapterIndex = this.chapterIndex;
        // The tip card only exists while the slider reports progress through showProgressTip. When
        // false, no nodes or groups are emitted for it, and only the replaceable group opened just
        // above encloses nothing.
        if (tipVisible) {
            // tipCorner feeds both a layout argument and the rounded corner shape, and tipInset is
            // later reused as the inner box height, so changing either moves more than one
            // dimension.
            float tipCorner = 30;
            float tipInset = 70;
            Modifier tipPadding = g9.b_2.G(modifier, tipInset, 0.0F, tipInset, tipCorner, 2);
            Modifier tipAligned = ColumnScopeInstance.INSTANCE.align(tipPadding, centeredAlignment);
            // tipElevation is also reused as all four values passed when building the inner tip
            // box modifier from the theme background.
            float tipElevation = 15;
            Modifier tipShadow = androidx.compose.ui.draw.a_2.g(tipAligned, tipElevation, com.bumptech.glide.d_2.roundedCornerShape(tipCorner),
                    true, 24);
            impl.startReplaceableGroup(-483455358);
            MeasurePolicy tipColumnPolicy = ColumnKt.columnMeasurePolicy(topArrangement, columnAlignment, impl, 0);
            impl.startReplaceableGroup(-1323940314);
            Density density3 = (Density) impl.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection3 = (LayoutDirection) impl.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration3 = (ViewConfiguration) impl.consume(CompositionLocalsKt.getLocalViewConfiguration());
            Function0 nodeFactory3 = ComposeUiNode.Companion.getConstructor();
            Function3 materializer3 = LayoutKt.materializerOf(tipShadow);
            if (!(impl.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            impl.startReusableNode();
            if (impl.getInserting()) {
                impl.createNode(nodeFactory3);
            } else {
                impl.useNode();
            }
            o.i_2.h(0, materializer3, animation.LayoutComposables.updateNode(impl, impl, impl,
                    tipColumnPolicy, impl, density3, impl, layoutDirection3, impl, viewConfiguration3, impl, impl),
                    impl, 2058660585);
            State tipTheme = (State) theme;
            // The inner box is built from the theme background, then the four tipElevation values,
            // a height of tipInset and a width of 200, and is centered horizontally in the card
            // column.
            Modifier tipBox = com.bumptech.glide.d_2.width(com.bumptech.glide.d_2.height(g9.b_2.F(
                    com.bumptech.glide.d_2.A(modifier, ((ReadTheme) tipTheme.getValue()).getBackground()), tipElevation, tipElevation, tipElevation, tipElevation),
                    tipInset), 200);
            Modifier tipBoxAligned = ColumnScopeInstance.INSTANCE.align(tipBox, centeredAlignment);
            impl.startReplaceableGroup(-483455358);
            MeasurePolicy tipBoxPolicy = ColumnKt.columnMeasurePolicy(topArrangement, columnAlignment, impl, 0);
            impl.startReplaceableGroup(-1323940314);
            Density density4 = (Density) impl.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection4 = (LayoutDirection) impl.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration4 = (ViewConfiguration) impl.consume(CompositionLocalsKt.getLocalViewConfiguration());
            Function0 nodeFactory4 = ComposeUiNode.Companion.getConstructor();
            Function3 materializer4 = LayoutKt.materializerOf(tipBoxAligned);
            if (!(impl.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            impl.startReusableNode();
            if (impl.getInserting()) {
                impl.createNode(nodeFactory4);
            } else {
                impl.useNode();
            }
            materializer4.invoke(animation.LayoutComposables.updateNode(impl, impl, impl, tipBoxPolicy, impl, density4, impl,
                    layoutDirection4, impl, viewConfiguration4, impl, impl), impl, 0);
            impl.startReplaceableGroup(2058660585);
            // Reading progress in percent, based on the current chapter position
            String percent = String.format("%.0f%s",
                    Arrays.copyOf(new Object[]{Float.valueOf((float) (ReadMenu2.getChapterIndex(chapterIndex) + 1)
                    / ReadMenu2.getChapterList(readMenu).size() * 100.0F), "%"}, 2));
            // The percentage is drawn at 18 sp in the theme text color, with textPadding reused on
            // both sides of the full-width line.
            long percentSize = TextUnitKt.getSp(18);
            long percentColor = ((ReadTheme) tipTheme.getValue()).getTextColor();
            float textPadding = 10;
            c0.o0_2.c(percent, g9.b_2.G(SizeKt.fillMaxWidth(g9.b_2.G(modifier,
                    0.0F, textPadding, 0.0F, 8, 5), 1.0F), textPadding, 0.0F, textPadding, 0.0F, 10), percentColor,
                    percentSize, null, null, null, 0L, null, com.bumptech.glide.d_2.textAlign(3), 0L, 0, false, 1, null, null, impl, 3120,
                    3072, 56816);
            // Indexes the chapter list directly with chapterIndex, so the index must be within the
            // list whenever showProgressTip is true. A null chapter name is shown as an empty
            // title instead.
            String chapterName = ((TChapter) ReadMenu2.getChapterList(readMenu).get(ReadMenu2.getChapterIndex(chapterIndex)))
                    .getChapterName();
            String title = chapterName == null ? "" : chapterName;
            // The title uses 14 sp and the same text color as the percentage, so both follow theme
            // changes together.
            long titleSize = TextUnitKt.getSp(14);
            long titleColor = ((ReadTheme) tipTheme.getValue()).getTextColor();
            c0.o0_2.c(title, g9.b_2.G(SizeKt.fillMaxWidth(g9.b_2.G(modifier, 0.0F,
                    0.0F, 0.0F, textPadding, 7), 1.0F), textPadding, 0.0F, textPadding, 0.0F, 10), titleColor, titleSize, null,
                    null, null, 0L, null, com.bumptech.glide.d_2.textAlign(3), 0L, 2, false, 1, null, null, impl, 3120, 3120, 54768);
            // Closes, innermost first, the inner box's content group and node, then its groups,
            // then the card column's content group, node and groups. The order mirrors the opens
            // above and must stay balanced.
            impl.endReplaceableGroup();
            impl.endNode();
            impl.endReplaceableGroup();
            impl.endReplaceableGroup();
            impl.endReplaceableGroup();
            impl.endNode();
            impl.endReplaceableGroup();
            impl.endReplaceableGroup();
        }
        // Closes the group opened before the tip check, which is emitted whether or not the card
        // is shown.
        impl.endReplaceableGroup();
        // A full-width strip of height 6 drawn by an Android View from
        // BookshelfTopShaderFactory.instance, placed directly above the chapter row.
        AndroidView_androidKt.AndroidView(BookshelfTopShaderFactory.instance, SizeKt.fillMaxWidth(com.bumptech.glide.d_2.height(modifier, 6), 1.0F),
                null, impl, 54, 4);
        Modifier barWidth = SizeKt.fillMaxWidth(modifier, 1.0F);
        State themeValue = (State) theme;
        // The chapter row spans the full width with the theme background, and its children are
        // centered vertically so the labels line up with the slider.
        Modifier barBackground = com.bumptech.glide.d_2.A(barWidth, ((ReadTheme) themeValue.getValue()).getBackground());
        Alignment.Vertical rowAlignment = Alignment.Companion.getCenterVertically();
        impl.startReplaceableGroup(693286680);
        Arrangement.Horizontal startArrangement = Arrangement.INSTANCE.getStart();
        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(startArrangement, rowAlignment, impl, 0);
        impl.startReplaceableGroup(-1323940314);
        Density density5 = (Density) impl.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection5 = (LayoutDirection) impl.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration5 = (ViewConfiguration) impl.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Function0 nodeFactory5 = ComposeUiNode.Companion.getConstructor();
        Function3 materializer5 = LayoutKt.materializerOf(barBackground);
        if (!(impl.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        impl.startReusableNode();
        if (impl.getInserting()) {
            impl.createNode(nodeFactory5);
        } else {
            impl.useNode();
        }
        o.i_2.h(0, materializer5, animation.LayoutComposables.updateNode(impl, impl, impl, rowPolicy, impl,
                density5, impl, layoutDirection5, impl, viewConfiguration5, impl, impl), impl, 2058660585);
        RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
        // The previous-chapter label text is read from resources through the menu's context, so it
        // follows the device language.
        String prevLabel = readMenu.getContext().getString(R.string.book_chapter_prev);
        // edgePadding, innerPadding and verticalPadding are passed for the previous label in this
        // order. The next label passes them with edge and inner swapped, so the two labels mirror
        // each other around the slider.
        float edgePadding = 20;
        float innerPadding = 10;
        float verticalPadding = 15;
        Modifier prevPadding = g9.b_2.F(modifier, edgePadding, verticalPadding, innerPadding, verticalPadding);
        // Unit is used as the pointerInput key, and a Unit key never changes, so the gesture
        // coroutine is not restarted on recomposition. It keeps the readMenu, sliderProgress and
        // chapterIndex it was created with.
        Unit unit = Unit.INSTANCE;
        // Taps on the previous label are handled by PrevChapterCoroutine, which receives readMenu,
        // sliderProgress and chapterIndex. It is created anew on each composition, but the Unit
        // key keeps the running one.
        c0.o0_2.c(prevLabel, SuspendingPointerInputFilterKt.pointerInput(prevPadding, unit,
                new PrevChapterCoroutine(readMenu, sliderProgress, chapterIndex, null)),
                ((ReadTheme) themeValue.getValue()).getTextColor(), TextUnitKt.getSp(14), null, null, null, 0L, null, null, 0L,
                0, false, 0, null, null, impl, 3072, 0, 65520);
        // The slider box takes weight 1 of the row, so it gets all width left between the two
        // labels, with a fixed height of 27.
        Modifier sliderHeight = com.bumptech.glide.d_2.height(rowScope.weight(modifier, 1.0F, true), 27);
        float sliderPadding = 5;
        Modifier sliderModifier = g9.b_2.G(sliderHeight, sliderPadding, 0.0F, sliderPadding, 0.0F, 10);
        impl.startReplaceableGroup(733328855);
        Alignment boxStart = Alignment.Companion.getTopStart();
        MeasurePolicy sliderBoxPolicy = BoxKt.rememberBoxMeasurePolicy(boxStart, false, impl, 0);
        impl.startReplaceableGroup(-1323940314);
        Density density6 = (Density) impl.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection6 = (LayoutDirection) impl.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration6 = (ViewConfiguration) impl.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Function0 nodeFactory6 = ComposeUiNode.Companion.getConstructor();
        Function3 materializer6 = LayoutKt.materializerOf(sliderModifier);
        if (!(impl.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        impl.startReusableNode();
        if (impl.getInserting()) {
            impl.createNode(nodeFactory6);
        } else {
            impl.useNode();
        }
        materializer6.invoke(animation.LayoutComposables.updateNode(impl, impl, impl, sliderBoxPolicy, impl, density6, impl,
                layoutDirection6, impl, viewConfiguration6, impl, impl), impl, 0);
        impl.startReplaceableGroup(2058660585);
        // The slider range runs over chapter indexes as floats: 20 chapters give 0.0 to 19.0. An
        // empty list would give 0.0 to -1.0, an empty range.
        ClosedFloatingPointRange chapterRange = RangesKt.rangeTo(0.0F, ReadMenu2.getChapterList(readMenu).size() - 1);
        ReadAnimView view = ReadMenu2.getReadAnimView(readMenu);
        // checkNotNull throws NullPointerException if the menu has no ReadAnimView, so this menu
        // may only be composed after that view exists.
        kotlin.jvm.internal.Intrinsics.checkNotNull(view);
        // The slider's starting position comes from the view's factory chapter index rather than
        // the chapterIndex state, so it reflects what the page view currently shows.
        float position = view.getFactory().getChapterIndex();
        long lineColor = ((ReadTheme) themeValue.getValue()).getLineColor();
        long accentColor = ((ReadTheme) themeValue.getValue()).getAccentColor();
        // ChapterSlider gets the range, position, theme colors and sliderProgress. Its
        // MenuActionHandler receives showProgressTip and chapterIndex, the two states that drive
        // the tip card above.
        ReadMenuPanels.ChapterSlider(null, null, chapterRange, position, ((ReadTheme) themeValue.getValue()).getTextColor(),
                lineColor, accentColor, ((ReadTheme) themeValue.getValue()).getThumbColor(), false, false, sliderProgress,
                new MenuActionHandler(readMenu, 2, showProgressTip, chapterIndex), null, impl, 905969664, 0, 4099);
        // Closes the slider box's content group, node and groups before the next label is added to
        // the row.
        impl.endReplaceableGroup();
        impl.endNode();
        impl.endReplaceableGroup();
        impl.endReplaceableGroup();
        String nextLabel = readMenu.getContext().getString(R.string.book_chapter_next);
        // The next label mirrors the previous one, with inner padding toward the slider and edge
        // padding on the outer side.
        Modifier nextPadding = g9.b_2.F(modifier, innerPadding, verticalPadding, edgePadding, verticalPadding);
        // The fallback cover used when no cover file exists for the playing book.
        Bitmap noCover = null;
        // Taps on the next label go to NextChapterCoroutine with the same three inputs as the
        // previous label, keyed on Unit for the same reason.
        c0.o0_2.c(nextLabel, SuspendingPointerInputFilterKt.pointerInput(nextPadding, unit,
                new NextChapterCoroutine(readMenu, sliderProgress, chapterIndex, null)),
                ((ReadTheme) themeValue.getValue()).getTextColor(), TextUnitKt.getSp(14), null, null, null, 0L, null, null, 0L,
                0, false, 0, null, null, impl, 3072, 0, 65520);
        // Closes the chapter row's content group, node and groups.
        impl.endReplaceableGroup();
        impl.endNode();
        impl.endReplaceableGroup();
        impl.endReplaceableGroup();
        ReadMenuPlayAction playAction;
        // Any value other than -1 in the menu's player state selects the player card branch; -1
        // selects a lone play button. Each branch opens its own replaceable group with a distinct
        // key, so switching branches replaces that subtree instead of reusing it.
        if (((Number) ((State) readMenu.getSelteNiaState()).getValue()).intValue() != -1) {
            impl.startReplaceableGroup(-1396509450);
            String booksDir = TelviNo.booksDir;
            SelteNiaService service = SelteNiaService.instance;
            // The cover path is the books directory, then the current play key, then "/cover.jpg".
            // When the file is missing the cover stays null, and BitmapFactory.decodeFile also
            // returns null for a file it cannot decode, so PlayerCard must accept a null bitmap.
            String coverPath = booksDir + ServiceActions.getPlayKey() + "/cover.jpg";
            Bitmap cover = new File(coverPath).exists()
                    ? BitmapFactory.decodeFile(TelviNo.booksDir + ServiceActions.getPlayKey() + "/cover.jpg")
                    : noCover;
            // PlayerCard gets the theme, the same player state and the cover, and its action is a
            // CommentActionLambda built with readMenu and chapterIndex.
            ReadMenuPanels.PlayerCard(theme, readMenu.getSelteNiaState(), cover,
                    new CommentActionLambda(3, readMenu, chapterIndex), impl, 518, 0);
            // Offer switching to the book that is being played when it is not this one
            if (!kotlin.jvm.internal.Intrinsics.areEqual(ServiceActions.getPlayKey(), ReadMenu2.getBookKey(readMenu))) {
                // The same ReadMenuPlayAction type is built with 0 here and with 1 in the other
                // branch, so both branches share PlayButton and differ only in the action's last
                // argument.
                playAction = new ReadMenuPlayAction(readMenu, chapterIndex, 0);
                ReadMenuPanels.PlayButton(theme, playAction, impl, 6, 0);
            }
        } else {
            // When the player state is -1, the play button is always shown.
            impl.startReplaceableGroup(-1396506788);
            playAction = new ReadMenuPlayAction(readMenu, chapterIndex, 1);
            ReadMenuPanels.PlayButton(theme, playAction, impl, 6, 0);
        }
        // Closes the branch group, then the inner column's content group, node and groups. This
        // ends the inner column, so the panels below are siblings of it inside the weighted box.
        impl.endReplaceableGroup();
        impl.endReplaceableGroup();
        impl.endNode();
        impl.endReplaceableGroup();
        impl.endReplaceableGroup();
        // The interface panel height is remembered as an int state starting at 0 with structural
        // equality. It is created only on the first composition and kept across recompositions, so
        // it is shared by the measure callback and both offset lambdas.
        impl.startReplaceableGroup(-492369756);
        Object interfaceHeightSlot = impl.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        if (interfaceHeightSlot == empty) {
            interfaceHeightSlot = SnapshotStateKt.mutableStateOf(0, SnapshotStateKt.structuralEqualityPolicy());
            impl.updateRememberedValue(interfaceHeightSlot);
        }
        impl.endReplaceableGroup();
        MutableState interfacePanelHeight = (MutableState) interfaceHeightSlot;
        // The position callback is rebuilt only when the height state object changes, so the same
        // callback instance is normally reused.
        impl.startReplaceableGroup(1157296644);
        boolean interfaceHeightChanged = impl.changed(interfacePanelHeight);
        Object interfaceMeasure = impl.rememberedValue();
        if (interfaceHeightChanged || interfaceMeasure == empty) {
            interfaceMeasure = new n0_2(interfacePanelHeight, 11);
            impl.updateRememberedValue(interfaceMeasure);
        }
        impl.endReplaceableGroup();
        // After each layout the column reports its coordinates through the callback, which is
        // passed the height state. That keeps the slide distance in step with the panel's real
        // size.
        Modifier interfaceModifier = OnGloballyPositionedModifierKt.onGloballyPositioned(modifier, (Function1) interfaceMeasure);
        Arrangement.Vertical bottomArrangement = Arrangement.INSTANCE.getBottom();
        impl.startReplaceableGroup(-483455358);
        // Bottom arrangement pushes the animated panel to the bottom of its column, just above the
        // bottom bar.
        MeasurePolicy panelColumnPolicy = ColumnKt.columnMeasurePolicy(bottomArrangement, columnAlignment, impl, 0);
        impl.startReplaceableGroup(-1323940314);
        Density density7 = (Density) impl.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection7 = (LayoutDirection) impl.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration7 = (ViewConfiguration) impl.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Function0 nodeFactory7 = ComposeUiNode.Companion.getConstructor();
        Function3 materializer7 = LayoutKt.materializerOf(interfaceModifier);
        if (!(impl.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        impl.startReusableNode();
        if (impl.getInserting()) {
            impl.createNode(nodeFactory7);
        } else {
            impl.useNode();
        }
        o.i_2.h(0, materializer7, animation.LayoutComposables.updateNode(impl, impl, impl,
                panelColumnPolicy, impl, density7, impl, layoutDirection7, impl, viewConfiguration7, impl, impl), impl,
                2058660585);
        boolean interfaceVisible = (Boolean) ((State) interfacePanelVisible).getValue();
        // All panel transitions use a 350 ms tween with no delay and FastOutSlowIn easing, so the
        // slide and the fade on each side stay in step.
        TweenSpec interfaceInSpec = AnimationSpecKt.tween(350, 0, EasingKt.getFastOutSlowInEasing());
        impl.startReplaceableGroup(511388516);
        Density screenDensity = this.density;
        // Uses a bitwise OR so that changed is called for both keys on every pass, which the
        // composer needs to keep its stored keys aligned. The offset lambda is rebuilt when either
        // the density or the height state changes.
        boolean interfaceInChanged = impl.changed(screenDensity) | impl.changed(interfacePanelHeight);
        Object interfaceInOffset = impl.rememberedValue();
        if (interfaceInChanged || interfaceInOffset == empty) {
            // ReadMenuOffset receives the density and the measured height state. Variant 4 is the
            // enter offset and 5 the exit offset for this panel. slideIn calls it with the panel's
            // full size to get the start offset.
            interfaceInOffset = new ReadMenuOffset(screenDensity, interfacePanelHeight, 4);
            impl.updateRememberedValue(interfaceInOffset);
        }
        impl.endReplaceableGroup();
        // The enter transition combines the slide with a fade from alpha 0, and the exit
        // transition mirrors it with a slide out and a fade to alpha 0.
        EnterTransition interfaceEnter = EnterExitTransitionKt.slideIn(interfaceInSpec,
                (Function1) interfaceInOffset).plus(EnterExitTransitionKt.fadeIn(
                AnimationSpecKt.tween(350, 0, EasingKt.getFastOutSlowInEasing()), 0.0F));
        TweenSpec interfaceOutSpec = AnimationSpecKt.tween(350, 0, EasingKt.getFastOutSlowInEasing());
        impl.startReplaceableGroup(511388516);
        boolean interfaceOutChanged = impl.changed(screenDensity) | impl.changed(interfacePanelHeight);
        Object interfaceOutOffset = impl.rememberedValue();
        if (interfaceOutChanged || interfaceOutOffset == empty) {
            interfaceOutOffset = new ReadMenuOffset(screenDensity, interfacePanelHeight, 5);
            impl.updateRememberedValue(interfaceOutOffset);
        }
        impl.endReplaceableGroup();
        // The interface panel content is a ReadMenuCardContent with variant 2, wrapped in a
        // composableLambda with a fixed key so its identity is stable across recompositions.
        AnimatedVisibilityKt.AnimatedVisibility(ColumnScopeInstance.INSTANCE, interfaceVisible, null, interfaceEnter,
                EnterExitTransitionKt.slideOut(interfaceOutSpec, (Function1) interfaceOutOffset)
                        .plus(EnterExitTransitionKt.fadeOut(AnimationSpecKt.tween(350, 0, EasingKt.getFastOutSlowInEasing()), 0.0F)),
                null, (Function3) ComposableLambdaKt.composableLambda(impl, 503530271, true, new ReadMenuCardContent(readMenu, theme, 2)), impl,
                1572870, 18);
        // Closes the interface panel column's content group, node and groups.
        impl.endReplaceableGroup();
        impl.endNode();
        impl.endReplaceableGroup();
        impl.endReplaceableGroup();
        // The catalog box fills the weighted box. The value 130 here, against 90 for the settings
        // box, is the only layout input that differs between the two panel boxes.
        Modifier catalogBoxModifier = SizeKt.fillMaxWidth(SizeKt.fillMaxHeight(
                g9.b_2.G(modifier, 0.0F, 130, 0.0F, 0.0F, 13), 1.0F), 1.0F);
        impl.startReplaceableGroup(733328855);
        // The panel box stacks at top-start without propagating minimum constraints, and the same
        // policy inputs are reused for the settings box.
        MeasurePolicy catalogBoxPolicy = BoxKt.rememberBoxMeasurePolicy(boxStart, false, impl, 0);
        impl.startReplaceableGroup(-1323940314);
        Density density8 = (Density) impl.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection8 = (LayoutDirection) impl.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration8 = (ViewConfiguration) impl.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Function0 nodeFactory8 = ComposeUiNode.Companion.getConstructor();
        Function3 materializer8 = LayoutKt.materializerOf(catalogBoxModifier);
        if (!(impl.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        impl.startReusableNode();
        if (impl.getInserting()) {
            impl.createNode(nodeFactory8);
        } else {
            impl.useNode();
        }
        materializer8.invoke(animation.LayoutComposables.updateNode(impl, impl, impl, catalogBoxPolicy, impl, density8, impl,
                layoutDirection8, impl, viewConfiguration8, impl, impl), impl, 0);
        impl.startReplaceableGroup(2058660585);
        // The catalog height state follows the same remember-once pattern as the interface height,
        // kept separately so each panel slides by its own measured size.
        impl.startReplaceableGroup(-492369756);
        Object catalogHeightSlot = impl.rememberedValue();
        if (catalogHeightSlot == empty) {
            catalogHeightSlot = SnapshotStateKt.mutableStateOf(0, SnapshotStateKt.structuralEqualityPolicy());
            impl.updateRememberedValue(catalogHeightSlot);
        }
        impl.endReplaceableGroup();
        MutableState catalogPanelHeight = (MutableState) catalogHeightSlot;
        Modifier catalogAlign = boxScope.align(modifier, boxAlignment);
        modifier.then(catalogAlign);
        impl.startReplaceableGroup(1157296644);
        boolean catalogHeightChanged = impl.changed(catalogPanelHeight);
        Object catalogMeasure = impl.rememberedValue();
        if (catalogHeightChanged || catalogMeasure == empty) {
            catalogMeasure = new n0_2(catalogPanelHeight, 12);
            impl.updateRememberedValue(catalogMeasure);
        }
        impl.endReplaceableGroup();
        // The catalog column is aligned bottom-center within its box and reports its layout
        // through a callback that is passed the catalog height state.
        Modifier catalogModifier = OnGloballyPositionedModifierKt.onGloballyPositioned(catalogAlign, (Function1) catalogMeasure);
        impl.startReplaceableGroup(-483455358);
        MeasurePolicy catalogColumnPolicy = ColumnKt.columnMeasurePolicy(bottomArrangement, columnAlignment, impl, 0);
        impl.startReplaceableGroup(-1323940314);
        Density density9 = (Density) impl.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection9 = (LayoutDirection) impl.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration9 = (ViewConfiguration) impl.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Function0 nodeFactory9 = ComposeUiNode.Companion.getConstructor();
        Function3 materializer9 = LayoutKt.materializerOf(catalogModifier);
        if (!(impl.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        impl.startReusableNode();
        if (impl.getInserting()) {
            impl.createNode(nodeFactory9);
        } else {
            impl.useNode();
        }
        materializer9.invoke(animation.LayoutComposables.updateNode(impl, impl, impl, catalogColumnPolicy, impl, density9, impl,
                layoutDirection9, impl, viewConfiguration9, impl, impl), impl, 0);
        impl.startReplaceableGroup(2058660585);
        // The catalog flag is read through ReadMenu2.isShown rather than read directly, unlike the
        // other two panel flags.
        boolean catalogVisible = ReadMenu2.isShown(catalogPanelVisible);
        TweenSpec catalogInSpec = AnimationSpecKt.tween(350, 0, EasingKt.getFastOutSlowInEasing());
        impl.startReplaceableGroup(511388516);
        boolean catalogInChanged = impl.changed(screenDensity) | impl.changed(catalogPanelHeight);
        Object catalogInOffset = impl.rememberedValue();
        if (catalogInChanged || catalogInOffset == empty) {
            // Variants 6 and 7 give the catalog panel's enter and exit offsets from the density
            // and the catalog height.
            catalogInOffset = new ReadMenuOffset(screenDensity, catalogPanelHeight, 6);
            impl.updateRememberedValue(catalogInOffset);
        }
        impl.endReplaceableGroup();
        EnterTransition catalogEnter = EnterExitTransitionKt.slideIn(catalogInSpec,
                (Function1) catalogInOffset).plus(EnterExitTransitionKt.fadeIn(
                AnimationSpecKt.tween(350, 0, EasingKt.getFastOutSlowInEasing()), 0.0F));
        TweenSpec catalogOutSpec = AnimationSpecKt.tween(350, 0, EasingKt.getFastOutSlowInEasing());
        impl.startReplaceableGroup(511388516);
        boolean catalogOutChanged = impl.changed(screenDensity) | impl.changed(catalogPanelHeight);
        Object catalogOutOffset = impl.rememberedValue();
        if (catalogOutChanged || catalogOutOffset == empty) {
            catalogOutOffset = new ReadMenuOffset(screenDensity, catalogPanelHeight, 7);
            impl.updateRememberedValue(catalogOutOffset);
        }
        impl.endReplaceableGroup();
        // The catalog content is ReadMenuCardContent variant 3, animated with the same timing as
        // the interface panel.
        AnimatedVisibilityKt.AnimatedVisibility(ColumnScopeInstance.INSTANCE, catalogVisible, null, catalogEnter,
                EnterExitTransitionKt.slideOut(catalogOutSpec, (Function1) catalogOutOffset)
                        .plus(EnterExitTransitionKt.fadeOut(AnimationSpecKt.tween(350, 0, EasingKt.getFastOutSlowInEasing()), 0.0F)),
                null, (Function3) ComposableLambdaKt.composableLambda(impl, -614179728, true, new ReadMenuCardContent(readMenu, theme, 3)), impl,
                1572870, 18);
        // Closes the catalog column, then the catalog box, each through its content group, node
        // and groups.
        impl.endReplaceableGroup();
        impl.endNode();
        impl.endReplaceableGroup();
        impl.endReplaceableGroup();
        impl.endReplaceableGroup();
        impl.endNode();
        impl.endReplaceableGroup();
        impl.endReplaceableGroup();
        // The settings box repeats the catalog layout with 90 in place of 130.
        Modifier settingsBoxModifier = SizeKt.fillMaxWidth(SizeKt.fillMaxHeight(
                g9.b_2.G(modifier, 0.0F, 90, 0.0F, 0.0F, 13), 1.0F), 1.0F);
        impl.startReplaceableGroup(733328855);
        MeasurePolicy settingsBoxPolicy = BoxKt.rememberBoxMeasurePolicy(boxStart, false, impl, 0);
        impl.startReplaceableGroup(-1323940314);
        Density density10 = (Density) impl.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection10 = (LayoutDirection) impl.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration10 = (ViewConfiguration) impl.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Function0 nodeFactory10 = ComposeUiNode.Companion.getConstructor();
        Function3 materializer10 = LayoutKt.materializerOf(settingsBoxModifier);
        if (!(impl.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        impl.startReusableNode();
        if (impl.getInserting()) {
            impl.createNode(nodeFactory10);
        } else {
            impl.useNode();
        }
        materializer10.invoke(animation.LayoutComposables.updateNode(impl, impl, impl, settingsBoxPolicy, impl, density10, impl,
                layoutDirection10, impl, viewConfiguration10, impl, impl), impl, 0);
        impl.startReplaceableGroup(2058660585);
        impl.startReplaceableGroup(-492369756);
        Object settingsHeightSlot = impl.rememberedValue();
        if (settingsHeightSlot == empty) {
            settingsHeightSlot = SnapshotStateKt.mutableStateOf(0, SnapshotStateKt.structuralEqualityPolicy());
            impl.updateRememberedValue(settingsHeightSlot);
        }
        impl.endReplaceableGroup();
        // A separate remembered height state for the settings panel, reported by its own position
        // callback.
        MutableState settingsPanelHeight = (MutableState) settingsHeightSlot;
        Modifier settingsAlign = boxScope.align(modifier, boxAlignment);
        modifier.then(settingsAlign);
        impl.startReplaceableGroup(1157296644);
        boolean settingsHeightChanged = impl.changed(settingsPanelHeight);
        Object settingsMeasure = impl.rememberedValue();
        if (settingsHeightChanged || settingsMeasure == empty) {
            settingsMeasure = new n0_2(settingsPanelHeight, 13);
            impl.updateRememberedValue(settingsMeasure);
        }
        impl.endReplaceableGroup();
        Modifier settingsModifier = OnGloballyPositionedModifierKt.onGloballyPositioned(settingsAlign, (Function1) settingsMeasure);
        impl.startReplaceableGroup(-483455358);
        MeasurePolicy settingsColumnPolicy = ColumnKt.columnMeasurePolicy(bottomArrangement, columnAlignment, impl, 0);
        impl.startReplaceableGroup(-1323940314);
        Density density11 = (Density) impl.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection11 = (LayoutDirection) impl.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration11 = (ViewConfiguration) impl.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Function0 nodeFactory11 = ComposeUiNode.Companion.getConstructor();
        Function3 materializer11 = LayoutKt.materializerOf(settingsModifier);
        if (!(impl.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        impl.startReusableNode();
        if (impl.getInserting()) {
            impl.createNode(nodeFactory11);
        } else {
            impl.useNode();
        }
        o.i_2.h(0, materializer11, animation.LayoutComposables.updateNode(impl, impl, impl,
                settingsColumnPolicy, impl, density11, impl, layoutDirection11, impl, viewConfiguration11, impl, impl),
                impl, 2058660585);
        boolean settingsVisible = (Boolean) ((State) settingsPanelVisible).getValue();
        TweenSpec settingsInSpec = AnimationSpecKt.tween(350, 0, EasingKt.getFastOutSlowInEasing());
        impl.startReplaceableGroup(511388516);
        boolean settingsInChanged = impl.changed(screenDensity) | impl.changed(settingsPanelHeight);
        Object settingsInOffset = impl.rememberedValue();
        if (settingsInChanged || settingsInOffset == empty) {
            // Variants 8 and 9 give the settings panel's enter and exit offsets.
            settingsInOffset = new ReadMenuOffset(screenDensity, settingsPanelHeight, 8);
            impl.updateRememberedValue(settingsInOffset);
        }
        impl.endReplaceableGroup();
        EnterTransition settingsEnter = EnterExitTransitionKt.slideIn(settingsInSpec,
                (Function1) settingsInOffset).plus(EnterExitTransitionKt.fadeIn(
                AnimationSpecKt.tween(350, 0, EasingKt.getFastOutSlowInEasing()), 0.0F));
        TweenSpec settingsOutSpec = AnimationSpecKt.tween(350, 0, EasingKt.getFastOutSlowInEasing());
        impl.startReplaceableGroup(511388516);
        boolean settingsOutChanged = impl.changed(screenDensity) | impl.changed(settingsPanelHeight);
        Object settingsOutOffset = impl.rememberedValue();
        if (settingsOutChanged || settingsOutOffset == empty) {
            settingsOutOffset = new ReadMenuOffset(screenDensity, settingsPanelHeight, 9);
            impl.updateRememberedValue(settingsOutOffset);
        }
        impl.endReplaceableGroup();
        // The settings content is ReadMenuCardContent variant 4.
        AnimatedVisibilityKt.AnimatedVisibility(ColumnScopeInstance.INSTANCE, settingsVisible, null, settingsEnter,
                EnterExitTransitionKt.slideOut(settingsOutSpec, (Function1) settingsOutOffset)
                        .plus(EnterExitTransitionKt.fadeOut(AnimationSpecKt.tween(350, 0, EasingKt.getFastOutSlowInEasing()), 0.0F)),
                null, (Function3) ComposableLambdaKt.composableLambda(impl, 206399577, true, new ReadMenuCardContent(readMenu, theme, 4)), impl,
                1572870, 18);
        // Closes the settings column and box. The four closes after them end the weighted box, so
        // the bottom bar that follows sits below it in the outer column.
        impl.endReplaceableGroup();
        impl.endNode();
        impl.endReplaceableGroup();
        impl.endReplaceableGroup();
        impl.endReplaceableGroup();
        impl.endNode();
        impl.endReplaceableGroup();
        impl.endReplaceableGroup();
        impl.endReplaceableGroup();
        impl.endNode();
        impl.endReplaceableGroup();
        impl.endReplaceableGroup();
        // The bottom bar column spans the full width and reports its layout to bottomBarSize
        // through a remembered callback keyed on that state. Its background comes from the theme.
        Modifier bottomWidth = SizeKt.fillMaxWidth(modifier, 1.0F);
        impl.startReplaceableGroup(1157296644);
        MutableState bottomBarSize = this.bottomBarSize;
        boolean bottomBarChanged = impl.changed(bottomBarSize);
        Object bottomBarMeasure = impl.rememberedValue();
        if (bottomBarChanged || bottomBarMeasure == empty) {
            bottomBarMeasure = new n0_2(bottomBarSize, 14);
            impl.updateRememberedValue(bottomBarMeasure);
        }
        impl.endReplaceableGroup();
        Modifier bottomModifier = com.bumptech.glide.d_2.A(OnGloballyPositionedModifierKt.onGloballyPositioned(bottomWidth,
                (Function1) bottomBarMeasure), ((ReadTheme) themeValue.getValue()).getBackground());
        impl.startReplaceableGroup(-483455358);
        MeasurePolicy bottomColumnPolicy = ColumnKt.columnMeasurePolicy(topArrangement, columnAlignment, impl, 0);
        impl.startReplaceableGroup(-1323940314);
        Density density12 = (Density) impl.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection12 = (LayoutDirection) impl.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration12 = (ViewConfiguration) impl.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Function0 nodeFactory12 = ComposeUiNode.Companion.getConstructor();
        Function3 materializer12 = LayoutKt.materializerOf(bottomModifier);
        if (!(impl.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        impl.startReusableNode();
        if (impl.getInserting()) {
            impl.createNode(nodeFactory12);
        } else {
            impl.useNode();
        }
        materializer12.invoke(animation.LayoutComposables.updateNode(impl, impl, impl, bottomColumnPolicy, impl, density12, impl,
                layoutDirection12, impl, viewConfiguration12, impl, impl), impl, 0);
        impl.startReplaceableGroup(2058660585);
        // A full-width line of height 1 in the theme line color, drawn as a separator above the
        // buttons.
        BoxKt.Box(com.bumptech.glide.d_2.A(com.bumptech.glide.d_2.height(SizeKt.fillMaxWidth(modifier, 1.0F), 1),
                ((ReadTheme) themeValue.getValue()).getLineColor()), impl, 0);
        // The button row aligns its children to the top and arranges them from the start.
        Alignment.Vertical buttonRowAlignment = Alignment.Companion.getTop();
        impl.startReplaceableGroup(693286680);
        MeasurePolicy buttonRowPolicy = RowKt.rowMeasurePolicy(startArrangement, buttonRowAlignment, impl, 0);
        impl.startReplaceableGroup(-1323940314);
        Density density13 = (Density) impl.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection13 = (LayoutDirection) impl.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration13 = (ViewConfiguration) impl.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Function0 nodeFactory13 = ComposeUiNode.Companion.getConstructor();
        Function3 materializer13 = LayoutKt.materializerOf(modifier);
        if (!(impl.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        impl.startReusableNode();
        if (impl.getInserting()) {
            impl.createNode(nodeFactory13);
        } else {
            impl.useNode();
        }
        o.i_2.h(0, materializer13, animation.LayoutComposables.updateNode(impl, impl, impl,
                buttonRowPolicy, impl, density13, impl, layoutDirection13, impl, viewConfiguration13, impl, impl), impl,
                2058660585);
        // Each of the three buttons takes weight 1 of the row, so they split the width into equal
        // thirds.
        Modifier firstButtonWidth = SizeKt.fillMaxWidth(rowScope.weight(modifier, 1.0F, true), 1.0F);
        // The tap coroutine is remembered against all four visibility state objects, so it is
        // recreated only if one of those objects is replaced, not when their values change.
        Object[] firstKeys = new Object[4];
        firstKeys[0] = catalogPanelVisible;
        firstKeys[1] = settingsPanelVisible;
        firstKeys[2] = menuVisible;
        firstKeys[3] = interfacePanelVisible;
        impl.startReplaceableGroup(-568225417);
        boolean firstKeysChanged = false;
        // Uses |= rather than ||, so changed runs for every key; stopping early would leave later
        // key slots unread and misalign the composer's stored keys.
        for (int index = 0; index < 4; index++) {
            firstKeysChanged |= impl.changed(firstKeys[index]);
        }
        Object firstTask = impl.rememberedValue();
        if (firstKeysChanged || firstTask == empty) {
            // FirstTaskCoroutine receives the catalog, settings, menu and interface visibility
            // states, and is passed to pointerInput under the Unit key.
            firstTask = new FirstTaskCoroutine(catalogPanelVisible, settingsPanelVisible, menuVisible,
                    interfacePanelVisible, null);
            impl.updateRememberedValue(firstTask);
        }
        impl.endReplaceableGroup();
        Modifier firstButtonModifier = g9.b_2.G(SuspendingPointerInputFilterKt.pointerInput(firstButtonWidth, unit,
                (Function2) firstTask), 0.0F, edgePadding, 0.0F, edgePadding, 5);
        impl.startReplaceableGroup(-483455358);
        MeasurePolicy firstButtonPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), centeredAlignment, impl, 0);
        impl.startReplaceableGroup(-1323940314);
        Density density14 = (Density) impl.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection14 = (LayoutDirection) impl.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration14 = (ViewConfiguration) impl.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Function0 nodeFactory14 = ComposeUiNode.Companion.getConstructor();
        Function3 materializer14 = LayoutKt.materializerOf(firstButtonModifier);
        if (!(impl.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        impl.startReusableNode();
        if (impl.getInserting()) {
            impl.createNode(nodeFactory14);
        } else {
            impl.useNode();
        }
        o.i_2.h(0, materializer14, animation.LayoutComposables.updateNode(impl, impl, impl,
                firstButtonPolicy, impl, density14, impl, layoutDirection14, impl, viewConfiguration14, impl, impl),
                impl, 2058660585);
        // With swapChapterBtnPos true, the first button shows the font icon described as
        // "interface" and the second shows the catalog icon. When false they swap back. Only the
        // icons move; the first and second tap coroutines stay in the same positions.
        boolean swapChapterBtnPos = TelviNo.readConfig.getSwapChapterBtnPos();
        Painter firstIcon;
        androidx.compose.ui.graphics.ColorFilter firstFilter;
        String firstDescription;
        if (swapChapterBtnPos) {
            // Each icon branch opens its own group with a distinct key, so flipping the flag swaps
            // the icon subtree cleanly.
            impl.startReplaceableGroup(1970098409);
            firstIcon = PainterResources_androidKt.painterResource(R.drawable.ic_read_font, impl, 0);
            long iconColor = ((ReadTheme) themeValue.getValue()).getTextColor();
            ColorFilter filter;
            // BlendModeColorFilter exists only from API level 29, so on those levels the icon is
            // tinted with BlendMode.SRC_IN. Older levels build a PorterDuffColorFilter from the
            // same theme color instead.
            if (Build.VERSION.SDK_INT >= 29) {
                filter = new android.graphics.BlendModeColorFilter(androidx.compose.ui.graphics.a_2.m(iconColor), android.graphics.BlendMode.SRC_IN);
            } else {
                int argb = androidx.compose.ui.graphics.a_2.m(iconColor);
                PorterDuff.Mode mode = androidx.compose.ui.graphics.a_2.o(5);
                filter = new PorterDuffColorFilter(argb, mode);
            }
            // The platform filter is wrapped in a Compose ColorFilter so Image can apply the theme
            // text color to the icon.
            firstFilter = new androidx.compose.ui.graphics.ColorFilter(filter);
            firstDescription = "interface";
        } else {
            impl.startReplaceableGroup(1970098643);
            firstIcon = PainterResources_androidKt.painterResource(R.drawable.ic_read_catalog, impl, 0);
            long iconColor = ((ReadTheme) themeValue.getValue()).getTextColor();
            ColorFilter filter;
            if (Build.VERSION.SDK_INT >= 29) {
                filter = new android.graphics.BlendModeColorFilter(androidx.compose.ui.graphics.a_2.m(iconColor), android.graphics.BlendMode.SRC_IN);
            } else {
                int argb = androidx.compose.ui.graphics.a_2.m(iconColor);
                PorterDuff.Mode mode = androidx.compose.ui.graphics.a_2.o(5);
                filter = new PorterDuffColorFilter(argb, mode);
            }
            firstFilter = new androidx.compose.ui.graphics.ColorFilter(filter);
            firstDescription = "catalog";
        }
        // The description string doubles as the content description for accessibility.
        ImageKt.Image(firstIcon, firstDescription, null, null, null, 0.0F, firstFilter, impl, 56, 60);
        // Closes the icon branch group, then the first button column's content group, node and
        // groups.
        impl.endReplaceableGroup();
        impl.endReplaceableGroup();
        impl.endNode();
        impl.endReplaceableGroup();
        impl.endReplaceableGroup();
        Modifier secondButtonWidth = SizeKt.fillMaxWidth(rowScope.weight(modifier, 1.0F, true), 1.0F);
        // Same four keys in the same order as the first button, so the second coroutine is rebuilt
        // under the same conditions.
        Object[] secondKeys = {catalogPanelVisible, settingsPanelVisible, menuVisible, interfacePanelVisible};
        impl.startReplaceableGroup(-568225417);
        boolean secondKeysChanged = false;
        for (int index = 0; index < 4; index++) {
            secondKeysChanged |= impl.changed(secondKeys[index]);
        }
        Object secondTask = impl.rememberedValue();
        if (secondKeysChanged || secondTask == empty) {
            // SecondTaskCoroutine takes the four states in the same order as FirstTaskCoroutine.
            SecondTaskCoroutine secondCoroutine = new SecondTaskCoroutine(catalogPanelVisible, settingsPanelVisible,
                    menuVisible, interfacePanelVisible, null);
            impl.updateRememberedValue(secondCoroutine);
            secondTask = secondCoroutine;
        }
        impl.endReplaceableGroup();
        Modifier secondButtonModifier = g9.b_2.G(SuspendingPointerInputFilterKt.pointerInput(secondButtonWidth, unit,
                (Function2) secondTask), 0.0F, innerPadding, 0.0F, edgePadding, 5);
        impl.startReplaceableGroup(-483455358);
        MeasurePolicy secondButtonPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), centeredAlignment, impl, 0);
        impl.startReplaceableGroup(-1323940314);
        Density density15 = (Density) impl.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection15 = (LayoutDirection) impl.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration15 = (ViewConfiguration) impl.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Function0 nodeFactory15 = ComposeUiNode.Companion.getConstructor();
        Function3 materializer15 = LayoutKt.materializerOf(secondButtonModifier);
        if (!(impl.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        impl.startReusableNode();
        if (impl.getInserting()) {
            impl.createNode(nodeFactory15);
        } else {
            impl.useNode();
        }
        o.i_2.h(0, materializer15, animation.LayoutComposables.updateNode(impl, impl, impl,
                secondButtonPolicy, impl, density15, impl, layoutDirection15, impl, viewConfiguration15, impl, impl),
                impl, 2058660585);
        Painter secondIcon;
        androidx.compose.ui.graphics.ColorFilter secondFilter;
        String secondDescription;
        // The flag is read again here, and this branch is the exact inverse of the first button's,
        // so the two buttons always show different icons for a given flag value.
        if (TelviNo.readConfig.getSwapChapterBtnPos()) {
            impl.startReplaceableGroup(1970100635);
            secondIcon = PainterResources_androidKt.painterResource(R.drawable.ic_read_catalog, impl, 0);
            long iconColor = ((ReadTheme) themeValue.getValue()).getTextColor();
            ColorFilter filter;
            if (Build.VERSION.SDK_INT >= 29) {
                filter = new android.graphics.BlendModeColorFilter(androidx.compose.ui.graphics.a_2.m(iconColor), android.graphics.BlendMode.SRC_IN);
            } else {
                int argb = androidx.compose.ui.graphics.a_2.m(iconColor);
                PorterDuff.Mode mode = androidx.compose.ui.graphics.a_2.o(5);
                filter = new PorterDuffColorFilter(argb, mode);
            }
            secondFilter = new androidx.compose.ui.graphics.ColorFilter(filter);
            secondDescription = "catalog";
        } else {
            impl.startReplaceableGroup(1970100870);
            secondIcon = PainterResources_androidKt.painterResource(R.drawable.ic_read_font, impl, 0);
            long iconColor = ((ReadTheme) themeValue.getValue()).getTextColor();
            ColorFilter filter;
            if (Build.VERSION.SDK_INT >= 29) {
                filter = new android.graphics.BlendModeColorFilter(androidx.compose.ui.graphics.a_2.m(iconColor), android.graphics.BlendMode.SRC_IN);
            } else {
                int argb = androidx.compose.ui.graphics.a_2.m(iconColor);
                PorterDuff.Mode mode = androidx.compose.ui.graphics.a_2.o(5);
                filter = new PorterDuffColorFilter(argb, mode);
            }
            secondFilter = new androidx.compose.ui.graphics.ColorFilter(filter);
            secondDescription = "interface";
        }
        ImageKt.Image(secondIcon, secondDescription, null, null, null, 0.0F, secondFilter, impl, 56, 60);
        impl.endReplaceableGroup();
        impl.endReplaceableGroup();
        impl.endNode();
        impl.endReplaceableGroup();
        impl.endReplaceableGroup();
        Modifier settingsButtonWidth = SizeKt.fillMaxWidth(rowScope.weight(modifier, 1.0F, true), 1.0F);
        // Lists the same four states in a different order, which still rebuilds the coroutine when
        // any of them is replaced. The order matches ThirdTaskCoroutine's parameters.
        Object[] settingsKeys = new Object[4];
        settingsKeys[0] = catalogPanelVisible;
        settingsKeys[1] = interfacePanelVisible;
        settingsKeys[2] = menuVisible;
        settingsKeys[3] = settingsPanelVisible;
        impl.startReplaceableGroup(-568225417);
        boolean settingsKeysChanged = false;
        for (int index = 0; index < 4; index++) {
            settingsKeysChanged |= impl.changed(settingsKeys[index]);
        }
        Object settingsTask = impl.rememberedValue();
        if (settingsKeysChanged || settingsTask == empty) {
            // ThirdTaskCoroutine receives catalog, interface, menu and settings visibility, in
            // that order.
            ThirdTaskCoroutine settingsCoroutine = new ThirdTaskCoroutine(catalogPanelVisible, interfacePanelVisible,
                    menuVisible, settingsPanelVisible, null);
            impl.updateRememberedValue(settingsCoroutine);
            settingsTask = settingsCoroutine;
        }
        impl.endReplaceableGroup();
        Modifier settingsButtonModifier = g9.b_2.G(SuspendingPointerInputFilterKt.pointerInput(settingsButtonWidth,
                unit, (Function2) settingsTask), 0.0F, innerPadding, 0.0F, edgePadding, 5);
        impl.startReplaceableGroup(-483455358);
        MeasurePolicy settingsButtonPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), centeredAlignment, impl, 0);
        impl.startReplaceableGroup(-1323940314);
        Density density16 = (Density) impl.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection16 = (LayoutDirection) impl.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration16 = (ViewConfiguration) impl.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Function0 nodeFactory16 = ComposeUiNode.Companion.getConstructor();
        Function3 materializer16 = LayoutKt.materializerOf(settingsButtonModifier);
        if (!(impl.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        impl.startReusableNode();
        if (impl.getInserting()) {
            impl.createNode(nodeFactory16);
        } else {
            impl.useNode();
        }
        o.i_2.h(0, materializer16, animation.LayoutComposables.updateNode(impl, impl, impl,
                settingsButtonPolicy, impl, density16, impl, layoutDirection16, impl, viewConfiguration16, impl, impl),
                impl, 2058660585);
        // The settings icon does not depend on the swap flag and is always the third button.
        Painter settingsIcon = PainterResources_androidKt.painterResource(R.drawable.ic_read_setting, impl, 0);
        long settingsColor = ((ReadTheme) themeValue.getValue()).getTextColor();
        ColorFilter settingsColorFilter;
        // Same API-level split as the other icons: SRC_IN blending from level 29,
        // PorterDuffColorFilter below it.
        if (Build.VERSION.SDK_INT >= 29) {
            settingsColorFilter = new android.graphics.BlendModeColorFilter(androidx.compose.ui.graphics.a_2.m(settingsColor), android.graphics.BlendMode.SRC_IN);
        } else {
            int argb = androidx.compose.ui.graphics.a_2.m(settingsColor);
            PorterDuff.Mode mode = androidx.compose.ui.graphics.a_2.o(5);
            settingsColorFilter = new PorterDuffColorFilter(argb, mode);
        }
        ImageKt.Image(settingsIcon, "settings", null, null, null, 0.0F, new androidx.compose.ui.graphics.ColorFilter(settingsColorFilter),
                impl, 56, 60);
        // Closes the settings button column, then the button row, then the bottom bar column, each
        // with its content group, node and groups.
        impl.endReplaceableGroup();
        impl.endNode();
        impl.endReplaceableGroup();
        impl.endReplaceableGroup();
        impl.endReplaceableGroup();
        impl.endNode();
        impl.endReplaceableGroup();
        impl.endReplaceableGroup();
        impl.endReplaceableGroup();
        impl.endNode();
        impl.endReplaceableGroup();
        impl.endReplaceableGroup();
        // The navigation bar height is read from AppUtils and stored on the menu on every
        // composition, then read back for the spacer below.
        readMenu.setFuckerNavigationHeight(AppUtils.navigationBarHeight(readMenu.getContext()));
        // The spacer height is the stored height converted with screenDensity, full width with the
        // theme background, so the themed area extends behind the navigation bar.
        SpacerKt.Spacer(com.bumptech.glide.d_2.A(SizeKt.fillMaxWidth(com.bumptech.glide.d_2.height(modifier,
                com.bumptech.glide.d_2.toDp(screenDensity, readMenu.getFuckerNavigationHeight())), 1.0F),
                ((ReadTheme) themeValue.getValue()).getBackground()), impl, 0);
        // Closes the outer column opened at the start. After this every group and node opened in
        // this method has been closed.
        impl.endReplaceableGroup();
        impl.endNode();
        impl.endReplaceableGroup();
        impl.endReplaceableGroup();
    }

    /**
     * Bridge for Function3 callers: it casts the untyped arguments, unboxes and discards the
     * change flags, runs the typed invoke and returns Unit. A null changed argument would throw
     * NullPointerException on unboxing.
     */
    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        AnimatedVisibilityScope visibilityScope = (AnimatedVisibilityScope) scope;
        Composer composerArg = (Composer) composer;
        ((Number) changed).intValue();
        invoke(visibilityScope, composerArg);
        return Unit.INSTANCE;
    }
}
