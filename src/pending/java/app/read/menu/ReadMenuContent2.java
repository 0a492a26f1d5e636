package app.read.menu;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.ui.platform.g1_2;
import androidx.compose.ui.platform.i2_2;
import androidx.compose.ui.platform.n0_2;

import animation.AnimatedVisibilityScope;
import animation.EnterExitTransition;
import animation.EnterExitTransitions;
import animation.LayoutComposables;

import app.adapter.MenuActionHandler;
import app.animation.coroutine.Text;
import app.bridge.AlignModifier;
import app.bridge.AlignmentModifier;
import app.bridge.Arrangements;
import app.bridge.BoxLayout;
import app.bridge.ColumnLayout;
import app.bridge.ColumnMeasurePolicy;
import app.bridge.ColumnScopeModifiers;
import app.bridge.HorizontalArrangement;
import app.bridge.LayoutScope;
import app.bridge.RowScopeImpl;
import app.bridge.SizeModifiers;
import app.bridge.VerticalArrangement;
import app.comment.CommentActionLambda;
import app.compose.remember.Applier;
import app.compose.remember.Composer;
import app.compose.remember.ComposerImpl;
import app.compose.remember.MutableState;
import app.compose.remember.State;
import app.image.AppDataUtils;
import app.lang.Easings;
import app.lang.TweenSpec;
import app.ui.UiHelpers;
import app.util.range.FloatClosedRange;

import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.bookrule.TChapter;
import com.qualeren.telvino.five.services.SelteNiaService;
import com.qualeren.telvino.five.ui.book.menu.ReadMenu2;
import com.qualeren.telvino.five.widgets.ReadPage.ReadAnimView;

import composition.Materializer;

import factory.NodeFactory;

import format.ContentFormatter;

import functions.Function1;
import functions.Function2;
import functions.Function3;

import graphics.ColorFilterFactory;
import graphics.ComposeColorFilter;

import input.PointerInputModifier;

import lambdas.LambdaBase;
import lambdas.ToastUtils;

import marker.EmptyMarker;

import measure.MeasurePolicy;

import node.LayoutNodeFactories;

import painter.Painter;

import app.book.ServiceActions;

import shapes.CornerShapes;

import text.TextAlign;

import theme.ReadTheme;

import transitions.AnimationHelpers;

import types.Unit;

import ui.Alignment;
import ui.HorizontalAlignment;
import ui.Modifier;
import ui.ModifierCompanion;
import ui.VerticalAlignment;

import unit.Density;
import unit.LayoutDirection;

import utils.AppUtils;

import java.io.File;
import java.util.Arrays;

/**
 * Composable content for the bottom of the reading menu, called with an AnimatedVisibilityScope
 * and a Composer. Top to bottom it emits an optional progress tip, a prev/slider/next chapter row,
 * the playback controls, three sliding panels (interface, catalog, settings), a three-button bar,
 * and a spacer the height of the navigation bar. Every start of a group or node is matched by an
 * end in the same order, so adding or removing a child means editing both sides.
 */
public final class ReadMenuContent2 extends LambdaBase implements Function3 {
    /**
     * The state holders are passed in by the caller and shared with it. This class holds them and
     * does not create them.
     */
    public final MutableState bottomBarSize;
    public final MutableState theme;
    public final ReadMenu2 readMenu;
    public final Density density;
    public final MutableState showProgressTip;
    public final MutableState chapterIndex;
    public final MutableState sliderProgress;
    public final MutableState interfacePanelVisible;
    public final MutableState catalogPanelVisible;
    public final MutableState settingsPanelVisible;
    public final MutableState menuVisible;

    public ReadMenuContent2(MutableState bottomBarSize, MutableState theme, ReadMenu2 readMenu, Density density,
            MutableState showProgressTip, MutableState chapterIndex, ParcelableSnapshotMutableState sliderProgress,
            MutableState interfacePanelVisible, MutableState catalogPanelVisible, MutableState settingsPanelVisible,
            MutableState menuVisible) {
        // The arity passed to the base class is 3 because this is a Function3 (scope, composer,
        // changed flags).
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
     * Emits the whole menu. Every group key passed to startReplaceableGroup must stay the same
     * across recompositions, because the composer matches slots by key and position. Changing one
     * discards the remembered values under it.
     */
    public final void invoke(AnimatedVisibilityScope scope, Composer composer) {
        ModifierCompanion modifier = ModifierCompanion.INSTANCE;
        Modifier fillWidth = SizeModifiers.fillMaxWidth(modifier);
        MutableState theme = this.theme;
        MutableState sliderProgress = this.sliderProgress;
        MutableState interfacePanelVisible = this.interfacePanelVisible;
        MutableState catalogPanelVisible = this.catalogPanelVisible;
        MutableState settingsPanelVisible = this.settingsPanelVisible;
        MutableState menuVisible = this.menuVisible;
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startReplaceableGroup(-483455358);
        VerticalArrangement topArrangement = Arrangements.top;
        HorizontalAlignment columnAlignment = AppDataUtils.negativeDimension;
        MeasurePolicy columnPolicy = ColumnLayout.columnMeasurePolicy(topArrangement, columnAlignment, impl);
        impl.startReplaceableGroup(-1323940314);
        Density density = (Density) impl.consume(g1_2.c());
        LayoutDirection layoutDirection = (LayoutDirection) impl.consume(g1_2.d());
        i2_2 viewConfiguration = (i2_2) impl.consume(g1_2.e());
        NodeFactory nodeFactory = LayoutNodeFactories.constructor();
        Materializer materializer = androidx.compose.ui.layout.a_2.h(fillWidth);
        // A foreign applier aborts composition. If the call above returns, `throw null` still
        // raises a NullPointerException, so the code below never runs against the wrong tree.
        if (!(impl.getApplier() instanceof Applier)) {
            com.bumptech.glide.d_2.h0();
            throw null;
        }
        impl.startReusableNode();
        // On first composition a new layout node is created. On recomposition the existing node at
        // this position is reused, so node order must not depend on anything but the groups around
        // it.
        if (impl.getInserting()) {
            impl.createNode(nodeFactory);
        } else {
            impl.useNode();
        }
        LayoutComposables.materialize(0, materializer, LayoutComposables.updateNode(impl, impl, impl, columnPolicy, impl,
                density, impl, layoutDirection, impl, viewConfiguration, impl, impl), impl, 2058660585);
        LayoutScope boxScope = LayoutScope.INSTANCE;
        Alignment boxAlignment = AppDataUtils.cornerFactor;
        Modifier parentModifier = boxScope.fillParent(modifier);
        MeasurePolicy boxPolicy = com.google.common.base.a_2.r(impl, 733328855, boxAlignment, false, impl, -1323940314);
        Density density1 = (Density) impl.consume(g1_2.c());
        LayoutDirection layoutDirection1 = (LayoutDirection) impl.consume(g1_2.d());
        i2_2 viewConfiguration1 = (i2_2) impl.consume(g1_2.e());
        NodeFactory nodeFactory1 = LayoutNodeFactories.constructor();
        Materializer materializer1 = androidx.compose.ui.layout.a_2.h(parentModifier);
        if (!(impl.getApplier() instanceof Applier)) {
            com.bumptech.glide.d_2.h0();
            throw null;
        }
        impl.startReusableNode();
        if (impl.getInserting()) {
            impl.createNode(nodeFactory1);
        } else {
            impl.useNode();
        }
        materializer1.invoke(LayoutComposables.updateNode(impl, impl, impl, boxPolicy, impl, density1, impl,
                layoutDirection1, impl, viewConfiguration1, impl, impl), impl, 0);
        impl.startReplaceableGroup(2058660585);
        impl.startReplaceableGroup(-483455358);
        MeasurePolicy innerColumnPolicy = ColumnLayout.columnMeasurePolicy(topArrangement, columnAlignment, impl);
        impl.startReplaceableGroup(-1323940314);
        Density density2 = (Density) impl.consume(g1_2.c());
        LayoutDirection layoutDirection2 = (LayoutDirection) impl.consume(g1_2.d());
        i2_2 viewConfiguration2 = (i2_2) impl.consume(g1_2.e());
        NodeFactory nodeFactory2 = LayoutNodeFactories.constructor();
        Materializer materializer2 = androidx.compose.ui.layout.a_2.h(modifier);
        if (!(impl.getApplier() instanceof Applier)) {
            com.bumptech.glide.d_2.h0();
            throw null;
        }
        impl.startReusableNode();
        if (impl.getInserting()) {
            impl.createNode(nodeFactory2);
        } else {
            impl.useNode();
        }
        materializer2.invoke(LayoutComposables.updateNode(impl, impl, impl, innerColumnPolicy, impl, density2, impl,
                layoutDirection2, impl, viewConfiguration2, impl, impl), impl, 0);
        impl.startReplaceableGroup(2058660585);
        // This group is opened whether or not the tip shows and is closed after the if block. That
        // keeps the slot layout the same in both cases.
        impl.startReplaceableGroup(1084502090);
        MutableState showProgressTip = this.showProgressTip;
        boolean tipVisible = (Boolean) ((State) showProgressTip).getValue();
        HorizontalAlignment centeredAlignment = AppDataUtils.zeroDimension;
        ReadMenu2 readMenu = this.readMenu;
        MutableState chapterIndex = this.chapterIndex;
        // The tip reads the chapter list at chapterIndex, so while it is shown the list must be
        // non-empty and the index must be within 0..size-1.
        if (tipVisible) {
            // tipCorner is used both as the bottom padding and as the corner radius of the shadow
            // shape. tipInset is both the side padding and the height of the tip box.
            float tipCorner = 30;
            float tipInset = 70;
            Modifier tipPadding = UiHelpers.paddingDefault(modifier, tipInset, 0.0F, tipInset, tipCorner, 2);
            Modifier tipAligned = tipPadding.then(new AlignmentModifier(centeredAlignment));
            float tipElevation = 15;
            Modifier tipShadow = androidx.compose.ui.draw.a_2.g(tipAligned, tipElevation, CornerShapes.rounded(tipCorner),
                    true, 24);
            impl.startReplaceableGroup(-483455358);
            MeasurePolicy tipColumnPolicy = ColumnLayout.columnMeasurePolicy(topArrangement, columnAlignment, impl);
            impl.startReplaceableGroup(-1323940314);
            Density density3 = (Density) impl.consume(g1_2.c());
            LayoutDirection layoutDirection3 = (LayoutDirection) impl.consume(g1_2.d());
            i2_2 viewConfiguration3 = (i2_2) impl.consume(g1_2.e());
            NodeFactory nodeFactory3 = LayoutNodeFactories.constructor();
            Materializer materializer3 = androidx.compose.ui.layout.a_2.h(tipShadow);
            if (!(impl.getApplier() instanceof Applier)) {
                com.bumptech.glide.d_2.h0();
                throw null;
            }
            impl.startReusableNode();
            if (impl.getInserting()) {
                impl.createNode(nodeFactory3);
            } else {
                impl.useNode();
            }
            LayoutComposables.materialize(0, materializer3, LayoutComposables.updateNode(impl, impl, impl,
                    tipColumnPolicy, impl, density3, impl, layoutDirection3, impl, viewConfiguration3, impl, impl),
                    impl, 2058660585);
            State tipTheme = (State) theme;
            // Width 200 and height tipInset (70). The tip's inner padding reuses tipElevation
            // (15).
            Modifier tipBox = SizeModifiers.width(SizeModifiers.height(UiHelpers.paddingAll(
                    com.bumptech.glide.d_2.A(modifier, ((ReadTheme) tipTheme.getValue()).getBackground()), tipElevation),
                    tipInset), 200);
            Modifier tipBoxAligned = tipBox.then(new AlignmentModifier(centeredAlignment));
            impl.startReplaceableGroup(-483455358);
            MeasurePolicy tipBoxPolicy = ColumnLayout.columnMeasurePolicy(topArrangement, columnAlignment, impl);
            impl.startReplaceableGroup(-1323940314);
            Density density4 = (Density) impl.consume(g1_2.c());
            LayoutDirection layoutDirection4 = (LayoutDirection) impl.consume(g1_2.d());
            i2_2 viewConfiguration4 = (i2_2) impl.consume(g1_2.e());
            NodeFactory nodeFactory4 = LayoutNodeFactories.constructor();
            Materializer materializer4 = androidx.compose.ui.layout.a_2.h(tipBoxAligned);
            if (!(impl.getApplier() instanceof Applier)) {
                com.bumptech.glide.d_2.h0();
                throw null;
            }
            impl.startReusableNode();
            if (impl.getInserting()) {
                impl.createNode(nodeFactory4);
            } else {
                impl.useNode();
            }
            materializer4.invoke(LayoutComposables.updateNode(impl, impl, impl, tipBoxPolicy, impl, density4, impl,
                    layoutDirection4, impl, viewConfiguration4, impl, impl), impl, 0);
            impl.startReplaceableGroup(2058660585);
            // Reading progress in percent, based on the current chapter position
            String percent = String.format("%.0f%s",
                    Arrays.copyOf(new Object[]{Float.valueOf((float) (ReadMenu2.getChapterIndex(chapterIndex) + 1)
                    / ReadMenu2.getChapterList(readMenu).size() * 100.0F), "%"}, 2));
            long percentSize = UiHelpers.sp(18);
            long percentColor = ((ReadTheme) tipTheme.getValue()).getTextColor();
            float textPadding = 10;
            Text.text(percent, UiHelpers.paddingDefault(SizeModifiers.fillMaxWidth(UiHelpers.paddingDefault(modifier,
                    0.0F, textPadding, 0.0F, 8, 5)), textPadding, 0.0F, textPadding, 0.0F, 10), percentColor,
                    percentSize, null, null, null, 0L, null, new TextAlign(3), 0L, 0, false, 1, null, null, impl, 3120,
                    3072, 56816);
            // Uses the same index as the percent above, so both lines always describe the same
            // chapter.
            String chapterName = ((TChapter) ReadMenu2.getChapterList(readMenu).get(ReadMenu2.getChapterIndex(chapterIndex)))
                    .getChapterName();
            // A chapter with no name shows an empty title instead of passing null to the text.
            String title = chapterName == null ? "" : chapterName;
            long titleSize = UiHelpers.sp(14);
            long titleColor = ((ReadTheme) tipTheme.getValue()).getTextColor();
            Text.text(title, UiHelpers.paddingDefault(SizeModifiers.fillMaxWidth(UiHelpers.paddingDefault(modifier, 0.0F,
                    0.0F, 0.0F, textPadding, 7)), textPadding, 0.0F, textPadding, 0.0F, 10), titleColor, titleSize, null,
                    null, null, 0L, null, new TextAlign(3), 0L, 2, false, 1, null, null, impl, 3120, 3120, 54768);
            // Closes, in reverse order, the tip box and then the tip column that were opened
            // inside the if.
            impl.endReplaceableGroup();
            impl.endNode();
            impl.endReplaceableGroup();
            impl.endReplaceableGroup();
            impl.endReplaceableGroup();
            impl.endNode();
            impl.endReplaceableGroup();
            impl.endReplaceableGroup();
        }
        // Closes the group opened before the tip check. It sits outside the if so it runs in both
        // branches.
        impl.endReplaceableGroup();
        androidx.core.view.m_2.a(BookshelfTopShaderFactory.instance, SizeModifiers.fillMaxWidth(SizeModifiers.height(modifier, 6)),
                null, impl, 54, 4);
        Modifier barWidth = SizeModifiers.fillMaxWidth(modifier);
        State themeValue = (State) theme;
        Modifier barBackground = com.bumptech.glide.d_2.A(barWidth, ((ReadTheme) themeValue.getValue()).getBackground());
        VerticalAlignment rowAlignment = AppDataUtils.zeroSize;
        impl.startReplaceableGroup(693286680);
        HorizontalArrangement startArrangement = Arrangements.start;
        MeasurePolicy rowPolicy = ColumnMeasurePolicy.rowMeasurePolicy(startArrangement, rowAlignment, impl);
        impl.startReplaceableGroup(-1323940314);
        Density density5 = (Density) impl.consume(g1_2.c());
        LayoutDirection layoutDirection5 = (LayoutDirection) impl.consume(g1_2.d());
        i2_2 viewConfiguration5 = (i2_2) impl.consume(g1_2.e());
        NodeFactory nodeFactory5 = LayoutNodeFactories.constructor();
        Materializer materializer5 = androidx.compose.ui.layout.a_2.h(barBackground);
        if (!(impl.getApplier() instanceof Applier)) {
            com.bumptech.glide.d_2.h0();
            throw null;
        }
        impl.startReusableNode();
        if (impl.getInserting()) {
            impl.createNode(nodeFactory5);
        } else {
            impl.useNode();
        }
        LayoutComposables.materialize(0, materializer5, LayoutComposables.updateNode(impl, impl, impl, rowPolicy, impl,
                density5, impl, layoutDirection5, impl, viewConfiguration5, impl, impl), impl, 2058660585);
        RowScopeImpl rowScope = RowScopeImpl.INSTANCE;
        // The "previous" label is the row's first child, so it gets the wider edgePadding (20) on
        // its outer side and innerPadding (10) toward the slider.
        String prevLabel = readMenu.getContext().getString(R.string.book_chapter_prev);
        float edgePadding = 20;
        float innerPadding = 10;
        float verticalPadding = 15;
        Modifier prevPadding = UiHelpers.padding(modifier, edgePadding, verticalPadding, innerPadding, verticalPadding);
        Unit unit = Unit.INSTANCE;
        // The pointer handler is keyed on Unit, so it is installed once and not restarted by
        // recomposition. It gets the same slider and chapter states as the "next" label.
        Text.text(prevLabel, PointerInputModifier.pointerInput(prevPadding, unit,
                new PrevChapterCoroutine(readMenu, sliderProgress, chapterIndex, null)),
                ((ReadTheme) themeValue.getValue()).getTextColor(), UiHelpers.sp(14), null, null, null, 0L, null, null, 0L,
                0, false, 0, null, null, impl, 3072, 0, 65520);
        // Weighting the slider box makes it take all the row width left after the two labels.
        Modifier sliderHeight = SizeModifiers.height(ColumnScopeModifiers.weight(rowScope, modifier), 27);
        float sliderPadding = 5;
        Modifier sliderModifier = UiHelpers.paddingDefault(sliderHeight, sliderPadding, 0.0F, sliderPadding, 0.0F, 10);
        impl.startReplaceableGroup(733328855);
        Alignment boxStart = AppDataUtils.fillFillFactor;
        MeasurePolicy sliderBoxPolicy = BoxLayout.rememberMeasurePolicy(boxStart, false, impl);
        impl.startReplaceableGroup(-1323940314);
        Density density6 = (Density) impl.consume(g1_2.c());
        LayoutDirection layoutDirection6 = (LayoutDirection) impl.consume(g1_2.d());
        i2_2 viewConfiguration6 = (i2_2) impl.consume(g1_2.e());
        NodeFactory nodeFactory6 = LayoutNodeFactories.constructor();
        Materializer materializer6 = androidx.compose.ui.layout.a_2.h(sliderModifier);
        if (!(impl.getApplier() instanceof Applier)) {
            com.bumptech.glide.d_2.h0();
            throw null;
        }
        impl.startReusableNode();
        if (impl.getInserting()) {
            impl.createNode(nodeFactory6);
        } else {
            impl.useNode();
        }
        materializer6.invoke(LayoutComposables.updateNode(impl, impl, impl, sliderBoxPolicy, impl, density6, impl,
                layoutDirection6, impl, viewConfiguration6, impl, impl), impl, 0);
        impl.startReplaceableGroup(2058660585);
        // The slider spans chapter indices, not percent. With 120 chapters the range is 0..119,
        // and a single chapter gives 0..0.
        FloatClosedRange chapterRange = AppUtils.floatRange(0.0F, ReadMenu2.getChapterList(readMenu).size() - 1);
        ReadAnimView view = ReadMenu2.getReadAnimView(readMenu);
        kotlin.jvm.internal.Intrinsics.checkNotNull(view);
        float position = view.getFactory().progress;
        long lineColor = ((ReadTheme) themeValue.getValue()).getLineColor();
        long accentColor = ((ReadTheme) themeValue.getValue()).getAccentColor();
        // The slider writes into sliderProgress, the same state the prev/next handlers receive, so
        // all three controls act on one position.
        androidx.core.view.m_2.c(null, null, chapterRange, position, ((ReadTheme) themeValue.getValue()).getTextColor(),
                lineColor, accentColor, ((ReadTheme) themeValue.getValue()).getThumbColor(), false, false, sliderProgress,
                new MenuActionHandler(readMenu, 2, showProgressTip, chapterIndex), null, impl, 905969664, 0, 4099);
        impl.endReplaceableGroup();
        impl.endNode();
        impl.endReplaceableGroup();
        impl.endReplaceableGroup();
        String nextLabel = readMenu.getContext().getString(R.string.book_chapter_next);
        // Mirrors the "previous" padding: innerPadding toward the slider, edgePadding on the outer
        // side.
        Modifier nextPadding = UiHelpers.padding(modifier, innerPadding, verticalPadding, edgePadding, verticalPadding);
        Bitmap noCover = null;
        Text.text(nextLabel, PointerInputModifier.pointerInput(nextPadding, unit,
                new NextChapterCoroutine(readMenu, sliderProgress, chapterIndex, null)),
                ((ReadTheme) themeValue.getValue()).getTextColor(), UiHelpers.sp(14), null, null, null, 0L, null, null, 0L,
                0, false, 0, null, null, impl, 3072, 0, 65520);
        impl.endReplaceableGroup();
        impl.endNode();
        impl.endReplaceableGroup();
        impl.endReplaceableGroup();
        impl.endReplaceableGroup();
        impl.endNode();
        impl.endReplaceableGroup();
        impl.endReplaceableGroup();
        ReadMenuPlayAction playAction;
        // A play state of -1 means nothing is playing, and only the launcher button is shown. Any
        // other value shows the player card. The two branches use different group keys so the
        // composer never reuses one branch's slots for the other. The single endReplaceableGroup
        // after the if closes whichever branch ran.
        if (((Number) ((State) readMenu.getSelteNiaState()).getValue()).intValue() != -1) {
            impl.startReplaceableGroup(-1396509450);
            String booksDir = TelviNo.booksDir;
            SelteNiaService service = SelteNiaService.instance;
            // The cover path is built twice, here and in the decode call. Both must stay identical
            // or the existence check tests a different file than the one decoded.
            String coverPath = booksDir + ServiceActions.getPlayKey() + "/cover.jpg";
            // A missing cover passes null to the player card instead of attempting a decode.
            // BitmapFactory.decodeFile also returns null when the file cannot be decoded.
            Bitmap cover = new File(coverPath).exists()
                    ? BitmapFactory.decodeFile(TelviNo.booksDir + ServiceActions.getPlayKey() + "/cover.jpg")
                    : noCover;
            androidx.core.view.m_2.o(theme, readMenu.getSelteNiaState(), cover,
                    new CommentActionLambda(3, readMenu, chapterIndex), impl, 518, 0);
            // Offer switching to the book that is being played when it is not this one
            if (!kotlin.jvm.internal.Intrinsics.areEqual(ServiceActions.getPlayKey(), ReadMenu2.getBookKey(readMenu))) {
                playAction = new ReadMenuPlayAction(readMenu, chapterIndex, 0);
                androidx.core.view.m_2.n(theme, playAction, impl, 6, 0);
            }
        } else {
            impl.startReplaceableGroup(-1396506788);
            playAction = new ReadMenuPlayAction(readMenu, chapterIndex, 1);
            androidx.core.view.m_2.n(theme, playAction, impl, 6, 0);
        }
        impl.endReplaceableGroup();
        impl.startReplaceableGroup(-492369756);
        // A remembered value equal to ContentFormatter.EMPTY means this slot has never been
        // written, i.e. first composition. The height state is then created once and survives
        // recompositions.
        Object interfaceHeightSlot = impl.rememberedValue();
        EmptyMarker empty = ContentFormatter.EMPTY;
        if (interfaceHeightSlot == empty) {
            interfaceHeightSlot = com.bumptech.glide.d_2.p0(0);
            impl.updateRememberedValue(interfaceHeightSlot);
        }
        impl.endReplaceableGroup();
        MutableState interfacePanelHeight = (MutableState) interfaceHeightSlot;
        // The callback is rebuilt only when the height state instance changes. Otherwise the same
        // instance is reused, so the modifier built from it does not change on every
        // recomposition.
        impl.startReplaceableGroup(1157296644);
        boolean interfaceHeightChanged = impl.changed(interfacePanelHeight);
        Object interfaceMeasure = impl.rememberedValue();
        if (interfaceHeightChanged || interfaceMeasure == empty) {
            interfaceMeasure = new n0_2(interfacePanelHeight, 11);
            impl.updateRememberedValue(interfaceMeasure);
        }
        impl.endReplaceableGroup();
        Modifier interfaceModifier = androidx.compose.ui.layout.a_2.j(modifier, (Function1) interfaceMeasure);
        VerticalArrangement bottomArrangement = Arrangements.bottom;
        impl.startReplaceableGroup(-483455358);
        // Bottom arrangement pins panel content to the bottom of the space it is given.
        MeasurePolicy panelColumnPolicy = ColumnLayout.columnMeasurePolicy(bottomArrangement, columnAlignment, impl);
        impl.startReplaceableGroup(-1323940314);
        Density density7 = (Density) impl.consume(g1_2.c());
        LayoutDirection layoutDirection7 = (LayoutDirection) impl.consume(g1_2.d());
        i2_2 viewConfiguration7 = (i2_2) impl.consume(g1_2.e());
        NodeFactory nodeFactory7 = LayoutNodeFactories.constructor();
        Materializer materializer7 = androidx.compose.ui.layout.a_2.h(interfaceModifier);
        if (!(impl.getApplier() instanceof Applier)) {
            com.bumptech.glide.d_2.h0();
            throw null;
        }
        impl.startReusableNode();
        if (impl.getInserting()) {
            impl.createNode(nodeFactory7);
        } else {
            impl.useNode();
        }
        LayoutComposables.materialize(0, materializer7, LayoutComposables.updateNode(impl, impl, impl,
                panelColumnPolicy, impl, density7, impl, layoutDirection7, impl, viewConfiguration7, impl, impl), impl,
                2058660585);
        boolean interfaceVisible = (Boolean) ((State) interfacePanelVisible).getValue();
        // Enter and exit both use 350 ms for the slide and the fade, so the fade and the movement
        // finish together.
        TweenSpec interfaceInSpec = AnimationHelpers.tween(350, 0, Easings.standard(), 2);
        impl.startReplaceableGroup(511388516);
        Density screenDensity = this.density;
        // `|` is used instead of `||` so changed() runs for both keys on every composition.
        // Short-circuiting would skip a call and shift the composer's slot reads.
        boolean interfaceInChanged = impl.changed(screenDensity) | impl.changed(interfacePanelHeight);
        Object interfaceInOffset = impl.rememberedValue();
        if (interfaceInChanged || interfaceInOffset == empty) {
            // The offset callback is rebuilt when either the density or the measured panel height
            // changes, so the slide distance follows the current panel size. The in and out
            // callbacks are remembered separately with different mode values.
            interfaceInOffset = new ChapterSlideCallback(screenDensity, interfacePanelHeight, 4);
            impl.updateRememberedValue(interfaceInOffset);
        }
        impl.endReplaceableGroup();
        EnterExitTransition interfaceEnter = EnterExitTransitions.slideInVertically(interfaceInSpec,
                (Function1) interfaceInOffset).plus(EnterExitTransitions.fadeIn(0.0F,
                AnimationHelpers.tween(350, 0, null, 6)));
        TweenSpec interfaceOutSpec = AnimationHelpers.tween(350, 0, Easings.standard(), 2);
        impl.startReplaceableGroup(511388516);
        boolean interfaceOutChanged = impl.changed(screenDensity) | impl.changed(interfacePanelHeight);
        Object interfaceOutOffset = impl.rememberedValue();
        if (interfaceOutChanged || interfaceOutOffset == empty) {
            interfaceOutOffset = new ChapterSlideCallback(screenDensity, interfacePanelHeight, 5);
            impl.updateRememberedValue(interfaceOutOffset);
        }
        impl.endReplaceableGroup();
        AnimationHelpers.animatedVisibility(boxScope, interfaceVisible, null, interfaceEnter,
                EnterExitTransitions.slideOutVertically(interfaceOutSpec, (Function1) interfaceOutOffset)
                        .plus(EnterExitTransitions.fadeOut(0.0F, AnimationHelpers.tween(350, 0, null, 6))),
                null, ToastUtils.composableLambda(impl, 503530271, new ReadMenuCardContent(readMenu, theme, 2)), impl,
                1572870, 18);
        impl.endReplaceableGroup();
        impl.endNode();
        impl.endReplaceableGroup();
        impl.endReplaceableGroup();
        // The catalog panel area is full width and full height below a top padding of 130.
        Modifier catalogBoxModifier = SizeModifiers.fillMaxWidth(SizeModifiers.fillMaxHeight(
                UiHelpers.paddingDefault(modifier, 0.0F, 130, 0.0F, 0.0F, 13)));
        impl.startReplaceableGroup(733328855);
        MeasurePolicy catalogBoxPolicy = BoxLayout.rememberMeasurePolicy(boxStart, false, impl);
        impl.startReplaceableGroup(-1323940314);
        Density density8 = (Density) impl.consume(g1_2.c());
        LayoutDirection layoutDirection8 = (LayoutDirection) impl.consume(g1_2.d());
        i2_2 viewConfiguration8 = (i2_2) impl.consume(g1_2.e());
        NodeFactory nodeFactory8 = LayoutNodeFactories.constructor();
        Materializer materializer8 = androidx.compose.ui.layout.a_2.h(catalogBoxModifier);
        if (!(impl.getApplier() instanceof Applier)) {
            com.bumptech.glide.d_2.h0();
            throw null;
        }
        impl.startReusableNode();
        if (impl.getInserting()) {
            impl.createNode(nodeFactory8);
        } else {
            impl.useNode();
        }
        materializer8.invoke(LayoutComposables.updateNode(impl, impl, impl, catalogBoxPolicy, impl, density8, impl,
                layoutDirection8, impl, viewConfiguration8, impl, impl), impl, 0);
        impl.startReplaceableGroup(2058660585);
        // Each panel keeps its own height state, so the catalog, settings and interface slides
        // never share a measured size.
        impl.startReplaceableGroup(-492369756);
        Object catalogHeightSlot = impl.rememberedValue();
        if (catalogHeightSlot == empty) {
            catalogHeightSlot = com.bumptech.glide.d_2.p0(0);
            impl.updateRememberedValue(catalogHeightSlot);
        }
        impl.endReplaceableGroup();
        MutableState catalogPanelHeight = (MutableState) catalogHeightSlot;
        AlignModifier catalogAlign = new AlignModifier(boxAlignment);
        modifier.then(catalogAlign);
        impl.startReplaceableGroup(1157296644);
        boolean catalogHeightChanged = impl.changed(catalogPanelHeight);
        Object catalogMeasure = impl.rememberedValue();
        if (catalogHeightChanged || catalogMeasure == empty) {
            catalogMeasure = new n0_2(catalogPanelHeight, 12);
            impl.updateRememberedValue(catalogMeasure);
        }
        impl.endReplaceableGroup();
        Modifier catalogModifier = androidx.compose.ui.layout.a_2.j(catalogAlign, (Function1) catalogMeasure);
        impl.startReplaceableGroup(-483455358);
        MeasurePolicy catalogColumnPolicy = ColumnLayout.columnMeasurePolicy(bottomArrangement, columnAlignment, impl);
        impl.startReplaceableGroup(-1323940314);
        Density density9 = (Density) impl.consume(g1_2.c());
        LayoutDirection layoutDirection9 = (LayoutDirection) impl.consume(g1_2.d());
        i2_2 viewConfiguration9 = (i2_2) impl.consume(g1_2.e());
        NodeFactory nodeFactory9 = LayoutNodeFactories.constructor();
        Materializer materializer9 = androidx.compose.ui.layout.a_2.h(catalogModifier);
        if (!(impl.getApplier() instanceof Applier)) {
            com.bumptech.glide.d_2.h0();
            throw null;
        }
        impl.startReusableNode();
        if (impl.getInserting()) {
            impl.createNode(nodeFactory9);
        } else {
            impl.useNode();
        }
        materializer9.invoke(LayoutComposables.updateNode(impl, impl, impl, catalogColumnPolicy, impl, density9, impl,
                layoutDirection9, impl, viewConfiguration9, impl, impl), impl, 0);
        impl.startReplaceableGroup(2058660585);
        // Catalog visibility is read through ReadMenu2.isShown, while the interface and settings
        // panels read their state's value directly.
        boolean catalogVisible = ReadMenu2.isShown(catalogPanelVisible);
        TweenSpec catalogInSpec = AnimationHelpers.tween(350, 0, Easings.standard(), 2);
        impl.startReplaceableGroup(511388516);
        boolean catalogInChanged = impl.changed(screenDensity) | impl.changed(catalogPanelHeight);
        Object catalogInOffset = impl.rememberedValue();
        if (catalogInChanged || catalogInOffset == empty) {
            catalogInOffset = new ChapterSlideCallback(screenDensity, catalogPanelHeight, 6);
            impl.updateRememberedValue(catalogInOffset);
        }
        impl.endReplaceableGroup();
        EnterExitTransition catalogEnter = EnterExitTransitions.slideInVertically(catalogInSpec,
                (Function1) catalogInOffset).plus(EnterExitTransitions.fadeIn(0.0F,
                AnimationHelpers.tween(350, 0, null, 6)));
        TweenSpec catalogOutSpec = AnimationHelpers.tween(350, 0, Easings.standard(), 2);
        impl.startReplaceableGroup(511388516);
        boolean catalogOutChanged = impl.changed(screenDensity) | impl.changed(catalogPanelHeight);
        Object catalogOutOffset = impl.rememberedValue();
        if (catalogOutChanged || catalogOutOffset == empty) {
            catalogOutOffset = new ChapterSlideCallback(screenDensity, catalogPanelHeight, 7);
            impl.updateRememberedValue(catalogOutOffset);
        }
        impl.endReplaceableGroup();
        AnimationHelpers.animatedVisibility(boxScope, catalogVisible, null, catalogEnter,
                EnterExitTransitions.slideOutVertically(catalogOutSpec, (Function1) catalogOutOffset)
                        .plus(EnterExitTransitions.fadeOut(0.0F, AnimationHelpers.tween(350, 0, null, 6))),
                null, ToastUtils.composableLambda(impl, -614179728, new ReadMenuCardContent(readMenu, theme, 3)), impl,
                1572870, 18);
        impl.endReplaceableGroup();
        impl.endNode();
        impl.endReplaceableGroup();
        impl.endReplaceableGroup();
        impl.endReplaceableGroup();
        impl.endNode();
        impl.endReplaceableGroup();
        impl.endReplaceableGroup();
        // The settings panel area uses a top padding of 90, unlike the 130 of the catalog area.
        Modifier settingsBoxModifier = SizeModifiers.fillMaxWidth(SizeModifiers.fillMaxHeight(
                UiHelpers.paddingDefault(modifier, 0.0F, 90, 0.0F, 0.0F, 13)));
        impl.startReplaceableGroup(733328855);
        MeasurePolicy settingsBoxPolicy = BoxLayout.rememberMeasurePolicy(boxStart, false, impl);
        impl.startReplaceableGroup(-1323940314);
        Density density10 = (Density) impl.consume(g1_2.c());
        LayoutDirection layoutDirection10 = (LayoutDirection) impl.consume(g1_2.d());
        i2_2 viewConfiguration10 = (i2_2) impl.consume(g1_2.e());
        NodeFactory nodeFactory10 = LayoutNodeFactories.constructor();
        Materializer materializer10 = androidx.compose.ui.layout.a_2.h(settingsBoxModifier);
        if (!(impl.getApplier() instanceof Applier)) {
            com.bumptech.glide.d_2.h0();
            throw null;
        }
        impl.startReusableNode();
        if (impl.getInserting()) {
            impl.createNode(nodeFactory10);
        } else {
            impl.useNode();
        }
        materializer10.invoke(LayoutComposables.updateNode(impl, impl, impl, settingsBoxPolicy, impl, density10, impl,
                layoutDirection10, impl, viewConfiguration10, impl, impl), impl, 0);
        impl.startReplaceableGroup(2058660585);
        impl.startReplaceableGroup(-492369756);
        Object settingsHeightSlot = impl.rememberedValue();
        if (settingsHeightSlot == empty) {
            settingsHeightSlot = com.bumptech.glide.d_2.p0(0);
            impl.updateRememberedValue(settingsHeightSlot);
        }
        impl.endReplaceableGroup();
        MutableState settingsPanelHeight = (MutableState) settingsHeightSlot;
        AlignModifier settingsAlign = new AlignModifier(boxAlignment);
        modifier.then(settingsAlign);
        impl.startReplaceableGroup(1157296644);
        boolean settingsHeightChanged = impl.changed(settingsPanelHeight);
        Object settingsMeasure = impl.rememberedValue();
        if (settingsHeightChanged || settingsMeasure == empty) {
            settingsMeasure = new n0_2(settingsPanelHeight, 13);
            impl.updateRememberedValue(settingsMeasure);
        }
        impl.endReplaceableGroup();
        Modifier settingsModifier = androidx.compose.ui.layout.a_2.j(settingsAlign, (Function1) settingsMeasure);
        impl.startReplaceableGroup(-483455358);
        MeasurePolicy settingsColumnPolicy = ColumnLayout.columnMeasurePolicy(bottomArrangement, columnAlignment, impl);
        impl.startReplaceableGroup(-1323940314);
        Density density11 = (Density) impl.consume(g1_2.c());
        LayoutDirection layoutDirection11 = (LayoutDirection) impl.consume(g1_2.d());
        i2_2 viewConfiguration11 = (i2_2) impl.consume(g1_2.e());
        NodeFactory nodeFactory11 = LayoutNodeFactories.constructor();
        Materializer materializer11 = androidx.compose.ui.layout.a_2.h(settingsModifier);
        if (!(impl.getApplier() instanceof Applier)) {
            com.bumptech.glide.d_2.h0();
            throw null;
        }
        impl.startReusableNode();
        if (impl.getInserting()) {
            impl.createNode(nodeFactory11);
        } else {
            impl.useNode();
        }
        LayoutComposables.materialize(0, materializer11, LayoutComposables.updateNode(impl, impl, impl,
                settingsColumnPolicy, impl, density11, impl, layoutDirection11, impl, viewConfiguration11, impl, impl),
                impl, 2058660585);
        boolean settingsVisible = (Boolean) ((State) settingsPanelVisible).getValue();
        TweenSpec settingsInSpec = AnimationHelpers.tween(350, 0, Easings.standard(), 2);
        impl.startReplaceableGroup(511388516);
        boolean settingsInChanged = impl.changed(screenDensity) | impl.changed(settingsPanelHeight);
        Object settingsInOffset = impl.rememberedValue();
        if (settingsInChanged || settingsInOffset == empty) {
            settingsInOffset = new ChapterSlideCallback(screenDensity, settingsPanelHeight, 8);
            impl.updateRememberedValue(settingsInOffset);
        }
        impl.endReplaceableGroup();
        EnterExitTransition settingsEnter = EnterExitTransitions.slideInVertically(settingsInSpec,
                (Function1) settingsInOffset).plus(EnterExitTransitions.fadeIn(0.0F,
                AnimationHelpers.tween(350, 0, null, 6)));
        TweenSpec settingsOutSpec = AnimationHelpers.tween(350, 0, Easings.standard(), 2);
        impl.startReplaceableGroup(511388516);
        boolean settingsOutChanged = impl.changed(screenDensity) | impl.changed(settingsPanelHeight);
        Object settingsOutOffset = impl.rememberedValue();
        if (settingsOutChanged || settingsOutOffset == empty) {
            settingsOutOffset = new ChapterSlideCallback(screenDensity, settingsPanelHeight, 9);
            impl.updateRememberedValue(settingsOutOffset);
        }
        impl.endReplaceableGroup();
        AnimationHelpers.animatedVisibility(boxScope, settingsVisible, null, settingsEnter,
                EnterExitTransitions.slideOutVertically(settingsOutSpec, (Function1) settingsOutOffset)
                        .plus(EnterExitTransitions.fadeOut(0.0F, AnimationHelpers.tween(350, 0, null, 6))),
                null, ToastUtils.composableLambda(impl, 206399577, new ReadMenuCardContent(readMenu, theme, 4)), impl,
                1572870, 18);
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
        Modifier bottomWidth = SizeModifiers.fillMaxWidth(modifier);
        impl.startReplaceableGroup(1157296644);
        // The bottom bar's size is written into the caller's bottomBarSize state through the
        // remembered callback. The callback is rebuilt only when that state instance changes.
        MutableState bottomBarSize = this.bottomBarSize;
        boolean bottomBarChanged = impl.changed(bottomBarSize);
        Object bottomBarMeasure = impl.rememberedValue();
        if (bottomBarChanged || bottomBarMeasure == empty) {
            bottomBarMeasure = new n0_2(bottomBarSize, 14);
            impl.updateRememberedValue(bottomBarMeasure);
        }
        impl.endReplaceableGroup();
        Modifier bottomModifier = com.bumptech.glide.d_2.A(androidx.compose.ui.layout.a_2.j(bottomWidth,
                (Function1) bottomBarMeasure), ((ReadTheme) themeValue.getValue()).getBackground());
        impl.startReplaceableGroup(-483455358);
        MeasurePolicy bottomColumnPolicy = ColumnLayout.columnMeasurePolicy(topArrangement, columnAlignment, impl);
        impl.startReplaceableGroup(-1323940314);
        Density density12 = (Density) impl.consume(g1_2.c());
        LayoutDirection layoutDirection12 = (LayoutDirection) impl.consume(g1_2.d());
        i2_2 viewConfiguration12 = (i2_2) impl.consume(g1_2.e());
        NodeFactory nodeFactory12 = LayoutNodeFactories.constructor();
        Materializer materializer12 = androidx.compose.ui.layout.a_2.h(bottomModifier);
        if (!(impl.getApplier() instanceof Applier)) {
            com.bumptech.glide.d_2.h0();
            throw null;
        }
        impl.startReusableNode();
        if (impl.getInserting()) {
            impl.createNode(nodeFactory12);
        } else {
            impl.useNode();
        }
        materializer12.invoke(LayoutComposables.updateNode(impl, impl, impl, bottomColumnPolicy, impl, density12, impl,
                layoutDirection12, impl, viewConfiguration12, impl, impl), impl, 0);
        impl.startReplaceableGroup(2058660585);
        // A one-unit line in the theme's line color separates the panels from the button bar.
        BoxLayout.emptyBox(com.bumptech.glide.d_2.A(SizeModifiers.height(SizeModifiers.fillMaxWidth(modifier), 1),
                ((ReadTheme) themeValue.getValue()).getLineColor()), impl, 0);
        VerticalAlignment buttonRowAlignment = AppDataUtils.positiveSize;
        impl.startReplaceableGroup(693286680);
        MeasurePolicy buttonRowPolicy = ColumnMeasurePolicy.rowMeasurePolicy(startArrangement, buttonRowAlignment, impl);
        impl.startReplaceableGroup(-1323940314);
        Density density13 = (Density) impl.consume(g1_2.c());
        LayoutDirection layoutDirection13 = (LayoutDirection) impl.consume(g1_2.d());
        i2_2 viewConfiguration13 = (i2_2) impl.consume(g1_2.e());
        NodeFactory nodeFactory13 = LayoutNodeFactories.constructor();
        Materializer materializer13 = androidx.compose.ui.layout.a_2.h(modifier);
        if (!(impl.getApplier() instanceof Applier)) {
            com.bumptech.glide.d_2.h0();
            throw null;
        }
        impl.startReusableNode();
        if (impl.getInserting()) {
            impl.createNode(nodeFactory13);
        } else {
            impl.useNode();
        }
        LayoutComposables.materialize(0, materializer13, LayoutComposables.updateNode(impl, impl, impl,
                buttonRowPolicy, impl, density13, impl, layoutDirection13, impl, viewConfiguration13, impl, impl), impl,
                2058660585);
        // The three buttons have equal weight, so each takes a third of the row width.
        Modifier firstButtonWidth = SizeModifiers.fillMaxWidth(ColumnScopeModifiers.weight(rowScope, modifier));
        // The four panel and menu states are the remember keys. The array order must stay the same
        // between compositions because changed() is called once per key in sequence.
        Object[] firstKeys = new Object[4];
        firstKeys[0] = catalogPanelVisible;
        firstKeys[1] = settingsPanelVisible;
        firstKeys[2] = menuVisible;
        firstKeys[3] = interfacePanelVisible;
        impl.startReplaceableGroup(-568225417);
        boolean firstKeysChanged = false;
        // `|=` keeps calling changed() for every key even after one reports a change. This keeps
        // the number of composer reads fixed.
        for (int index = 0; index < 4; index++) {
            firstKeysChanged |= impl.changed(firstKeys[index]);
        }
        Object firstTask = impl.rememberedValue();
        // A new pointer task is created only on first composition or when a key state instance
        // changes. The pointerInput itself is keyed on Unit.
        if (firstKeysChanged || firstTask == empty) {
            firstTask = new FirstTaskCoroutine(catalogPanelVisible, settingsPanelVisible, menuVisible,
                    interfacePanelVisible, null);
            impl.updateRememberedValue(firstTask);
        }
        impl.endReplaceableGroup();
        Modifier firstButtonModifier = UiHelpers.paddingDefault(PointerInputModifier.pointerInput(firstButtonWidth, unit,
                (Function2) firstTask), 0.0F, edgePadding, 0.0F, edgePadding, 5);
        impl.startReplaceableGroup(-483455358);
        MeasurePolicy firstButtonPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.top, centeredAlignment, impl);
        impl.startReplaceableGroup(-1323940314);
        Density density14 = (Density) impl.consume(g1_2.c());
        LayoutDirection layoutDirection14 = (LayoutDirection) impl.consume(g1_2.d());
        i2_2 viewConfiguration14 = (i2_2) impl.consume(g1_2.e());
        NodeFactory nodeFactory14 = LayoutNodeFactories.constructor();
        Materializer materializer14 = androidx.compose.ui.layout.a_2.h(firstButtonModifier);
        if (!(impl.getApplier() instanceof Applier)) {
            com.bumptech.glide.d_2.h0();
            throw null;
        }
        impl.startReusableNode();
        if (impl.getInserting()) {
            impl.createNode(nodeFactory14);
        } else {
            impl.useNode();
        }
        LayoutComposables.materialize(0, materializer14, LayoutComposables.updateNode(impl, impl, impl,
                firstButtonPolicy, impl, density14, impl, layoutDirection14, impl, viewConfiguration14, impl, impl),
                impl, 2058660585);
        // With the swap setting on, the first button shows the font (interface) icon and the
        // second shows the catalog icon. With it off, the order is reversed. The content
        // description follows the icon, not the position.
        boolean swapChapterBtnPos = TelviNo.config.getSwapChapterBtnPos();
        ColorFilterFactory filterFactory = ColorFilterFactory.INSTANCE;
        Painter firstIcon;
        ComposeColorFilter firstFilter;
        String firstDescription;
        if (swapChapterBtnPos) {
            // The two branches use different group keys because they load different painter
            // resources.
            impl.startReplaceableGroup(1970098409);
            firstIcon = ToastUtils.painterResource(R.drawable.ic_read_font, impl);
            long iconColor = ((ReadTheme) themeValue.getValue()).getTextColor();
            ColorFilter filter;
            // From API 29 the filter comes from the factory. Below it the filter is built directly
            // as a PorterDuffColorFilter from the color's ARGB int. Both paths use the same mode
            // value and the theme's text color.
            if (Build.VERSION.SDK_INT >= 29) {
                filter = filterFactory.create(iconColor, 5);
            } else {
                int argb = androidx.compose.ui.graphics.a_2.m(iconColor);
                PorterDuff.Mode mode = androidx.compose.ui.graphics.a_2.o(5);
                filter = new PorterDuffColorFilter(argb, mode);
            }
            firstFilter = new ComposeColorFilter(filter);
            firstDescription = "interface";
        } else {
            impl.startReplaceableGroup(1970098643);
            firstIcon = ToastUtils.painterResource(R.drawable.ic_read_catalog, impl);
            long iconColor = ((ReadTheme) themeValue.getValue()).getTextColor();
            ColorFilter filter;
            if (Build.VERSION.SDK_INT >= 29) {
                filter = filterFactory.create(iconColor, 5);
            } else {
                int argb = androidx.compose.ui.graphics.a_2.m(iconColor);
                PorterDuff.Mode mode = androidx.compose.ui.graphics.a_2.o(5);
                filter = new PorterDuffColorFilter(argb, mode);
            }
            firstFilter = new ComposeColorFilter(filter);
            firstDescription = "catalog";
        }
        UiHelpers.image(firstIcon, firstDescription, null, null, null, 0.0F, firstFilter, impl, 56, 60);
        impl.endReplaceableGroup();
        impl.endReplaceableGroup();
        impl.endNode();
        impl.endReplaceableGroup();
        impl.endReplaceableGroup();
        Modifier secondButtonWidth = SizeModifiers.fillMaxWidth(ColumnScopeModifiers.weight(rowScope, modifier));
        // Same keys in the same order as the first button, but remembered in a separate slot for
        // this button's own task.
        Object[] secondKeys = {catalogPanelVisible, settingsPanelVisible, menuVisible, interfacePanelVisible};
        impl.startReplaceableGroup(-568225417);
        boolean secondKeysChanged = false;
        for (int index = 0; index < 4; index++) {
            secondKeysChanged |= impl.changed(secondKeys[index]);
        }
        Object secondTask = impl.rememberedValue();
        if (secondKeysChanged || secondTask == empty) {
            SecondTaskCoroutine secondCoroutine = new SecondTaskCoroutine(catalogPanelVisible, settingsPanelVisible,
                    menuVisible, interfacePanelVisible, null);
            impl.updateRememberedValue(secondCoroutine);
            secondTask = secondCoroutine;
        }
        impl.endReplaceableGroup();
        Modifier secondButtonModifier = UiHelpers.paddingDefault(PointerInputModifier.pointerInput(secondButtonWidth, unit,
                (Function2) secondTask), 0.0F, innerPadding, 0.0F, edgePadding, 5);
        impl.startReplaceableGroup(-483455358);
        MeasurePolicy secondButtonPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.top, centeredAlignment, impl);
        impl.startReplaceableGroup(-1323940314);
        Density density15 = (Density) impl.consume(g1_2.c());
        LayoutDirection layoutDirection15 = (LayoutDirection) impl.consume(g1_2.d());
        i2_2 viewConfiguration15 = (i2_2) impl.consume(g1_2.e());
        NodeFactory nodeFactory15 = LayoutNodeFactories.constructor();
        Materializer materializer15 = androidx.compose.ui.layout.a_2.h(secondButtonModifier);
        if (!(impl.getApplier() instanceof Applier)) {
            com.bumptech.glide.d_2.h0();
            throw null;
        }
        impl.startReusableNode();
        if (impl.getInserting()) {
            impl.createNode(nodeFactory15);
        } else {
            impl.useNode();
        }
        LayoutComposables.materialize(0, materializer15, LayoutComposables.updateNode(impl, impl, impl,
                secondButtonPolicy, impl, density15, impl, layoutDirection15, impl, viewConfiguration15, impl, impl),
                impl, 2058660585);
        Painter secondIcon;
        ComposeColorFilter secondFilter;
        String secondDescription;
        // The setting is read again here. The second button shows the opposite icon to the first
        // so the pair always holds one catalog and one font button.
        if (TelviNo.config.getSwapChapterBtnPos()) {
            impl.startReplaceableGroup(1970100635);
            secondIcon = ToastUtils.painterResource(R.drawable.ic_read_catalog, impl);
            long iconColor = ((ReadTheme) themeValue.getValue()).getTextColor();
            ColorFilter filter;
            if (Build.VERSION.SDK_INT >= 29) {
                filter = filterFactory.create(iconColor, 5);
            } else {
                int argb = androidx.compose.ui.graphics.a_2.m(iconColor);
                PorterDuff.Mode mode = androidx.compose.ui.graphics.a_2.o(5);
                filter = new PorterDuffColorFilter(argb, mode);
            }
            secondFilter = new ComposeColorFilter(filter);
            secondDescription = "catalog";
        } else {
            impl.startReplaceableGroup(1970100870);
            secondIcon = ToastUtils.painterResource(R.drawable.ic_read_font, impl);
            long iconColor = ((ReadTheme) themeValue.getValue()).getTextColor();
            ColorFilter filter;
            if (Build.VERSION.SDK_INT >= 29) {
                filter = filterFactory.create(iconColor, 5);
            } else {
                int argb = androidx.compose.ui.graphics.a_2.m(iconColor);
                PorterDuff.Mode mode = androidx.compose.ui.graphics.a_2.o(5);
                filter = new PorterDuffColorFilter(argb, mode);
            }
            secondFilter = new ComposeColorFilter(filter);
            secondDescription = "interface";
        }
        UiHelpers.image(secondIcon, secondDescription, null, null, null, 0.0F, secondFilter, impl, 56, 60);
        impl.endReplaceableGroup();
        impl.endReplaceableGroup();
        impl.endNode();
        impl.endReplaceableGroup();
        impl.endReplaceableGroup();
        Modifier settingsButtonWidth = SizeModifiers.fillMaxWidth(ColumnScopeModifiers.weight(rowScope, modifier));
        // The key order differs from the other buttons to match the ThirdTaskCoroutine argument
        // order. Only consistency from one composition to the next matters to changed().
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
            ThirdTaskCoroutine settingsCoroutine = new ThirdTaskCoroutine(catalogPanelVisible, interfacePanelVisible,
                    menuVisible, settingsPanelVisible, null);
            impl.updateRememberedValue(settingsCoroutine);
            settingsTask = settingsCoroutine;
        }
        impl.endReplaceableGroup();
        Modifier settingsButtonModifier = UiHelpers.paddingDefault(PointerInputModifier.pointerInput(settingsButtonWidth,
                unit, (Function2) settingsTask), 0.0F, innerPadding, 0.0F, edgePadding, 5);
        impl.startReplaceableGroup(-483455358);
        MeasurePolicy settingsButtonPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.top, centeredAlignment, impl);
        impl.startReplaceableGroup(-1323940314);
        Density density16 = (Density) impl.consume(g1_2.c());
        LayoutDirection layoutDirection16 = (LayoutDirection) impl.consume(g1_2.d());
        i2_2 viewConfiguration16 = (i2_2) impl.consume(g1_2.e());
        NodeFactory nodeFactory16 = LayoutNodeFactories.constructor();
        Materializer materializer16 = androidx.compose.ui.layout.a_2.h(settingsButtonModifier);
        if (!(impl.getApplier() instanceof Applier)) {
            com.bumptech.glide.d_2.h0();
            throw null;
        }
        impl.startReusableNode();
        if (impl.getInserting()) {
            impl.createNode(nodeFactory16);
        } else {
            impl.useNode();
        }
        LayoutComposables.materialize(0, materializer16, LayoutComposables.updateNode(impl, impl, impl,
                settingsButtonPolicy, impl, density16, impl, layoutDirection16, impl, viewConfiguration16, impl, impl),
                impl, 2058660585);
        // The settings button does not depend on the swap setting and always shows the settings
        // icon.
        Painter settingsIcon = ToastUtils.painterResource(R.drawable.ic_read_setting, impl);
        long settingsColor = ((ReadTheme) themeValue.getValue()).getTextColor();
        ColorFilter settingsColorFilter;
        if (Build.VERSION.SDK_INT >= 29) {
            settingsColorFilter = filterFactory.create(settingsColor, 5);
        } else {
            int argb = androidx.compose.ui.graphics.a_2.m(settingsColor);
            PorterDuff.Mode mode = androidx.compose.ui.graphics.a_2.o(5);
            settingsColorFilter = new PorterDuffColorFilter(argb, mode);
        }
        UiHelpers.image(settingsIcon, "settings", null, null, null, 0.0F, new ComposeColorFilter(settingsColorFilter),
                impl, 56, 60);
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
        // The navigation bar height is stored on the menu before the spacer below reads it back,
        // so the spacer always uses the value from this composition.
        readMenu.setFuckerNavigationHeight(AppUtils.navigationBarHeight(readMenu.getContext()));
        // The stored height is converted with the screen density passed to the constructor. It is
        // drawn in the theme background so the menu color extends under the navigation bar.
        UiHelpers.spacer(com.bumptech.glide.d_2.A(SizeModifiers.fillMaxWidth(SizeModifiers.height(modifier,
                screenDensity.toDp(readMenu.getFuckerNavigationHeight()))),
                ((ReadTheme) themeValue.getValue()).getBackground()), impl, 0);
        impl.endReplaceableGroup();
        impl.endNode();
        impl.endReplaceableGroup();
        impl.endReplaceableGroup();
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        AnimatedVisibilityScope visibilityScope = (AnimatedVisibilityScope) scope;
        Composer composerArg = (Composer) composer;
        ((Number) changed).intValue();
        invoke(visibilityScope, composerArg);
        return Unit.INSTANCE;
    }
}
