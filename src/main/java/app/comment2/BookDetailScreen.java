/*
 * Builds a book detail sheet in Jetpack Compose: a rounded, themed panel with a header row (title,
 * author, chapter count and cards) above a scrollable chapter list, plus a fading overlay whose
 * visibility is recomputed while the list scrolls. BookDetailContent emits its Box, Column and Row
 * nodes directly through ComposerImpl. It remembers a coroutine scope, the chapter list state, a
 * toggle flag and the list scroll state across recompositions. The two static states are shared by
 * every caller: expandedState is forced back to false on each composition, and visibleState
 * carries the overlay's visibility between scroll updates.
 */
package app.comment2;

import android.content.Context;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.CardKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.AlphaKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.unit.TextUnitKt;

import app.compose.remember.CardContentLambda;
import app.theme.ReadTheme;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

import java.util.List;

/**
 * Holds only static state and static functions; it declares no instance members.
 */
public abstract class BookDetailScreen {
    /**
     * Static, so one value is shared by every BookDetailContent call and outlives any single
     * screen; it starts false, and each composition of BookDetailContent writes false back before
     * building the UI.
     */
    public static final ParcelableSnapshotMutableState expandedState = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    /**
     * Visibility of the overlay, starting true; it is written only while a scroll is in progress,
     * so after scrolling stops it keeps the last computed answer, even across separate screens
     * because it is static.
     */
    public static final ParcelableSnapshotMutableState visibleState = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());

    static {
        SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    }

    /**
     * Composes the whole sheet. bookGuid, chapterList, theme, name and author must be non-null or
     * the checks below throw before anything is emitted. defaults is a bit mask of arguments to
     * replace: 0x10 forces currentPosition to 0, and 0x80, 0x100 and 0x200 turn description,
     * coverUrl and tags into null; for example defaults 0x90 gives currentPosition 0 and a null
     * description. theme must hold a ReadTheme, since its value is cast on every read, and
     * composer must be a ComposerImpl.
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
        // Every group started from here must be ended in the same nesting order; this restart
        // group is closed at the very end and yields the scope used to rerun this function.
        composerImpl.startRestartGroup(-973268692);
        // Boxed zero passed as the Int argument of every materializer invocation below.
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
        // On first composition the slot holds the Empty marker, so a scope is created and stored;
        // later recompositions read the same holder back. The holder cancels its scope when it
        // leaves the composition, so coroutines launched on it stop with this screen.
        Object scopeHolder = composerImpl.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        if (scopeHolder == empty) {
            CoroutineScope contextScope = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composerImpl);
            CompositionScopedCoroutineScopeCanceller holder = new CompositionScopedCoroutineScopeCanceller(contextScope);
            composerImpl.updateRememberedValue(holder);
            scopeHolder = holder;
        }
        composerImpl.endReplaceableGroup();
        // This scope is handed only to the overlay's content lambda.
        CoroutineScope coroutineScope = ((CompositionScopedCoroutineScopeCanceller) scopeHolder).getCoroutineScope();
        composerImpl.endReplaceableGroup();
        Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        Boolean falseValue = Boolean.FALSE;
        // Written on every composition, not only the first, so a true value set elsewhere lasts
        // only until this function recomposes.
        expandedState.setValue(falseValue);
        composerImpl.startReplaceableGroup(-492369756);
        // Remembered without a key: the state is built from chapterList on first composition only,
        // and later calls with a different chapterList keep the old state; the chapter count text
        // further down reads chapterList directly instead.
        Object chapters = composerImpl.rememberedValue();
        if (chapters == empty) {
            chapters = SnapshotStateKt.mutableStateOf(chapterList, SnapshotStateKt.structuralEqualityPolicy());
            composerImpl.updateRememberedValue(chapters);
        }
        composerImpl.endReplaceableGroup();
        MutableState chapterState = (MutableState) chapters;
        composerImpl.startReplaceableGroup(-492369756);
        // A false-initialized flag; the same state object goes to both CardContentLambda and
        // ChapterListLambda, so both see one value.
        Object toggle = composerImpl.rememberedValue();
        if (toggle == empty) {
            toggle = SnapshotStateKt.mutableStateOf(falseValue, SnapshotStateKt.structuralEqualityPolicy());
            composerImpl.updateRememberedValue(toggle);
        }
        composerImpl.endReplaceableGroup();
        MutableState toggleState = (MutableState) toggle;
        LazyListState listState;
        // A non-negative currentPosition opens the list at that index with a scroll offset of
        // -150, while a negative one opens at the top; for example 12 starts at item 12 and -1
        // starts at item 0. Each branch has its own group key, and the initial values only apply
        // when the state is first remembered.
        if (currentPosition >= 0) {
            composerImpl.startReplaceableGroup(938398299);
            listState = LazyListStateKt.rememberLazyListState(currentPosition, -150, composerImpl, 0, 0);
        } else {
            composerImpl.startReplaceableGroup(938398387);
            listState = LazyListStateKt.rememberLazyListState(0, 0, composerImpl, 0, 3);
        }
        composerImpl.endReplaceableGroup();
        // Reading isScrollInProgress and the layout info during composition makes this function
        // recompose when scrolling starts, stops, or changes the visible items.
        boolean scrolling = listState.isScrollInProgress();
        MutableState jumpButtonState = visibleState;
        if (scrolling) {
            // show the jump button only while the current chapter is out of view
            int firstVisible = ((LazyListItemInfo) CollectionsKt.first(listState.getLayoutInfo().getVisibleItemsInfo())).getIndex();
            // lastIndex is the visible item count minus one; first() above throws on an empty
            // list, so at least one item must be laid out while scrolling.
            int lastIndex = CollectionsKt.getLastIndex(listState.getLayoutInfo().getVisibleItemsInfo());
            // The visible range is firstVisible through firstVisible + lastIndex. Example: first
            // visible 10 with 6 items visible gives 10..15, so currentPosition 12 is in view and
            // yields false, while 20 is outside and yields true.
            boolean outOfView = !(firstVisible <= currentPosition && currentPosition <= firstVisible + lastIndex);
            // Writes only on a real change, so scroll frames that keep the same answer do not
            // invalidate readers of this shared state.
            if (((Boolean) jumpButtonState.getValue()).booleanValue() != outOfView) {
                jumpButtonState.setValue(outOfView);
            }
        }
        // Outer Box measured with top-start alignment; its children below are placed through
        // BoxScopeInstance.align.
        composerImpl.startReplaceableGroup(733328855);
        Modifier modifier = Modifier.Companion;
        Alignment topStart = Alignment.Companion.getTopStart();
        MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(topStart, false, composerImpl, 0);
        // Each layout node below repeats the same sequence: read density, layout direction and
        // view configuration from composition locals, open a reusable node, create or reuse it,
        // then hand the measure policy and those three values along with their ComposeUiNode
        // setters before composing children.
        composerImpl.startReplaceableGroup(-1323940314);
        ProvidableCompositionLocal localDensity = CompositionLocalsKt.getLocalDensity();
        Density density = (Density) composerImpl.consume(localDensity);
        ProvidableCompositionLocal localLayoutDirection = CompositionLocalsKt.getLocalLayoutDirection();
        LayoutDirection layoutDirection = (LayoutDirection) composerImpl.consume(localLayoutDirection);
        ProvidableCompositionLocal localViewConfiguration = CompositionLocalsKt.getLocalViewConfiguration();
        ViewConfiguration viewConfiguration =
                (ViewConfiguration) composerImpl.consume(localViewConfiguration);
        ComposeUiNode.Companion.getClass();
        // The same node constructor and setters are reused for every node in this function.
        Function0 constructor = ComposeUiNode.Companion.getConstructor();
        Function3 boxContent = LayoutKt.materializerOf(modifier);
        Applier applier = composerImpl.getApplier();
        if (!(applier instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composerImpl.startReusableNode();
        // getInserting is true when the slot table holds no node here yet, so createNode builds it
        // once; on later recompositions useNode keeps the existing node.
        if (composerImpl.getInserting()) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }
        composerImpl.disableReusing();
        Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
        com.bumptech.glide.d_2.E0(composerImpl, boxPolicy, setMeasurePolicy);
        Function2 setDensity = ComposeUiNode.Companion.getSetDensity();
        com.bumptech.glide.d_2.E0(composerImpl, density, setDensity);
        Function2 setLayoutDirection = ComposeUiNode.Companion.getSetLayoutDirection();
        com.bumptech.glide.d_2.E0(composerImpl, layoutDirection, setLayoutDirection);
        Function2 setViewConfiguration = ComposeUiNode.Companion.getSetViewConfiguration();
        com.bumptech.glide.d_2.E0(composerImpl, viewConfiguration, setViewConfiguration);
        composerImpl.enableReusing();
        // Applies the modifier given to materializerOf to this node before its children are
        // composed.
        boxContent.invoke(com.bumptech.glide.d_2.skippableUpdater(composerImpl), composerImpl, zero);
        composerImpl.startReplaceableGroup(2058660585);
        // Strip 30 tall spanning the full width.
        Modifier headerBackground = SizeKt.fillMaxWidth(com.bumptech.glide.d_2.height(modifier, 30), 1.0F);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(headerBackground, "<this>");
        Modifier alignedBackground = BoxScopeInstance.INSTANCE.align(headerBackground, topStart);
        // 15 serves as this strip's corner value and also shapes the content column and pads the
        // info column below, so changing it moves all three.
        float cornerRadius = 15;
        BoxKt.Box(androidx.compose.ui.draw.a_2.g(alignedBackground, cornerRadius, RoundedCornerShapeKt.RoundedCornerShape(0), true, 24),
                composerImpl, 0);
        MutableState themeState = theme;
        // Background color comes from the current ReadTheme and the shape from cornerRadius; theme
        // is read during composition, so a new theme value recomposes this function.
        Modifier columnModifier = com.bumptech.glide.d_2.z(modifier, ((ReadTheme) themeState.getValue()).getBackground(),
                com.bumptech.glide.d_2.roundedCornerShape(cornerRadius, cornerRadius, 0.0F, 0.0F));
        composerImpl.startReplaceableGroup(-483455358);
        Arrangement.Horizontal unusedStart = Arrangement.INSTANCE.getStart();
        Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
        Alignment.Horizontal startAlign = Alignment.Companion.getStart();
        // Children stack top to bottom, start-aligned: the 90-tall header row first, then the
        // chapter list.
        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, startAlign, composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        Density columnDensity = (Density) composerImpl.consume(localDensity);
        LayoutDirection columnDirection = (LayoutDirection) composerImpl.consume(localLayoutDirection);
        ViewConfiguration columnViewConfiguration =
                (ViewConfiguration) composerImpl.consume(localViewConfiguration);
        Function3 columnContent = LayoutKt.materializerOf(columnModifier);
        if (!(applier instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composerImpl.startReusableNode();
        if (composerImpl.getInserting()) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }
        composerImpl.disableReusing();
        com.bumptech.glide.d_2.E0(composerImpl, columnPolicy, setMeasurePolicy);
        com.bumptech.glide.d_2.E0(composerImpl, columnDensity, setDensity);
        com.bumptech.glide.d_2.E0(composerImpl, columnDirection, setLayoutDirection);
        com.bumptech.glide.d_2.E0(composerImpl, columnViewConfiguration, setViewConfiguration);
        composerImpl.enableReusing();
        columnContent.invoke(com.bumptech.glide.d_2.skippableUpdater(composerImpl), composerImpl, zero);
        composerImpl.startReplaceableGroup(2058660585);
        // Header row is 90 tall across the full width.
        Modifier headerHeight = SizeKt.fillMaxWidth(com.bumptech.glide.d_2.height(modifier, 90), 1.0F);
        float topPadding = 10;
        float zeroPadding = 0;
        // Keyed on Unit.INSTANCE, which never changes, so menuSettle is installed once and keeps
        // running across recompositions instead of restarting.
        Modifier headerRowModifier = SuspendingPointerInputFilterKt.pointerInput(
                g9.b_2.G(headerHeight, zeroPadding, topPadding, zeroPadding, 0.0F, 8), Unit.INSTANCE,
                app.read.menu.MenuSettleCoroutineKt::menuSettle);
        Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
        Arrangement.HorizontalOrVertical spaceBetween = Arrangement.INSTANCE.getSpaceBetween();
        composerImpl.startReplaceableGroup(693286680);
        // Children are centered vertically; because the info column is weighted with fill, it
        // takes the leftover width and the buttons column lands at the end.
        MeasurePolicy headerRowPolicy = RowKt.rowMeasurePolicy(spaceBetween, centerVertically, composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        Density headerRowDensity = (Density) composerImpl.consume(localDensity);
        LayoutDirection headerRowDirection = (LayoutDirection) composerImpl.consume(localLayoutDirection);
        ViewConfiguration headerRowViewConfiguration =
                (ViewConfiguration) composerImpl.consume(localViewConfiguration);
        Function3 headerRowContent = LayoutKt.materializerOf(headerRowModifier);
        if (!(applier instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composerImpl.startReusableNode();
        if (composerImpl.getInserting()) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }
        composerImpl.disableReusing();
        com.bumptech.glide.d_2.E0(composerImpl, headerRowPolicy, setMeasurePolicy);
        com.bumptech.glide.d_2.E0(composerImpl, headerRowDensity, setDensity);
        com.bumptech.glide.d_2.E0(composerImpl, headerRowDirection, setLayoutDirection);
        com.bumptech.glide.d_2.E0(composerImpl, headerRowViewConfiguration, setViewConfiguration);
        composerImpl.enableReusing();
        headerRowContent.invoke(com.bumptech.glide.d_2.skippableUpdater(composerImpl), composerImpl, zero);
        composerImpl.startReplaceableGroup(2058660585);
        // Fills the row's height; weight 1 with fill true gives it all width left after the
        // unweighted buttons column is measured.
        Modifier infoModifier = SizeKt.fillMaxHeight(g9.b_2.G(modifier, cornerRadius, 0.0F, 0.0F, 0.0F, 14),
                1.0F);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(infoModifier, "<this>");
        if (!(1.0F > 0.0)) {
            throw new IllegalArgumentException("invalid weight 1.0; must be greater than zero".toString());
        }
        Modifier weightedInfo = RowScopeInstance.INSTANCE.weight(infoModifier, 1.0F, true);
        Arrangement.HorizontalOrVertical centerArrangement = Arrangement.INSTANCE.getCenter();
        composerImpl.startReplaceableGroup(-483455358);
        // Title and author row are centered vertically in this column and start-aligned.
        MeasurePolicy infoPolicy = ColumnKt.columnMeasurePolicy(centerArrangement, startAlign, composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        Density infoDensity = (Density) composerImpl.consume(localDensity);
        LayoutDirection infoDirection = (LayoutDirection) composerImpl.consume(localLayoutDirection);
        ViewConfiguration infoViewConfiguration =
                (ViewConfiguration) composerImpl.consume(localViewConfiguration);
        Function3 infoContent = LayoutKt.materializerOf(weightedInfo);
        if (!(applier instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composerImpl.startReusableNode();
        if (composerImpl.getInserting()) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }
        composerImpl.disableReusing();
        com.bumptech.glide.d_2.E0(composerImpl, infoPolicy, setMeasurePolicy);
        com.bumptech.glide.d_2.E0(composerImpl, infoDensity, setDensity);
        com.bumptech.glide.d_2.E0(composerImpl, infoDirection, setLayoutDirection);
        com.bumptech.glide.d_2.E0(composerImpl, infoViewConfiguration, setViewConfiguration);
        composerImpl.enableReusing();
        infoContent.invoke(com.bumptech.glide.d_2.skippableUpdater(composerImpl), composerImpl, zero);
        composerImpl.startReplaceableGroup(2058660585);
        // Only an empty name falls back to the fixed title string; a name of only spaces is shown
        // as is.
        String title = name.length() == 0 ? "\u672a\u547d\u540d\u4e66\u7c4d" : name;
        long titleSize = TextUnitKt.getSp(16);
        c0.o0_2.c(title, null, ((ReadTheme) themeState.getValue()).getMainTextColor(), titleSize, null, FontWeight.Companion.getBold(),
                null, 0L, null, null, 0L, 2, false, 1, null, null, composerImpl, 199680, 3120, 55250);
        composerImpl.startReplaceableGroup(693286680);
        Arrangement.Horizontal rowStart = Arrangement.INSTANCE.getStart();
        // Row placing the author and the chapter count side by side, top-aligned.
        MeasurePolicy authorRowPolicy = RowKt.rowMeasurePolicy(rowStart, Alignment.Companion.getTop(), composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        Density authorRowDensity = (Density) composerImpl.consume(localDensity);
        LayoutDirection authorRowDirection = (LayoutDirection) composerImpl.consume(localLayoutDirection);
        ViewConfiguration authorRowViewConfiguration =
                (ViewConfiguration) composerImpl.consume(localViewConfiguration);
        Function3 authorRowContent = LayoutKt.materializerOf(modifier);
        if (!(applier instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composerImpl.startReusableNode();
        if (composerImpl.getInserting()) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }
        composerImpl.disableReusing();
        com.bumptech.glide.d_2.E0(composerImpl, authorRowPolicy, setMeasurePolicy);
        com.bumptech.glide.d_2.E0(composerImpl, authorRowDensity, setDensity);
        com.bumptech.glide.d_2.E0(composerImpl, authorRowDirection, setLayoutDirection);
        com.bumptech.glide.d_2.E0(composerImpl, authorRowViewConfiguration, setViewConfiguration);
        composerImpl.enableReusing();
        authorRowContent.invoke(com.bumptech.glide.d_2.skippableUpdater(composerImpl), composerImpl, zero);
        composerImpl.startReplaceableGroup(2058660585);
        // Same fallback rule as the title: only an empty string is replaced.
        String authorText = author.length() == 0 ? "\u4f5a\u540d" : author;
        long authorSize = TextUnitKt.getSp(14);
        long authorColor = ((ReadTheme) themeState.getValue()).getMainTextColor();
        // 0.8 alpha dims the author and count text relative to the full-opacity title.
        Modifier fadedModifier = AlphaKt.alpha(modifier, 0.8F);
        float smallPadding = 5;
        c0.o0_2.c(authorText, g9.b_2.G(fadedModifier, 0.0F, smallPadding, 0.0F, 0.0F, 13), authorColor,
                authorSize, null, null, null, 0L, null, null, 0L, 2, false, 1, null, null, composerImpl, 3120, 3120,
                55280);
        // The count comes from the chapterList argument, not the remembered chapterState; 120
        // chapters puts the number 120 between the two fixed fragments.
        String countText = "\u5171 " + chapterList.size() + " \u7ae0";
        long countSize = TextUnitKt.getSp(14);
        long countColor = ((ReadTheme) themeState.getValue()).getMainTextColor();
        c0.o0_2.c(countText,
                g9.b_2.G(AlphaKt.alpha(modifier, 0.8F), cornerRadius, smallPadding, 0.0F,
                        0.0F, 12),
                countColor, countSize, null, null, null, 0L, null, null, 0L, 2, false, 1, null, null, composerImpl,
                3072, 3120, 55280);
        o.i_2.j(composerImpl, false, true, false, false);
        o.i_2.j(composerImpl, false, true, false, false);
        // Buttons column fills the row height; being unweighted, it is measured at its content
        // width.
        Modifier buttonsModifier = SizeKt.fillMaxHeight(
                g9.b_2.G(modifier, topPadding, 0.0F, smallPadding, 0.0F, 10), 1.0F);
        Alignment.Horizontal endAlign = Alignment.Companion.getEnd();
        composerImpl.startReplaceableGroup(-483455358);
        MeasurePolicy buttonsPolicy = ColumnKt.columnMeasurePolicy(centerArrangement, endAlign, composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        Density buttonsDensity = (Density) composerImpl.consume(localDensity);
        LayoutDirection buttonsDirection = (LayoutDirection) composerImpl.consume(localLayoutDirection);
        ViewConfiguration buttonsViewConfiguration =
                (ViewConfiguration) composerImpl.consume(localViewConfiguration);
        Function3 buttonsContent = LayoutKt.materializerOf(buttonsModifier);
        if (!(applier instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composerImpl.startReusableNode();
        if (composerImpl.getInserting()) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }
        composerImpl.disableReusing();
        com.bumptech.glide.d_2.E0(composerImpl, buttonsPolicy, setMeasurePolicy);
        com.bumptech.glide.d_2.E0(composerImpl, buttonsDensity, setDensity);
        com.bumptech.glide.d_2.E0(composerImpl, buttonsDirection, setLayoutDirection);
        com.bumptech.glide.d_2.E0(composerImpl, buttonsViewConfiguration, setViewConfiguration);
        composerImpl.enableReusing();
        buttonsContent.invoke(com.bumptech.glide.d_2.skippableUpdater(composerImpl), composerImpl, zero);
        composerImpl.startReplaceableGroup(2058660585);
        composerImpl.startReplaceableGroup(693286680);
        // Row laying out the optional header card and the always-present card left to right,
        // centered vertically.
        MeasurePolicy buttonRowPolicy = RowKt.rowMeasurePolicy(rowStart, centerVertically, composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        Density buttonRowDensity = (Density) composerImpl.consume(localDensity);
        LayoutDirection buttonRowDirection = (LayoutDirection) composerImpl.consume(localLayoutDirection);
        ViewConfiguration buttonRowViewConfiguration =
                (ViewConfiguration) composerImpl.consume(localViewConfiguration);
        Function3 buttonRowContent = LayoutKt.materializerOf(modifier);
        if (!(applier instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composerImpl.startReusableNode();
        if (composerImpl.getInserting()) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }
        composerImpl.disableReusing();
        com.bumptech.glide.d_2.E0(composerImpl, buttonRowPolicy, setMeasurePolicy);
        com.bumptech.glide.d_2.E0(composerImpl, buttonRowDensity, setDensity);
        com.bumptech.glide.d_2.E0(composerImpl, buttonRowDirection, setLayoutDirection);
        com.bumptech.glide.d_2.E0(composerImpl, buttonRowViewConfiguration, setViewConfiguration);
        composerImpl.enableReusing();
        buttonRowContent.invoke(com.bumptech.glide.d_2.skippableUpdater(composerImpl), composerImpl, zero);
        composerImpl.startReplaceableGroup(2058660585);
        // The optional card sits in its own replaceable group, so showing or hiding it does not
        // shift the slots of the card that follows.
        composerImpl.startReplaceableGroup(-1700135306);
        // hideHeaderButton true omits this card; its content lambda receives bookGuid, the
        // caller's changed flags and theme.
        if (!hideHeaderButton) {
            CardKt.Card(null, com.bumptech.glide.d_2.roundedCornerShape(360),
                    com.bumptech.glide.d_2.E(ColorKt.Color(0x00000000L), composerImpl, 32774, 14), null, null,
                    (Function3) ComposableLambdaKt.composableLambda(composerImpl, 1867440746, true, new HeaderLambda(bookGuid, changed, theme, 2)),
                    composerImpl, 196608, 25);
        }
        composerImpl.endReplaceableGroup();
        // Always emitted; its content gets the same toggleState and chapterState objects as the
        // chapter list below, so both work on shared state.
        CardKt.Card(null, com.bumptech.glide.d_2.roundedCornerShape(360),
                com.bumptech.glide.d_2.E(ColorKt.Color(0x00000000L), composerImpl, 32774, 14), null, null,
                (Function3) ComposableLambdaKt.composableLambda(composerImpl, 220151631, true, new CardContentLambda(toggleState, 4, chapterState, theme)),
                composerImpl, 196608, 25);
        o.i_2.j(composerImpl, false, true, false, false);
        o.i_2.j(composerImpl, false, true, false, false);
        o.i_2.j(composerImpl, false, true, false, false);
        // 16 is passed to ScrollbarList and also used as the top content padding; the bottom
        // padding is 36.
        float listPadding = 16;
        PaddingValues contentPadding = com.bumptech.glide.d_2.paddingValues(zeroPadding, listPadding, zeroPadding, 36);
        // The list gets the remembered listState, the same one tested above for the overlay, and
        // takes its bar color from the theme's progress color; the item lambda receives the shared
        // states plus bookGuid, currentPosition and tags.
        BookDetailParts.ScrollbarList(listState, ((ReadTheme) themeState.getValue()).getProgressColor(), listPadding,
                contentPadding,
                (Function2) ComposableLambdaKt.composableLambda(composerImpl, -1989140411, true, new ChapterListLambda(theme, listState, chapterState,
                        bookGuid, currentPosition, tagList, toggleState)),
                composerImpl, 24576, 0);
        o.i_2.j(composerImpl, false, true, false, false);
        Alignment center = Alignment.Companion.getCenter();
        // Overlay box is centered within the outer box through BoxScope alignment.
        Modifier centerAlign = BoxScopeInstance.INSTANCE.align(modifier, center);
        modifier.then(centerAlign);
        composerImpl.startReplaceableGroup(733328855);
        MeasurePolicy overlayPolicy = BoxKt.rememberBoxMeasurePolicy(topStart, false, composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        Density overlayDensity = (Density) composerImpl.consume(localDensity);
        LayoutDirection overlayDirection = (LayoutDirection) composerImpl.consume(localLayoutDirection);
        ViewConfiguration overlayViewConfiguration =
                (ViewConfiguration) composerImpl.consume(localViewConfiguration);
        Function3 overlayContent = LayoutKt.materializerOf(centerAlign);
        if (!(applier instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composerImpl.startReusableNode();
        if (composerImpl.getInserting()) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }
        composerImpl.disableReusing();
        com.bumptech.glide.d_2.E0(composerImpl, overlayPolicy, setMeasurePolicy);
        com.bumptech.glide.d_2.E0(composerImpl, overlayDensity, setDensity);
        com.bumptech.glide.d_2.E0(composerImpl, overlayDirection, setLayoutDirection);
        com.bumptech.glide.d_2.E0(composerImpl, overlayViewConfiguration, setViewConfiguration);
        composerImpl.enableReusing();
        overlayContent.invoke(com.bumptech.glide.d_2.skippableUpdater(composerImpl), composerImpl, zero);
        composerImpl.startReplaceableGroup(2058660585);
        // Visibility follows jumpButtonState, read here during composition, so each change from
        // the scroll check recomposes this call; showing and hiding both fade over 350 ms with
        // FastOutSlowIn easing.
        AnimatedVisibilityKt.AnimatedVisibility((Boolean) jumpButtonState.getValue(), null,
                EnterExitTransitionKt.fadeIn(AnimationSpecKt.tween(350, 0, EasingKt.getFastOutSlowInEasing()), 0.0F),
                EnterExitTransitionKt.fadeOut(AnimationSpecKt.tween(350, 0, EasingKt.getFastOutSlowInEasing()), 0.0F), null,
                (Function3) ComposableLambdaKt.composableLambda(composerImpl, 1459723463, true,
                        new androidx.compose.foundation.lazy.layout.u_2(theme, currentPosition, coroutineScope,
                                listState)),
                composerImpl, 200064, 18);
        o.i_2.j(composerImpl, false, true, false, false);
        composerImpl.endReplaceableGroup();
        composerImpl.endNode();
        composerImpl.endReplaceableGroup();
        composerImpl.endReplaceableGroup();
        // endRestartGroup returns null when the group recorded nothing that can invalidate it;
        // otherwise the scope stores a callback that reruns this function with the already
        // resolved arguments and the same defaults mask, so a state change recomposes just this
        // function.
        ScopeUpdateScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope((Function2) new FontPickerLambda(hideHeaderButton, bookGuid, chapterList, theme,
                    currentPosition, name, author, description2, coverUrl2, tagList, changed, defaults));
        }
    }

    /** The name ReadMenuCardContent and FontPickerLambda call BookDetailContent under. */
    public static final void showBookDetail(boolean hideHeaderButton, String bookGuid, List chapterList,
            MutableState theme, int currentPosition, String name, String author, String description, String coverUrl,
            List tags, Composer composer, int changed, int defaults) {
        BookDetailContent(hideHeaderButton, bookGuid, chapterList, theme, currentPosition, name, author, description,
                coverUrl, tags, composer, changed, defaults);
    }

    /**
     * Unboxes the state's value; it must hold a non-null Boolean, otherwise the cast or the
     * unboxing throws.
     */
    public static final boolean readFlag(MutableState state) {
        return (Boolean) state.getValue();
    }
}
