package app.comment2;

import android.content.Context;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import align.Alignments;
import anim.ChapterListLambda;
import anim.Groups;
import anim.TransitionDefaults;
import base.Unit;
import bridge.AlignModifier;
import bridge.Arrangement;
import bridge.BoxLayout;
import bridge.ColumnLayout;
import bridge.HorizontalArrangement;
import bridge.NodeSetter;
import bridge.PaddingValues;
import bridge.RowLayout;
import bridge.SizeModifiers;
import bridge.SpacingArrangement;
import bridge.VerticalArrangement;
import bridge.WeightModifier;
import collections.Lists;
import composition.Defaults;
import content.Materializer;
import coroutine.ContextScope;
import ext.Dimens;
import font.FontDefaults;
import function.NodeFactory;
import input.PointerInput;
import lambdas.Lambdas;
import list.LazyItemInfo;
import app.list.LazyListState;
import marker.Sentinel;
import measure.MeasurePolicy;
import node.ComposeNode;
import node.NodeHolder;
import node.ViewConfigurationSetter;
import palette.CardDefaults;
import runtime.Applier;
import app.compose.remember.CardContentLambda;
import app.compose.remember.Composer;
import app.compose.remember.ComposerImpl;
import runtime.ContentSlot;
import runtime.HeaderLambda;
import app.compose.remember.MutableState;
import runtime.MutableStateImpl;
import runtime.ProvidableLocal;
import runtime.RecomposeScope;
import runtime.ScopeHolder;
import scroll.ScrollbarList;
import shape.Shapes;
import tasks.Animations;
import tasks.TaskScope;
import text.TextKt;
import theme.ThemeColors;
import ui.Alignment;
import ui.AlignmentHorizontal;
import ui.AlignmentVertical;
import ui.Modifier;
import ui.Modifiers;
import unit.Density;
import unit.LayoutDirection;

import java.util.List;

public abstract class BookDetailScreen {
    /**
     * Shared by every use of this screen because it is static. It starts false, and each
     * composition of BookDetailContent writes false to it again.
     */
    public static final ParcelableSnapshotMutableState expandedState = com.bumptech.glide.d_2.p0(Boolean.FALSE);
    /**
     * Visibility of the jump-to-current-chapter button. It starts true and is shared across all
     * instances. The scroll check below updates it only while the list is scrolling.
     */
    public static final ParcelableSnapshotMutableState visibleState = com.bumptech.glide.d_2.p0(Boolean.TRUE);

    static {
        com.bumptech.glide.d_2.p0(null);
    }

    /**
     * Renders the book detail: a header with the title, author, chapter count and cards, then the
     * scrolling chapter list, then a centered overlay holding the jump button. Each bit of
     * defaults marks an argument the caller left out. Bits 0x10, 0x80, 0x100 and 0x200 replace
     * currentPosition with 0 and description, coverUrl and tags with null.
     */
    public static final void BookDetailContent(boolean hideHeaderButton, String bookGuid, List chapterList,
            MutableState theme, int currentPosition, String name, String author, String description, String coverUrl,
            List tags, Composer composer, int changed, int defaults) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bookGuid, "bookGuid");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chapterList, "chapterList");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(theme, "theme");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(author, "author");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-973268692);
        Integer zero = 0;
        if ((defaults & 0x10) != 0) {
            currentPosition = 0;
        }
        String description2 = (defaults & 0x80) != 0 ? null : description;
        String coverUrl2 = (defaults & 0x100) != 0 ? null : coverUrl;
        List tagList;
        if ((defaults & 0x200) != 0) {
            tagList = null;
        } else {
            tagList = tags;
        }
        composerImpl.startReplaceableGroup(773894976);
        composerImpl.startReplaceableGroup(-492369756);
        // Defaults.EMPTY marks a slot that has not been filled yet. The scope holder is therefore
        // created on the first composition only, and every recomposition reuses the same scope.
        Object scopeHolder = composerImpl.rememberedValue();
        Sentinel empty = Defaults.EMPTY;
        if (scopeHolder == empty) {
            ContextScope contextScope = com.bumptech.glide.e_2.x(composerImpl);
            ScopeHolder holder = new ScopeHolder(contextScope);
            composerImpl.updateRememberedValue(holder);
            scopeHolder = holder;
        }
        composerImpl.end(false);
        TaskScope coroutineScope = ((ScopeHolder) scopeHolder).scope;
        composerImpl.end(false);
        Context context = (Context) composerImpl.consume(androidx.compose.ui.platform.p0_2.b);
        Boolean falseValue = Boolean.FALSE;
        expandedState.setValue(falseValue);
        composerImpl.startReplaceableGroup(-492369756);
        // Seeded from chapterList only when the slot is empty. A different chapterList passed on a
        // later recomposition does not replace the remembered value.
        Object chapters = composerImpl.rememberedValue();
        if (chapters == empty) {
            chapters = com.bumptech.glide.d_2.p0(chapterList);
            composerImpl.updateRememberedValue(chapters);
        }
        composerImpl.end(false);
        MutableState chapterState = (MutableState) chapters;
        composerImpl.startReplaceableGroup(-492369756);
        Object toggle = composerImpl.rememberedValue();
        if (toggle == empty) {
            toggle = com.bumptech.glide.d_2.p0(falseValue);
            composerImpl.updateRememberedValue(toggle);
        }
        composerImpl.end(false);
        MutableState toggleState = (MutableState) toggle;
        LazyListState listState;
        // Each branch has its own group key, so flipping currentPosition between negative and
        // non-negative gives a fresh list state rather than reusing the other branch's one. A
        // negative position takes the call with mask 3 and zeros.
        if (currentPosition >= 0) {
            composerImpl.startReplaceableGroup(938398299);
            listState = Dimens.rememberListState(currentPosition, -150, composerImpl, 0);
        } else {
            composerImpl.startReplaceableGroup(938398387);
            listState = Dimens.rememberListState(0, 0, composerImpl, 3);
        }
        composerImpl.end(false);
        boolean scrolling = listState.isScrolling();
        MutableStateImpl jumpButtonState = visibleState;
        if (scrolling) {
            // show the jump button only while the current chapter is out of view
            int firstVisible = ((LazyItemInfo) Lists.first(listState.layoutInfo().visibleItemsInfo())).index;
            int lastIndex = com.bumptech.glide.c_2.M(listState.layoutInfo().visibleItemsInfo());
            // Example: firstVisible 10 and lastIndex 7 treat positions 10 through 17 as in view.
            // Position 20 makes outOfView true.
            boolean outOfView = !(firstVisible <= currentPosition && currentPosition <= firstVisible + lastIndex);
            // Writes only on a real change, so repeated scroll frames with the same result leave
            // the state untouched. When scrolling stops, the last value stays.
            if (((Boolean) jumpButtonState.getValue()).booleanValue() != outOfView) {
                jumpButtonState.setValue(outOfView);
            }
        }
        composerImpl.startReplaceableGroup(733328855);
        Modifier modifier = Modifiers.EMPTY;
        Alignment topStart = Alignments.TOP_START;
        MeasurePolicy boxPolicy = BoxLayout.measurePolicy(topStart, false, composerImpl);
        composerImpl.startReplaceableGroup(-1323940314);
        ProvidableLocal localDensity = androidx.compose.ui.platform.g1_2.e;
        Density density = (Density) composerImpl.consume(localDensity);
        ProvidableLocal localLayoutDirection = androidx.compose.ui.platform.g1_2.k;
        LayoutDirection layoutDirection = (LayoutDirection) composerImpl.consume(localLayoutDirection);
        ProvidableLocal localViewConfiguration = androidx.compose.ui.platform.g1_2.p;
        androidx.compose.ui.platform.i2_2 viewConfiguration =
                (androidx.compose.ui.platform.i2_2) composerImpl.consume(localViewConfiguration);
        ComposeNode.COMPANION.getClass();
        NodeFactory constructor = NodeHolder.CONSTRUCTOR;
        Materializer boxContent = androidx.compose.ui.layout.a_2.h(modifier);
        Applier applier = composerImpl.applier;
        // If this check fails, the branch ends in throw null, which raises a NullPointerException
        // should the call before it return. The same guard precedes every node below.
        if (!(applier instanceof Applier)) {
            com.bumptech.glide.d_2.h0();
            throw null;
        }
        // The node must be created, or reused on recomposition, before the setters run. The
        // setters apply the measure policy, density, direction and view configuration to that node
        // before endNode, and its content is emitted only afterwards.
        composerImpl.startNode();
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }
        composerImpl.reusing = false;
        NodeSetter setMeasurePolicy = NodeHolder.SET_MEASURE_POLICY;
        com.bumptech.glide.d_2.E0(composerImpl, boxPolicy, setMeasurePolicy);
        NodeSetter setDensity = NodeHolder.SET_DENSITY;
        com.bumptech.glide.d_2.E0(composerImpl, density, setDensity);
        NodeSetter setLayoutDirection = NodeHolder.SET_LAYOUT_DIRECTION;
        com.bumptech.glide.d_2.E0(composerImpl, layoutDirection, setLayoutDirection);
        ViewConfigurationSetter setViewConfiguration = NodeHolder.SET_VIEW_CONFIGURATION;
        com.bumptech.glide.d_2.E0(composerImpl, viewConfiguration, setViewConfiguration);
        composerImpl.endNode();
        boxContent.invoke(new ContentSlot(composerImpl), composerImpl, zero);
        composerImpl.startReplaceableGroup(2058660585);
        // A 30-high, full-width strip aligned to the top start of the outer box, drawn under the
        // rounded column.
        Modifier headerBackground = SizeModifiers.fillMaxWidth(SizeModifiers.height(modifier, 30));
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(headerBackground, "<this>");
        Modifier alignedBackground = headerBackground.then(new AlignModifier(topStart));
        // Reused as the top corner radius of the column, and as the leading padding of the info
        // column and of the chapter count text.
        float cornerRadius = 15;
        BoxLayout.box(androidx.compose.ui.draw.a_2.g(alignedBackground, cornerRadius, Shapes.ofPercent(0), true, 24),
                composerImpl, 0);
        MutableStateImpl themeState = (MutableStateImpl) theme;
        Modifier columnModifier = com.bumptech.glide.d_2.z(modifier, ((ThemeColors) themeState.getValue()).background,
                Shapes.ofTopCorners(cornerRadius, cornerRadius));
        composerImpl.startReplaceableGroup(-483455358);
        HorizontalArrangement unusedStart = Arrangement.START;
        VerticalArrangement top = Arrangement.TOP;
        AlignmentHorizontal startAlign = Alignments.START;
        MeasurePolicy columnPolicy = ColumnLayout.measurePolicy(top, startAlign, composerImpl);
        composerImpl.startReplaceableGroup(-1323940314);
        Density columnDensity = (Density) composerImpl.consume(localDensity);
        LayoutDirection columnDirection = (LayoutDirection) composerImpl.consume(localLayoutDirection);
        androidx.compose.ui.platform.i2_2 columnViewConfiguration =
                (androidx.compose.ui.platform.i2_2) composerImpl.consume(localViewConfiguration);
        Materializer columnContent = androidx.compose.ui.layout.a_2.h(columnModifier);
        if (!(applier instanceof Applier)) {
            com.bumptech.glide.d_2.h0();
            throw null;
        }
        composerImpl.startNode();
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }
        composerImpl.reusing = false;
        com.bumptech.glide.d_2.E0(composerImpl, columnPolicy, setMeasurePolicy);
        com.bumptech.glide.d_2.E0(composerImpl, columnDensity, setDensity);
        com.bumptech.glide.d_2.E0(composerImpl, columnDirection, setLayoutDirection);
        com.bumptech.glide.d_2.E0(composerImpl, columnViewConfiguration, setViewConfiguration);
        composerImpl.endNode();
        columnContent.invoke(new ContentSlot(composerImpl), composerImpl, zero);
        composerImpl.startReplaceableGroup(2058660585);
        Modifier headerHeight = SizeModifiers.fillMaxWidth(SizeModifiers.height(modifier, 90));
        float topPadding = 10;
        float zeroPadding = 0;
        // The Unit.INSTANCE key never changes, so the TouchBlocker handler is installed once and
        // is not restarted on recomposition.
        Modifier headerRowModifier = PointerInput.pointerInput(
                Dimens.paddingSides(headerHeight, zeroPadding, topPadding, zeroPadding, 8), Unit.INSTANCE,
                new TouchBlocker(null));
        AlignmentVertical centerVertically = Alignments.CENTER_VERTICALLY;
        HorizontalArrangement spaceBetween = Arrangement.SPACE_BETWEEN;
        composerImpl.startReplaceableGroup(693286680);
        MeasurePolicy headerRowPolicy = RowLayout.measurePolicy(spaceBetween, centerVertically, composerImpl);
        composerImpl.startReplaceableGroup(-1323940314);
        Density headerRowDensity = (Density) composerImpl.consume(localDensity);
        LayoutDirection headerRowDirection = (LayoutDirection) composerImpl.consume(localLayoutDirection);
        androidx.compose.ui.platform.i2_2 headerRowViewConfiguration =
                (androidx.compose.ui.platform.i2_2) composerImpl.consume(localViewConfiguration);
        Materializer headerRowContent = androidx.compose.ui.layout.a_2.h(headerRowModifier);
        if (!(applier instanceof Applier)) {
            com.bumptech.glide.d_2.h0();
            throw null;
        }
        composerImpl.startNode();
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }
        composerImpl.reusing = false;
        com.bumptech.glide.d_2.E0(composerImpl, headerRowPolicy, setMeasurePolicy);
        com.bumptech.glide.d_2.E0(composerImpl, headerRowDensity, setDensity);
        com.bumptech.glide.d_2.E0(composerImpl, headerRowDirection, setLayoutDirection);
        com.bumptech.glide.d_2.E0(composerImpl, headerRowViewConfiguration, setViewConfiguration);
        composerImpl.endNode();
        headerRowContent.invoke(new ContentSlot(composerImpl), composerImpl, zero);
        composerImpl.startReplaceableGroup(2058660585);
        Modifier infoModifier = SizeModifiers.fillMaxHeight(Dimens.padding(modifier, cornerRadius, 0.0F, 0.0F, 0.0F, 14),
                1.0F);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(infoModifier, "<this>");
        // The weight is fixed at 1.0, so this guard always passes. Any weight must stay above
        // zero.
        if (!(1.0F > 0.0)) {
            throw new IllegalArgumentException("invalid weight 1.0; must be greater than zero".toString());
        }
        // Lets the info column take the row width the buttons column leaves. Space-between then
        // pushes the buttons to the far end.
        Modifier weightedInfo = infoModifier.then(new WeightModifier(true));
        SpacingArrangement centerArrangement = Arrangement.CENTER;
        composerImpl.startReplaceableGroup(-483455358);
        MeasurePolicy infoPolicy = ColumnLayout.measurePolicy(centerArrangement, startAlign, composerImpl);
        composerImpl.startReplaceableGroup(-1323940314);
        Density infoDensity = (Density) composerImpl.consume(localDensity);
        LayoutDirection infoDirection = (LayoutDirection) composerImpl.consume(localLayoutDirection);
        androidx.compose.ui.platform.i2_2 infoViewConfiguration =
                (androidx.compose.ui.platform.i2_2) composerImpl.consume(localViewConfiguration);
        Materializer infoContent = androidx.compose.ui.layout.a_2.h(weightedInfo);
        if (!(applier instanceof Applier)) {
            com.bumptech.glide.d_2.h0();
            throw null;
        }
        composerImpl.startNode();
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }
        composerImpl.reusing = false;
        com.bumptech.glide.d_2.E0(composerImpl, infoPolicy, setMeasurePolicy);
        com.bumptech.glide.d_2.E0(composerImpl, infoDensity, setDensity);
        com.bumptech.glide.d_2.E0(composerImpl, infoDirection, setLayoutDirection);
        com.bumptech.glide.d_2.E0(composerImpl, infoViewConfiguration, setViewConfiguration);
        composerImpl.endNode();
        infoContent.invoke(new ContentSlot(composerImpl), composerImpl, zero);
        composerImpl.startReplaceableGroup(2058660585);
        // An empty name shows a fixed fallback title instead of a blank line.
        String title = name.length() == 0 ? "\u672a\u547d\u540d\u4e66\u7c4d" : name;
        long titleSize = Dimens.sp(16);
        TextKt.text(title, null, ((ThemeColors) themeState.getValue()).textColor, titleSize, null, FontDefaults.BOLD,
                null, 0L, null, null, 0L, 2, false, 1, null, null, composerImpl, 199680, 3120, 55250);
        composerImpl.startReplaceableGroup(693286680);
        HorizontalArrangement rowStart = Arrangement.START;
        MeasurePolicy authorRowPolicy = RowLayout.measurePolicy(rowStart, Alignments.TOP, composerImpl);
        composerImpl.startReplaceableGroup(-1323940314);
        Density authorRowDensity = (Density) composerImpl.consume(localDensity);
        LayoutDirection authorRowDirection = (LayoutDirection) composerImpl.consume(localLayoutDirection);
        androidx.compose.ui.platform.i2_2 authorRowViewConfiguration =
                (androidx.compose.ui.platform.i2_2) composerImpl.consume(localViewConfiguration);
        Materializer authorRowContent = androidx.compose.ui.layout.a_2.h(modifier);
        if (!(applier instanceof Applier)) {
            com.bumptech.glide.d_2.h0();
            throw null;
        }
        composerImpl.startNode();
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }
        composerImpl.reusing = false;
        com.bumptech.glide.d_2.E0(composerImpl, authorRowPolicy, setMeasurePolicy);
        com.bumptech.glide.d_2.E0(composerImpl, authorRowDensity, setDensity);
        com.bumptech.glide.d_2.E0(composerImpl, authorRowDirection, setLayoutDirection);
        com.bumptech.glide.d_2.E0(composerImpl, authorRowViewConfiguration, setViewConfiguration);
        composerImpl.endNode();
        authorRowContent.invoke(new ContentSlot(composerImpl), composerImpl, zero);
        composerImpl.startReplaceableGroup(2058660585);
        // An empty author likewise falls back to a fixed string.
        String authorText = author.length() == 0 ? "\u4f5a\u540d" : author;
        long authorSize = Dimens.sp(14);
        long authorColor = ((ThemeColors) themeState.getValue()).textColor;
        Modifier fadedModifier = androidx.compose.ui.draw.a_2.a(modifier, 0.8F);
        float smallPadding = 5;
        TextKt.text(authorText, Dimens.padding(fadedModifier, 0.0F, smallPadding, 0.0F, 0.0F, 13), authorColor,
                authorSize, null, null, null, 0L, null, null, 0L, 2, false, 1, null, null, composerImpl, 3120, 3120,
                55280);
        // Counts the chapterList argument, not the remembered chapterState, so after a later
        // chapterList change the two can differ.
        String countText = "\u5171 " + chapterList.size() + " \u7ae0";
        long countSize = Dimens.sp(14);
        long countColor = ((ThemeColors) themeState.getValue()).textColor;
        TextKt.text(countText,
                Dimens.padding(androidx.compose.ui.draw.a_2.a(modifier, 0.8F), cornerRadius, smallPadding, 0.0F,
                        0.0F, 12),
                countColor, countSize, null, null, null, 0L, null, null, 0L, 2, false, 1, null, null, composerImpl,
                3072, 3120, 55280);
        // Each call closes one layout opened above, innermost first: the author row, then the info
        // column.
        Groups.endNodes(composerImpl, false, true, false, false);
        Groups.endNodes(composerImpl, false, true, false, false);
        Modifier buttonsModifier = SizeModifiers.fillMaxHeight(
                Dimens.padding(modifier, topPadding, 0.0F, smallPadding, 0.0F, 10), 1.0F);
        AlignmentHorizontal endAlign = Alignments.END;
        composerImpl.startReplaceableGroup(-483455358);
        MeasurePolicy buttonsPolicy = ColumnLayout.measurePolicy(centerArrangement, endAlign, composerImpl);
        composerImpl.startReplaceableGroup(-1323940314);
        Density buttonsDensity = (Density) composerImpl.consume(localDensity);
        LayoutDirection buttonsDirection = (LayoutDirection) composerImpl.consume(localLayoutDirection);
        androidx.compose.ui.platform.i2_2 buttonsViewConfiguration =
                (androidx.compose.ui.platform.i2_2) composerImpl.consume(localViewConfiguration);
        Materializer buttonsContent = androidx.compose.ui.layout.a_2.h(buttonsModifier);
        if (!(applier instanceof Applier)) {
            com.bumptech.glide.d_2.h0();
            throw null;
        }
        composerImpl.startNode();
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }
        composerImpl.reusing = false;
        com.bumptech.glide.d_2.E0(composerImpl, buttonsPolicy, setMeasurePolicy);
        com.bumptech.glide.d_2.E0(composerImpl, buttonsDensity, setDensity);
        com.bumptech.glide.d_2.E0(composerImpl, buttonsDirection, setLayoutDirection);
        com.bumptech.glide.d_2.E0(composerImpl, buttonsViewConfiguration, setViewConfiguration);
        composerImpl.endNode();
        buttonsContent.invoke(new ContentSlot(composerImpl), composerImpl, zero);
        composerImpl.startReplaceableGroup(2058660585);
        composerImpl.startReplaceableGroup(693286680);
        MeasurePolicy buttonRowPolicy = RowLayout.measurePolicy(rowStart, centerVertically, composerImpl);
        composerImpl.startReplaceableGroup(-1323940314);
        Density buttonRowDensity = (Density) composerImpl.consume(localDensity);
        LayoutDirection buttonRowDirection = (LayoutDirection) composerImpl.consume(localLayoutDirection);
        androidx.compose.ui.platform.i2_2 buttonRowViewConfiguration =
                (androidx.compose.ui.platform.i2_2) composerImpl.consume(localViewConfiguration);
        Materializer buttonRowContent = androidx.compose.ui.layout.a_2.h(modifier);
        if (!(applier instanceof Applier)) {
            com.bumptech.glide.d_2.h0();
            throw null;
        }
        composerImpl.startNode();
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }
        composerImpl.reusing = false;
        com.bumptech.glide.d_2.E0(composerImpl, buttonRowPolicy, setMeasurePolicy);
        com.bumptech.glide.d_2.E0(composerImpl, buttonRowDensity, setDensity);
        com.bumptech.glide.d_2.E0(composerImpl, buttonRowDirection, setLayoutDirection);
        com.bumptech.glide.d_2.E0(composerImpl, buttonRowViewConfiguration, setViewConfiguration);
        composerImpl.endNode();
        buttonRowContent.invoke(new ContentSlot(composerImpl), composerImpl, zero);
        composerImpl.startReplaceableGroup(2058660585);
        composerImpl.startReplaceableGroup(-1700135306);
        // Wrapped in its own group so that hiding the header card does not shift the slots of the
        // card that follows.
        if (!hideHeaderButton) {
            com.bumptech.glide.e_2.c(null, Shapes.ofSize(360),
                    com.bumptech.glide.d_2.E(CardDefaults.COLORS, composerImpl, 32774, 14), null, null,
                    Lambdas.composable(composerImpl, 1867440746, new HeaderLambda(bookGuid, changed, theme, 2)),
                    composerImpl, 196608, 25);
        }
        composerImpl.end(false);
        // Always shown, and it receives the same toggle and chapter states that the chapter list
        // lambda reads.
        com.bumptech.glide.e_2.c(null, Shapes.ofSize(360),
                com.bumptech.glide.d_2.E(CardDefaults.COLORS, composerImpl, 32774, 14), null, null,
                Lambdas.composable(composerImpl, 220151631, new CardContentLambda(toggleState, 4, chapterState, theme)),
                composerImpl, 196608, 25);
        // Closes the button row, the buttons column and the header row, in that order.
        Groups.endNodes(composerImpl, false, true, false, false);
        Groups.endNodes(composerImpl, false, true, false, false);
        Groups.endNodes(composerImpl, false, true, false, false);
        float listPadding = 16;
        PaddingValues contentPadding = new PaddingValues(zeroPadding, listPadding, zeroPadding, 36);
        // The same listState drives the scrollbar, the scroll check above and the jump button
        // lambda, so all three see one scroll position.
        ScrollbarList.render(listState, ((ThemeColors) themeState.getValue()).accent, listPadding,
                Dimens.resolvePadding(contentPadding, (LayoutDirection) composerImpl.consume(localLayoutDirection)),
                Lambdas.composable(composerImpl, -1989140411, new ChapterListLambda(theme, listState, chapterState,
                        bookGuid, currentPosition, tagList, toggleState)),
                composerImpl, 24576, 0);
        // Closes the themed outer column. The overlay box below is a sibling drawn over it.
        Groups.endNodes(composerImpl, false, true, false, false);
        Alignment center = Alignments.CENTER;
        AlignModifier centerAlign = new AlignModifier(center);
        modifier.then(centerAlign);
        composerImpl.startReplaceableGroup(733328855);
        MeasurePolicy overlayPolicy = BoxLayout.measurePolicy(topStart, false, composerImpl);
        composerImpl.startReplaceableGroup(-1323940314);
        Density overlayDensity = (Density) composerImpl.consume(localDensity);
        LayoutDirection overlayDirection = (LayoutDirection) composerImpl.consume(localLayoutDirection);
        androidx.compose.ui.platform.i2_2 overlayViewConfiguration =
                (androidx.compose.ui.platform.i2_2) composerImpl.consume(localViewConfiguration);
        Materializer overlayContent = androidx.compose.ui.layout.a_2.h(centerAlign);
        if (!(applier instanceof Applier)) {
            com.bumptech.glide.d_2.h0();
            throw null;
        }
        composerImpl.startNode();
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }
        composerImpl.reusing = false;
        com.bumptech.glide.d_2.E0(composerImpl, overlayPolicy, setMeasurePolicy);
        com.bumptech.glide.d_2.E0(composerImpl, overlayDensity, setDensity);
        com.bumptech.glide.d_2.E0(composerImpl, overlayDirection, setLayoutDirection);
        com.bumptech.glide.d_2.E0(composerImpl, overlayViewConfiguration, setViewConfiguration);
        composerImpl.endNode();
        overlayContent.invoke(new ContentSlot(composerImpl), composerImpl, zero);
        composerImpl.startReplaceableGroup(2058660585);
        // The jump button fades in and out with a 350 tween whenever the visibility state flips.
        Animations.animatedVisibility((Boolean) jumpButtonState.getValue(), null,
                TransitionDefaults.fadeIn(0.0F, Animations.tween(350, 0, null, 6)),
                TransitionDefaults.fadeOut(0.0F, Animations.tween(350, 0, null, 6)), null,
                Lambdas.composable(composerImpl, 1459723463,
                        new androidx.compose.foundation.lazy.layout.u_2(theme, currentPosition, coroutineScope,
                                listState)),
                composerImpl, 200064, 18);
        Groups.endNodes(composerImpl, false, true, false, false);
        // The remaining groups close in reverse order of opening. The count must match the start
        // calls above, or the composer's group stack goes out of balance.
        composerImpl.end(false);
        composerImpl.end(true);
        composerImpl.end(false);
        composerImpl.end(false);
        // A null scope means nothing here needs a restart, so no restart block is stored.
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            // Captures the resolved values and the original defaults mask, so a restart repeats
            // this call with the same inputs.
            recomposeScope.block = new BookDetailContentRestart(hideHeaderButton, bookGuid, chapterList, theme,
                    currentPosition, name, author, description2, coverUrl2, tagList, changed, defaults);
        }
    }

    /**
     * The state must be a MutableStateImpl holding a Boolean. A null value throws a
     * NullPointerException when it is unboxed.
     */
    public static final boolean readFlag(MutableState state) {
        return (Boolean) ((MutableStateImpl) state).getValue();
    }
}
