/*
 * Composes the reading-menu panels shown inside an AnimatedVisibility. invoke casts its arguments
 * to the scope and Composer, ignores the Number, and hands off to animatedContent, which picks a
 * layout by kind. Kind 2 builds a centered box that reports its position through a remembered
 * callback and holds Widgets.tabLayout. Every other kind builds a full-width column with a
 * status-bar spacer, a 56-high row of icon cards with the title and download controls, a divider,
 * an optional book-source row and a thin shaded AndroidView. The meaning of the four captured
 * objects depends on kind, and the composer's start and end calls must stay in the order shown,
 * because that order is the group nesting the composer records and compares between
 * recompositions.
 */
package app.compose.remember;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MovableContentState;
import androidx.compose.runtime.RememberManager;
import androidx.compose.runtime.SlotWriter;
import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.ui.book.ReadBookActivity;
import com.qualeren.telvino.five.ui.book.menu.ReadMenu2;
import download.BookDownloadButton;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
/* Not compiled: kind 1's task class (not in the tree).
import readbook.UpdateResultsTask;
*/
import app.read.menu.ReadMenuAction;
import app.read.menu.BookshelfBottomShaderFactory;
import app.read.menu.ReadMenuCardContent;
import app.read.menu.BookActionIconsContent;
import app.theme.ReadTheme;
import widget.Widgets;
import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.CardKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.AlphaKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.OnGloballyPositionedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import java.util.ArrayList;

/**
 * Implements Function3 so that it can be passed as AnimatedVisibility content; super(3) in the
 * constructor records that arity.
 */
public final class MenuVisibilityLambda extends Lambda implements Function3 {
    /**
     * Selects the branch in animatedContent: 2 gives the tab box and any other value gives the top
     * bar. invoke itself treats every value the same way.
     */
    public final int kind;
    /**
     * These captured values change type with kind. With kind 2 they are a BoxScope, the position
     * MutableState, the tab MutableState and the ReadMenu2. Otherwise they are the position
     * MutableState, the ReadMenu2, a MutableState holding a ReadTheme, and a Density. A wrong type
     * shows up as a ClassCastException at the cast in animatedContent.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * The arguments are stored as given and none are checked here, so a mismatch with kind only
     * fails later, when animatedContent runs.
     */
    public MenuVisibilityLambda(Object first, Object second, Object third, Object fourth, int kind) {
        super(3);
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Emits the layout for kind into composer, which must be a ComposerImpl because it is cast to
     * one. The scope is only null-checked and is not otherwise used.
     */
    public final void animatedContent(AnimatedVisibilityScope scope, Composer composer) {
        // rememberedValue returns this sentinel when the current group has stored nothing yet, so
        // comparing against it detects the first composition.
        Object empty = Composer.Companion.getEmpty();
        Modifier.Companion modifierCompanion = Modifier.Companion;
        switch (kind) {
            case 2:
                {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$AnimatedVisibility");
                    BoxScope boxScope = (BoxScope) first;
                    Modifier padded = g9.b_2.G(modifierCompanion, 0.0F, 0.0F, 0.0F, 0, 7);
                    Alignment center = Alignment.Companion.getCenter();
                    // The padded modifier is aligned to the center of the captured BoxScope, so
                    // first must be the scope of an enclosing Box.
                    Modifier aligned = boxScope.align(padded, center);
                    MutableState positionState = (MutableState) second;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // A hand-written remember keyed on positionState. The callback object is
                    // rebuilt only when the state instance changes or nothing is stored yet, so
                    // recompositions hand the same Function1 to onGloballyPositioned.
                    composerImpl.startReplaceableGroup(1157296644);
                    boolean changed = composerImpl.changed(positionState);
                    Object onPositioned = composerImpl.rememberedValue();
                    if (changed || onPositioned == empty) {
                        onPositioned = new androidx.compose.ui.platform.n0_2(positionState, 7);
                        composerImpl.updateRememberedValue(onPositioned);
                    }
                    composerImpl.endReplaceableGroup();
                    // Each time the box is placed, the remembered callback is invoked with the
                    // box's layout coordinates.
                    Modifier boxModifier = OnGloballyPositionedModifierKt.onGloballyPositioned(aligned, (Function1) onPositioned);
                    MutableState tabState = (MutableState) third;
                    ReadMenu2 menu = (ReadMenu2) fourth;
                    MeasurePolicy measurePolicy = com.google.common.base.a_2.r(composerImpl, 733328855, center, false, composerImpl, -1323940314);
                    // The composition locals are read at this point, so the node gets the density,
                    // layout direction and view configuration in effect at this place in the tree.
                    Density density = (Density) composerImpl.consume(CompositionLocalsKt.getLocalDensity());
                    LayoutDirection layoutDirection = (LayoutDirection) composerImpl.consume(CompositionLocalsKt.getLocalLayoutDirection());
                    ViewConfiguration viewConfiguration = (ViewConfiguration) composerImpl.consume(CompositionLocalsKt.getLocalViewConfiguration());
                    ComposeUiNode.Companion.getClass();
                    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    Function3 boxContent = LayoutKt.materializerOf(boxModifier);
                    // ComposeUiNode instances need an Applier. invalidApplier throws, so the throw
                    // null only ends the branch for the compiler.
                    if (!(composerImpl.getApplier() instanceof Applier)) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    // Create or reuse the layout node, then apply its measure policy and locals.
                    composerImpl.startReusableNode();
                    // getInserting is true while this group is composed for the first time, so a
                    // new node is created. On recomposition, the node already recorded in this
                    // slot is taken up again.
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    composerImpl.disableReusing();
                    com.bumptech.glide.d_2.E0(composerImpl, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    com.bumptech.glide.d_2.E0(composerImpl, density, ComposeUiNode.Companion.getSetDensity());
                    com.bumptech.glide.d_2.E0(composerImpl, layoutDirection, ComposeUiNode.Companion.getSetLayoutDirection());
                    com.bumptech.glide.d_2.E0(composerImpl, viewConfiguration, ComposeUiNode.Companion.getSetViewConfiguration());
                    composerImpl.enableReusing();
                    // Applies the modifier chain materialized from boxModifier to the node just
                    // entered, before its children are emitted.
                    boxContent.invoke(com.bumptech.glide.d_2.skippableUpdater(composerImpl), composerImpl, 0);
                    composerImpl.startReplaceableGroup(2058660585);
                    // The third argument is the current mode plus one, but never below 4: mode 2
                    // gives 4, mode 4 gives 5 and mode 7 gives 8. The mode state is read during
                    // composition, so a change to it recomposes this scope.
                    Widgets.tabLayout(tabState, ((Number) ((MutableState) menu.getMTabLayoutMode()).getValue()).intValue(),
                            ((Number) ((MutableState) menu.getMTabLayoutMode()).getValue()).intValue() < 4 ? 4
                            : ((Number) ((MutableState) menu.getMTabLayoutMode()).getValue()).intValue() + 1, composerImpl, 6, 0);
                    o.i_2.j(composerImpl, false, true, false, false);
                    return;
                }
            default:
                {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$AnimatedVisibility");
                    // The outer column spans the full width and, like the kind 2 box, reports its
                    // position through a callback remembered under positionState.
                    Modifier fullWidth = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
                    MutableState positionState = (MutableState) first;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    composerImpl.startReplaceableGroup(1157296644);
                    boolean changed = composerImpl.changed(positionState);
                    Object onPositioned = composerImpl.rememberedValue();
                    if (changed || onPositioned == empty) {
                        // This uses the same remember pattern as the kind 2 branch, but the
                        // callback is built with a different second constructor argument.
                        onPositioned = new androidx.compose.ui.platform.n0_2(positionState, 10);
                        composerImpl.updateRememberedValue(onPositioned);
                    }
                    composerImpl.endReplaceableGroup();
                    Modifier columnModifier = OnGloballyPositionedModifierKt.onGloballyPositioned(fullWidth, (Function1) onPositioned);
                    ReadMenu2 menu = (ReadMenu2) second;
                    MutableState colorsState = (MutableState) third;
                    Density density = (Density) fourth;
                    // The outer column uses top arrangement and start alignment. The same
                    // arrangement and alignment values are reused for the inner bar column below.
                    composerImpl.startReplaceableGroup(-483455358);
                    Arrangement.Vertical verticalArrangement = Arrangement.INSTANCE.getTop();
                    Alignment.Horizontal horizontalAlignment = Alignment.Companion.getStart();
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composerImpl, 0);
                    composerImpl.startReplaceableGroup(-1323940314);
                    // The three composition-local keys are kept in variables so that every nested
                    // node below reads them again, instead of reusing these values.
                    ProvidableCompositionLocal localDensity = CompositionLocalsKt.getLocalDensity();
                    Density columnDensity = (Density) composerImpl.consume(localDensity);
                    ProvidableCompositionLocal localLayoutDirection = CompositionLocalsKt.getLocalLayoutDirection();
                    LayoutDirection columnDirection = (LayoutDirection) composerImpl.consume(localLayoutDirection);
                    ProvidableCompositionLocal localViewConfiguration = CompositionLocalsKt.getLocalViewConfiguration();
                    ViewConfiguration columnConfiguration = (ViewConfiguration) composerImpl.consume(localViewConfiguration);
                    ComposeUiNode.Companion.getClass();
                    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    Function3 columnContent = LayoutKt.materializerOf(columnModifier);
                    // Checked once here and reused for the bar column, the top row and the source
                    // row below, since all of them are emitted through the same composer.
                    boolean hasApplier = composerImpl.getApplier() instanceof Applier;
                    if (!hasApplier) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    composerImpl.startReusableNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    composerImpl.disableReusing();
                    // The four setters are kept so that every nested node applies its properties
                    // through the same functions.
                    Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                    com.bumptech.glide.d_2.E0(composerImpl, columnPolicy, setMeasurePolicy);
                    Function2 setDensity = ComposeUiNode.Companion.getSetDensity();
                    com.bumptech.glide.d_2.E0(composerImpl, columnDensity, setDensity);
                    Function2 setLayoutDirection = ComposeUiNode.Companion.getSetLayoutDirection();
                    com.bumptech.glide.d_2.E0(composerImpl, columnDirection, setLayoutDirection);
                    Function2 setViewConfiguration = ComposeUiNode.Companion.getSetViewConfiguration();
                    com.bumptech.glide.d_2.E0(composerImpl, columnConfiguration, setViewConfiguration);
                    composerImpl.enableReusing();
                    columnContent.invoke(com.bumptech.glide.d_2.skippableUpdater(composerImpl), composerImpl, 0);
                    composerImpl.startReplaceableGroup(2058660585);
                    // The status bar height is written to the menu on every composition, before it
                    // is read back for the spacer at the top of the bar.
                    menu.setFuckerStatusHeight(Widgets.statusBarHeight(menu.getContext()));
                    MutableState colors = (MutableState) colorsState;
                    // Reading the theme state during composition subscribes this scope to it, so a
                    // theme change recomposes the bar with the new background.
                    long background = ((ReadTheme) colors.getValue()).getBackground();
                    Shape shape = RectangleShapeKt.getRectangleShape();
                    Modifier barModifier = com.bumptech.glide.d_2.z(modifierCompanion, background, shape);
                    // The inner bar column is nested in the outer one and is painted with the
                    // theme background in a rectangle shape.
                    composerImpl.startReplaceableGroup(-483455358);
                    MeasurePolicy barPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composerImpl, 0);
                    composerImpl.startReplaceableGroup(-1323940314);
                    Density barDensity = (Density) composerImpl.consume(localDensity);
                    LayoutDirection barDirection = (LayoutDirection) composerImpl.consume(localLayoutDirection);
                    ViewConfiguration barConfiguration = (ViewConfiguration) composerImpl.consume(localViewConfiguration);
                    Function3 barContent = LayoutKt.materializerOf(barModifier);
                    if (!hasApplier) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    composerImpl.startReusableNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    composerImpl.disableReusing();
                    com.bumptech.glide.d_2.E0(composerImpl, barPolicy, setMeasurePolicy);
                    com.bumptech.glide.d_2.E0(composerImpl, barDensity, setDensity);
                    com.bumptech.glide.d_2.E0(composerImpl, barDirection, setLayoutDirection);
                    com.bumptech.glide.d_2.E0(composerImpl, barConfiguration, setViewConfiguration);
                    composerImpl.enableReusing();
                    barContent.invoke(com.bumptech.glide.d_2.skippableUpdater(composerImpl), composerImpl, 0);
                    composerImpl.startReplaceableGroup(2058660585);
                    // Space for the status bar above the top row.
                    SpacerKt.Spacer(SizeKt.fillMaxWidth(com.bumptech.glide.d_2.height(modifierCompanion, com.bumptech.glide.d_2.toDp(density, menu.getFuckerStatusHeight())), 1.0F), composerImpl, 0);
                    // The top row is 56 high. The spacing value 5 is reused below for padding and
                    // spacer heights.
                    Modifier rowHeight = com.bumptech.glide.d_2.height(modifierCompanion, 56);
                    float spacing = 5;
                    Modifier rowModifier = g9.b_2.E(rowHeight, spacing);
                    composerImpl.startReplaceableGroup(693286680);
                    Arrangement.Horizontal horizontalArrangement = Arrangement.INSTANCE.getStart();
                    Alignment.Vertical verticalAlignment = Alignment.Companion.getTop();
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composerImpl, 0);
                    composerImpl.startReplaceableGroup(-1323940314);
                    Density rowDensity = (Density) composerImpl.consume(localDensity);
                    LayoutDirection rowDirection = (LayoutDirection) composerImpl.consume(localLayoutDirection);
                    ViewConfiguration rowConfiguration = (ViewConfiguration) composerImpl.consume(localViewConfiguration);
                    Function3 rowContent = LayoutKt.materializerOf(rowModifier);
                    if (!hasApplier) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    composerImpl.startReusableNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    composerImpl.disableReusing();
                    com.bumptech.glide.d_2.E0(composerImpl, rowPolicy, setMeasurePolicy);
                    com.bumptech.glide.d_2.E0(composerImpl, rowDensity, setDensity);
                    com.bumptech.glide.d_2.E0(composerImpl, rowDirection, setLayoutDirection);
                    com.bumptech.glide.d_2.E0(composerImpl, rowConfiguration, setViewConfiguration);
                    composerImpl.enableReusing();
                    rowContent.invoke(com.bumptech.glide.d_2.skippableUpdater(composerImpl), composerImpl, 0);
                    composerImpl.startReplaceableGroup(2058660585);
                    RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                    float corner = 360;
                    RoundedCornerShape iconShape = com.bumptech.glide.d_2.roundedCornerShape(corner);
                    // This color has zero alpha. It is passed to every card and to the source
                    // row's background modifier.
                    long transparent = ColorKt.Color(0x00000000L);
                    // The first card is shown for local and non-local books alike. Its content is
                    // a tracked composable lambda, so ReadMenuCardContent can recompose without
                    // recomposing the row.
                    CardKt.Card(null, iconShape, com.bumptech.glide.d_2.E(transparent, composerImpl, 32774, 14), null, null,
                            (Function3) ComposableLambdaKt.composableLambda(composerImpl, -926812012, true, new ReadMenuCardContent(menu, colors, 0)), composerImpl, 196608, 25);
                    // The title takes the row width left after the cards, through weight 1 with
                    // fill set to true, and is centered vertically.
                    String title = menu.title;
                    long titleSize = TextUnitKt.getSp(18);
                    FontWeight fontWeight = FontWeight.Companion.getBold();
                    float endPadding = 10;
                    c0.o0_2.c(title, rowScope.weight(rowScope.align(g9.b_2.G(modifierCompanion, spacing, 0.0F, endPadding, 0.0F, 10), Alignment.Companion.getCenterVertically()), 1.0F, true), ((ReadTheme) colors.getValue()).getMainTextColor(),
                            titleSize, null, fontWeight, null, 0L, null, null, 0L, 2, false, 1, null, null, composerImpl, 199680, 3120, 55248);
                    // The conditional block below sits in its own group, so the composer can match
                    // the row's children whether or not the extra items were emitted.
                    composerImpl.startReplaceableGroup(1970061043);
                    // Only when isLocal is false: the download button is built from the menu's
                    // file name, download state and count, then come two more cards, each preceded
                    // by a spacer 10 wide.
                    if (!menu.isLocal) {
                        BookDownloadButton.show(menu.fileName, menu.getMBookDownloadState(), menu.getMBookDownloadCount(), composerImpl, 0);
                        SpacerKt.Spacer(com.bumptech.glide.d_2.width(com.bumptech.glide.d_2.height(modifierCompanion, spacing), endPadding), composerImpl, 6);
                        CardKt.Card(null, com.bumptech.glide.d_2.roundedCornerShape(corner), com.bumptech.glide.d_2.E(transparent, composerImpl, 32774, 14), null,
                                null, (Function3) ComposableLambdaKt.composableLambda(composerImpl, 1796646745, true, new ReadMenuCardContent(menu, colors, 1)), composerImpl, 196608, 25);
                        SpacerKt.Spacer(com.bumptech.glide.d_2.width(com.bumptech.glide.d_2.height(modifierCompanion, spacing), endPadding), composerImpl, 6);
                        CardKt.Card(null, com.bumptech.glide.d_2.roundedCornerShape(corner), com.bumptech.glide.d_2.E(transparent, composerImpl, 32774, 14), null,
                                null, (Function3) ComposableLambdaKt.composableLambda(composerImpl, -2056019582, true, new BookActionIconsContent(colors, 0)), composerImpl, 196608, 25);
                    }
                    o.i_2.j(composerImpl, false, false, true, false);
                    composerImpl.endReplaceableGroup();
                    // A full-width divider 1 high, in the theme's split-bar color, sits between
                    // the top row and the source row.
                    BoxKt.Box(com.bumptech.glide.d_2.A(com.bumptech.glide.d_2.height(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), 1), ((ReadTheme) colors.getValue()).getSplitBar()),
                            composerImpl, 0);
                    // The optional source row gets its own group, for the same matching reason as
                    // the download items above.
                    composerImpl.startReplaceableGroup(1084496951);
                    if (!menu.isLocal) {
                        String sourceUrl = menu.chapterId;
                        // The source row needs a non-local book and a chapterId that is not null,
                        // not empty and not made only of whitespace. For example, a chapterId of "
                        // " hides the row.
                        if (!(sourceUrl == null || sourceUrl.length() == 0 || StringsKt.isBlank(sourceUrl))) {
                            Modifier sourceModifier = dd.a_2.z(g9.b_2.G(com.bumptech.glide.d_2.z(modifierCompanion, transparent, shape), 0.0F, 0.0F, 0.0F, 0, 7),
                                    new ReadMenuAction(menu, 2));
                            composerImpl.startReplaceableGroup(693286680);
                            MeasurePolicy sourcePolicy = RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composerImpl, 0);
                            composerImpl.startReplaceableGroup(-1323940314);
                            Density sourceDensity = (Density) composerImpl.consume(localDensity);
                            LayoutDirection sourceDirection = (LayoutDirection) composerImpl.consume(localLayoutDirection);
                            ViewConfiguration sourceConfiguration = (ViewConfiguration) composerImpl.consume(localViewConfiguration);
                            Function3 sourceContent = LayoutKt.materializerOf(sourceModifier);
                            if (!hasApplier) {
                                ComposablesKt.invalidApplier();
                                throw null;
                            }
                            composerImpl.startReusableNode();
                            if (composerImpl.getInserting()) {
                                composerImpl.createNode(nodeFactory);
                            } else {
                                composerImpl.useNode();
                            }
                            composerImpl.disableReusing();
                            com.bumptech.glide.d_2.E0(composerImpl, sourcePolicy, setMeasurePolicy);
                            com.bumptech.glide.d_2.E0(composerImpl, sourceDensity, setDensity);
                            com.bumptech.glide.d_2.E0(composerImpl, sourceDirection, setLayoutDirection);
                            com.bumptech.glide.d_2.E0(composerImpl, sourceConfiguration, setViewConfiguration);
                            composerImpl.enableReusing();
                            sourceContent.invoke(com.bumptech.glide.d_2.skippableUpdater(composerImpl), composerImpl, 0);
                            composerImpl.startReplaceableGroup(2058660585);
                            // The label comes from the book_source string resource with ": "
                            // appended.
                            String label = menu.getContext().getString(R.string.book_source) + ": ";
                            long labelColor = ((ReadTheme) colors.getValue()).getMainTextColor();
                            c0.o0_2.c(label, g9.b_2.G(g9.b_2.E(modifierCompanion, 7), 8, 0.0F, 0.0F, 0.0F, 14), labelColor, 0L, null, null, null,
                                    0L, null, null, 0L, 0, false, 0, null, null, composerImpl, 48, 0, 65528);
                            String sourceText;
                            long sourceColor;
                            // Show the address only when it is a web link, otherwise the source name.
                            if (!StringsKt.startsWith(menu.chapterId, "https://", false) && !StringsKt.startsWith(menu.chapterId, "http://", false)) {
                                composerImpl.startReplaceableGroup(1850682863);
                                sourceText = menu.bookSource;
                                sourceColor = ((ReadTheme) colors.getValue()).getMainTextColor();
                            } else {
                                composerImpl.startReplaceableGroup(1850682330);
                                sourceText = menu.chapterId;
                                sourceColor = ((ReadTheme) colors.getValue()).getMainTextColor();
                            }
                            // The source text takes the remaining row width, is centered
                            // vertically and has an end padding of 10.
                            c0.o0_2.c(sourceText, rowScope.align(rowScope.weight(SizeKt.fillMaxWidth(g9.b_2.G(modifierCompanion, 0.0F, 0.0F, endPadding, 0.0F, 11), 1.0F), 1.0F, false), Alignment.Companion.getCenterVertically()), sourceColor, 0L,
                                    null, null, null, 0L, null, null, 0L, 2, false, 1, null, null, composerImpl, 0, 3120, 55288);
                            o.i_2.j(composerImpl, false, false, true, false);
                            composerImpl.endReplaceableGroup();
                        }
                    }
                    o.i_2.j(composerImpl, false, false, true, false);
                    composerImpl.endReplaceableGroup();
                    // The bottom edge is a full-width AndroidView, 6 high at 0.4 alpha, created by
                    // BookshelfBottomShaderFactory.instance.
                    AndroidView_androidKt.AndroidView(BookshelfBottomShaderFactory.instance, SizeKt.fillMaxWidth(AlphaKt.alpha(com.bumptech.glide.d_2.height(modifierCompanion, 6), 0.4F), 1.0F),
                            null, composerImpl, 54, 4);
                    // These four calls close the outer column's content group, its node and the
                    // two groups opened before it, in reverse order of the starts at the top of
                    // this branch.
                    composerImpl.endReplaceableGroup();
                    composerImpl.endNode();
                    composerImpl.endReplaceableGroup();
                    composerImpl.endReplaceableGroup();
                    return;
                }
        }
    }

    /**
     * Adapts the Function3 signature. p1 is the AnimatedVisibilityScope and p2 the Composer; p3 is
     * unboxed as a Number but not used. Both branches do the same thing, because animatedContent
     * switches on kind itself.
     */
    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (kind) {
            /* Not compiled: kind 0 is Compose runtime's movable-content insertion (ComposerImpl/SlotWriter internals: parent context, currentGroup, slots); nothing in the app builds it.
            case 0:
                {
                    Applier applier = (Applier) p1;
                    SlotWriter slots = (SlotWriter) p2;
                    o.i_2.i(applier, "<anonymous parameter 0>", slots, "slots", (RememberManager) p3, "<anonymous parameter 2>");
                    MovableContentState state = (MovableContentState) first;
                    // When no state was captured, it is taken from the parent composition context
                    // of the captured ComposerImpl. If that also yields null, the change aborts
                    // with an exception.
                    if (state == null) {
                        e0.c0_2 parentContext = ((ComposerImpl) second).b;
                        a8.a_2.A(third);
                        state = parentContext.h();
                        if (state == null) {
                            com.bumptech.glide.c_2.A("Could not resolve state for movable content");
                            throw null;
                        }
                    }
                    state.getClass();
                    androidx.core.view.m_2.z(null, "table");
                    com.bumptech.glide.c_2.s0(slots.m <= 0 && slots.o(slots.r + 1) == 1);
                    int groupIndex = slots.r;
                    int slotIndex = slots.h;
                    int slotEnd = slots.i;
                    slots.a(1);
                    slots.J();
                    slots.e();
                    throw null;
                }
            */
            /* Not compiled: kind 1 (a ReadBookActivity callback posting readbook.UpdateResultsTask): nothing in the tree builds this kind and its task class is not in the tree.
            case 1:
                {
                    int index = ((Number) p1).intValue();
                    String desc = (String) p2;
                    ArrayList list = (ArrayList) p3;
                    androidx.core.view.m_2.z(desc, "desc");
                    androidx.core.view.m_2.z(list, "list");
                    ReadBookActivity activity = (ReadBookActivity) first;
                    String secondText = (String) second;
                    String thirdText = (String) third;
                    String fourthText = (String) fourth;
                    // runOnUiThread runs the task at once on the UI thread and posts it from any
                    // other thread, so this callback may arrive on any thread.
                    activity.runOnUiThread(new UpdateResultsTask(index, list, secondText, activity, thirdText, desc, fourthText));
                    return Unit.INSTANCE;
                }
            */
            case 2:
                {
                    AnimatedVisibilityScope scope = (AnimatedVisibilityScope) p1;
                    Composer composer = (Composer) p2;
                    ((Number) p3).intValue();
                    animatedContent(scope, composer);
                    return Unit.INSTANCE;
                }
            default:
                {
                    AnimatedVisibilityScope scope = (AnimatedVisibilityScope) p1;
                    Composer composer = (Composer) p2;
                    ((Number) p3).intValue();
                    animatedContent(scope, composer);
                    return Unit.INSTANCE;
                }
        }
    }
}
