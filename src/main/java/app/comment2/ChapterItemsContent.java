/*
 * Draws one lazy-list item per call, in one of two modes fixed at construction: a chapter row with
 * a name, an in-use label and separators, or a theme option followed by a spacer. invoke unboxes
 * its arguments and hands them to renderItem, which picks the mode from kind. Both modes read the
 * current ReadTheme from bookState during composition, for colours or for comparison. Both index
 * straight into items, so the index must lie within that list.
 */
package app.comment2;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import app.read.menu.ReadMenuPanels;
import app.theme.ReadTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import com.qualeren.telvino.five.bookrule.TChapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Item content for a lazy list. kind 0 renders chapter rows from a TChapter list; any other kind
 * renders theme options from a ReadTheme list. The Object fields change type with kind. For kind
 * 0, context is a List and itemsState a Ref.ObjectRef holding the selected-value state. For other
 * kinds, they are a Context and a MutableState holding an ArrayList. A mismatch fails at the
 * casts.
 */
public final class ChapterItemsContent extends Lambda<Unit> implements Function4<LazyItemScope, Integer, Composer, Integer, Unit> {
    /**
     * Elements are cast to TChapter in kind 0 and to ReadTheme otherwise, so the element type must
     * match kind; an index past the end throws from get.
     */
    public final List items;
    /**
     * Every read casts the value to ReadTheme; kind 0 takes split-bar and text colours from it,
     * the other kind compares its guid and passes the state to the click handler.
     */
    public final MutableState bookState;
    public final Object context;
    public final Object itemsState;
    /**
     * Only 0 selects chapter rows; every other value falls to the theme branch.
     */
    public final int kind;

    public ChapterItemsContent(List items, MutableState bookState, Object context, Object itemsState, int kind) {
        // Arity 4 matches the Function4 signature that invoke implements.
        super(4);
        this.items = items;
        this.bookState = bookState;
        this.context = context;
        this.itemsState = itemsState;
        this.kind = kind;
    }

    public final void renderItem(LazyItemScope scope, int index, Composer composer, int changed) {
        Modifier.Companion companion = Modifier.Companion;
        int kindValue = kind;
        Object itemsStateArg = itemsState;
        Object contextArg = context;
        MutableState themeState = bookState;
        List itemList = items;
        switch (kindValue) {
            case 0:
                {
                    int dirty;
                    // When the caller left the scope slot (bits 0xe) unset, the composer is asked
                    // about the scope: 4 if it changed, 2 if not.
                    if ((changed & 0xe) == 0) {
                        dirty = changed | (!((ComposerImpl) composer).changed(scope) ? 2 : 4);
                    } else {
                        dirty = changed;
                    }
                    // Skip when the inputs did not change
                    if ((((changed & 0x70) == 0 ? dirty | (((ComposerImpl) composer).changed(index) ? 32 : 16) : dirty) & 0x2db) == 146) {
                        // The index slot (bits 0x70) is filled the same way, 32 if changed and 16
                        // if not, and the result is masked with 0x2db. Example: changed 0x80 with
                        // scope and index unchanged gives 128|2|16 = 146, so the body may be
                        // skipped; changed 0 gives 18, so the row is redrawn.
                        ComposerImpl skipComposer = (ComposerImpl) composer;
                        if (skipComposer.getSkipping()) {
                            skipComposer.skipToGroupEnd();
                            return;
                        }
                    }
                    TChapter chapter = (TChapter) itemList.get(index);
                    // Only the first row gets a leading separator at alpha 0.2 in the theme's
                    // split-bar colour; every later row follows the trailing separator of the row
                    // above it.
                    if (index == 0) {
                        com.bumptech.glide.d_2.divider(g9.b_2.G(androidx.compose.ui.draw.AlphaKt.alpha(companion, 0.2F), 0, 0.0F, 0.0F, 0.0F, 14),
                                0.0F, ((ReadTheme) themeState.getValue()).getSplitBar(), composer, 6, 2);
                    }
                    float noPadding = 0;
                    // In this mode itemsState must be a Ref.ObjectRef whose element is a
                    // MutableState; that state goes to the click task and is read below for the
                    // in-use test.
                    Ref.ObjectRef selectedRef = (Ref.ObjectRef) itemsStateArg;
                    // The click task gets the list held in context rather than items, along with
                    // the row index and the shared selected ref.
                    Modifier rowModifier = dd.a_2.z(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(g9.b_2.G(companion, 0.0F, noPadding, 0.0F, noPadding, 5), 1.0F),
                            new ChapterTask((List) contextArg, index, selectedRef));
                    androidx.compose.foundation.layout.Arrangement.Horizontal arrangement = androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart();
                    Alignment.Vertical alignment = Alignment.Companion.getTop();
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // Row layout emitted inline
                    composerImpl.startReplaceableGroup(693286680);
                    MeasurePolicy measurePolicy = androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(arrangement, alignment, composer, 0);
                    composerImpl.startReplaceableGroup(-1323940314);
                    Density density = (Density) composerImpl.consume(CompositionLocalsKt.getLocalDensity());
                    LayoutDirection layoutDirection = (LayoutDirection) composerImpl.consume(CompositionLocalsKt.getLocalLayoutDirection());
                    androidx.compose.ui.platform.ViewConfiguration viewConfiguration = (androidx.compose.ui.platform.ViewConfiguration) composerImpl.consume(CompositionLocalsKt.getLocalViewConfiguration());
                    Function0 constructor = ComposeUiNode.Companion.getConstructor();
                    Function3 rowContent = androidx.compose.ui.layout.LayoutKt.materializerOf(rowModifier);
                    if (!(composerImpl.getApplier() instanceof Applier)) {
                        androidx.compose.runtime.ComposablesKt.invalidApplier();
                        throw null;
                    }
                    composerImpl.startReusableNode();
                    // On first composition the node is built with the ComposeUiNode constructor;
                    // on recomposition the node already at this position is reused.
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(constructor);
                    } else {
                        composerImpl.useNode();
                    }
                    // Reusing is off during the four calls that pass the measure policy, density,
                    // layout direction and view configuration with their ComposeUiNode setters,
                    // and back on before the modifier content runs.
                    composerImpl.disableReusing();
                    com.bumptech.glide.d_2.E0(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    com.bumptech.glide.d_2.E0(composer, density, ComposeUiNode.Companion.getSetDensity());
                    com.bumptech.glide.d_2.E0(composer, layoutDirection, ComposeUiNode.Companion.getSetLayoutDirection());
                    com.bumptech.glide.d_2.E0(composer, viewConfiguration, ComposeUiNode.Companion.getSetViewConfiguration());
                    composerImpl.enableReusing();
                    rowContent.invoke(com.bumptech.glide.d_2.skippableUpdater(composer), composer, 0);
                    composerImpl.startReplaceableGroup(2058660585);
                    String chapterName = chapter.getChapterName();
                    // A chapter with no name shows a fixed fallback text instead of an empty row.
                    if (chapterName == null) {
                        chapterName = "未知";
                    }
                    MutableState themeHolder = themeState;
                    long textColor = ((ReadTheme) themeHolder.getValue()).getMainTextColor();
                    long fontSize = androidx.compose.ui.unit.TextUnitKt.getSp(14);
                    float padding = 15;
                    float endPadding = 25;
                    Modifier textModifier = g9.b_2.F(companion, padding, padding, endPadding, padding);
                    if (!(1.0F > 0.0)) {
                        throw new IllegalArgumentException("invalid weight 1.0; must be greater than zero".toString());
                    }
                    // Weight 1.0 with fill set to true gives the name the row width that the label
                    // leaves over.
                    Modifier weightedModifier = androidx.compose.foundation.layout.RowScopeInstance.INSTANCE.weight(textModifier, 1.0F, true);
                    // Alpha 0.9 or 0.6 follows the test of the selected value against the chapter
                    // URL. A null URL is passed as an empty string.
                    Object selectedUrl = ((MutableState) selectedRef.element).getValue();
                    String chapterUrl = chapter.getChapterUrl();
                    c0.o0_2.c(chapterName,
                            androidx.compose.ui.draw.AlphaKt.alpha(weightedModifier,
                            kotlin.jvm.internal.Intrinsics.areEqual(selectedUrl, chapterUrl == null ? "" : chapterUrl) ? 0.9F : 0.6F), textColor, fontSize,
                            null, null, null, 0L, null, null, 0L, 2, false, 1, null, null, composer, 3072, 3120, 55280);
                    // The selected state is read again here. Both reads happen during composition,
                    // so a change to that state redraws the row. Example: selected value "a" with
                    // chapter URL "a" gives alpha 0.9 and the in-use label; URL "b" gives alpha
                    // 0.6 and an empty label.
                    Object selectedUrl1 = ((MutableState) selectedRef.element).getValue();
                    String chapterUrl1 = chapter.getChapterUrl();
                    String usageLabel = kotlin.jvm.internal.Intrinsics.areEqual(selectedUrl1, chapterUrl1 == null ? "" : chapterUrl1)
                            ? "使用中" : "";
                    long labelSize = androidx.compose.ui.unit.TextUnitKt.getSp(12);
                    long labelColor = ((ReadTheme) themeHolder.getValue()).getMainTextColor();
                    c0.o0_2.c(usageLabel, androidx.compose.ui.draw.AlphaKt.alpha(g9.b_2.G(companion, 0.0F, 0.0F, 8, 0.0F, 11), 0.5F), labelColor, labelSize,
                            null, null, null, 0L, null, com.bumptech.glide.d_2.textAlign(6), 0L, 0, false, 1, null, null, composer, 3120, 3072,
                            56816);
                    o.i_2.j(composerImpl, false, true, false, false);
                    // The trailing separator passes endPadding (25) as its first inset value,
                    // where the leading one at index 0 passes 0.
                    com.bumptech.glide.d_2.divider(g9.b_2.G(androidx.compose.ui.draw.AlphaKt.alpha(companion, 0.2F), endPadding, 0.0F, 0.0F, 0.0F, 14),
                            0.0F, ((ReadTheme) themeHolder.getValue()).getSplitBar(), composer, 6, 2);
                    return;
                }
            default:
                {
                    int dirty;
                    // Same change-bit computation and skip test as the chapter branch.
                    if ((changed & 0xe) == 0) {
                        dirty = changed | (!((ComposerImpl) composer).changed(scope) ? 2 : 4);
                    } else {
                        dirty = changed;
                    }
                    // Skip when the inputs did not change
                    if ((((changed & 0x70) == 0 ? dirty | (((ComposerImpl) composer).changed(index) ? 32 : 16) : dirty) & 0x2db) == 146) {
                        ComposerImpl skipComposer = (ComposerImpl) composer;
                        if (skipComposer.getSkipping()) {
                            skipComposer.skipToGroupEnd();
                            return;
                        }
                    }
                    // Here items must hold ReadTheme objects; a TChapter list passed with a
                    // nonzero kind fails at this cast.
                    ReadTheme theme = (ReadTheme) itemList.get(index);
                    // The highlight colour is chosen when the current theme's guid equals this
                    // item's. The click handler receives the context, this theme and the shared
                    // theme state.
                    ReadMenuPanels.ThemeOption(theme.getName(),
                            androidx.compose.ui.graphics.ColorKt.Color(kotlin.jvm.internal.Intrinsics.areEqual(((ReadTheme) themeState.getValue()).getGuid(),
                            theme.getGuid()) ? -268394496 : androidx.compose.ui.graphics.a_2.m(theme.getBackground())), theme.getMainTextColor(),
                            new androidx.compose.foundation.lazy.layout.l0_2((Context) contextArg, 7, theme, themeState), composer, 0);
                    // itemsState must be a MutableState holding an ArrayList. The spacer of height
                    // 10 is left out only when index equals that list's current size, which is
                    // read during composition.
                    if (index != ((ArrayList) ((MutableState) itemsStateArg).getValue()).size()) {
                        androidx.compose.foundation.layout.SpacerKt.Spacer(com.bumptech.glide.d_2.height(companion, 10), composer, 6);
                    }
                    return;
                }
        }
    }

    @Override
    public final Unit invoke(LazyItemScope scope, Integer index, Composer composer, Integer changed) {
        // Both boxed arguments are unboxed through Number, so a null index or changed value throws
        // before anything is drawn.
        this.renderItem(scope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
