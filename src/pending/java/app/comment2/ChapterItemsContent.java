package app.comment2;

import android.content.Context;

import app.bridge.Arrangements;
import app.bridge.HorizontalArrangement;
import app.bridge.RowLayouts;
import app.bridge.SizeModifiers;
import app.bridge.WeightModifier;
import app.compose.remember.Applier;
import app.compose.remember.Composer;
import app.compose.remember.ComposerImpl;
import app.compose.remember.MutableState;
import app.compose.remember.SkippableUpdater;
import app.compose.remember.StateHolder;
import app.image.AppDataUtils;
import app.ui.UiHelpers;
import callbacks.QuadArgCallback;
import composables.ComposableContent;
import core.Unit;
import factory.NodeConstructor;
import graphics.ColorValues;
import helpers.AppUtils;
import lambdas.LambdaBase;
import lambdas.ValueRef;
import layout.MeasurePolicy;
import lazylist.ItemScope;
import material.TextWidgets;
import modifier.Modifier;
import modifier.ModifierCompanion;
import modifier.VerticalAlignment;
import node.UiNodeSetters;
import text.TextAlignment;
import theme.ThemeConfig;
import unit.Density;
import unit.LayoutDirection;
import util.GroupHelper;
import widgets.OptionItems;

import com.qualeren.telvino.five.bookrule.TChapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Item content for a lazy list. kind 0 renders chapter rows from a TChapter list; any other kind
 * renders theme options from a ThemeConfig list. The Object fields change type with kind. For kind
 * 0, context is a List and itemsState a ValueRef holding the selected-value state. For other
 * kinds, they are a Context and a MutableState holding an ArrayList. A mismatch fails at the
 * casts.
 */
public final class ChapterItemsContent extends LambdaBase implements QuadArgCallback {
    public final List items;
    public final MutableState bookState;
    public final Object context;
    public final Object itemsState;
    public final int kind;

    public ChapterItemsContent(List items, MutableState bookState, Object context, Object itemsState, int kind) {
        super(4);
        this.items = items;
        this.bookState = bookState;
        this.context = context;
        this.itemsState = itemsState;
        this.kind = kind;
    }

    /**
     * Called once per visible index. index must be within items, or get throws.
     */
    public final void renderItem(ItemScope scope, int index, Composer composer, int changed) {
        ModifierCompanion companion = ModifierCompanion.INSTANCE;
        int kindValue = kind;
        Object itemsStateArg = itemsState;
        Object contextArg = context;
        MutableState themeState = bookState;
        List itemList = items;
        switch (kindValue) {
            case 0:
                {
                    int dirty;
                    if ((changed & 0xe) == 0) {
                        dirty = changed | (!((ComposerImpl) composer).e(scope) ? 2 : 4);
                    } else {
                        dirty = changed;
                    }
                    // Skip when the inputs did not change
                    if ((((changed & 0x70) == 0 ? dirty | (((ComposerImpl) composer).c(index) ? 32 : 16) : dirty) & 0x2db) == 146) {
                        ComposerImpl skipComposer = (ComposerImpl) composer;
                        if (skipComposer.D()) {
                            skipComposer.Z();
                            return;
                        }
                    }
                    TChapter chapter = (TChapter) itemList.get(index);
                    // The top divider is drawn only above the first row. Each row draws its own
                    // bottom divider, so adjacent rows are split by exactly one line.
                    if (index == 0) {
                        UiHelpers.sizedBox(0.0F, 6, 2, ((ThemeConfig) ((StateHolder) themeState).getValue()).dividerColor, composer,
                                UiHelpers.paddingWithDefaults(androidx.compose.ui.draw.a_2.a(companion, 0.2F), 0, 0.0F, 0.0F, 0.0F, 14));
                    }
                    float noPadding = 0;
                    ValueRef selectedRef = (ValueRef) itemsStateArg;
                    // The whole row is clickable and hands the list, this index and the selection
                    // ref to ChapterTask.
                    Modifier rowModifier = AppUtils.clickableSimple(SizeModifiers.fillWidth(UiHelpers.paddingWithDefaults(companion, 0.0F, noPadding, 0.0F, noPadding, 5)),
                            new ChapterTask((List) contextArg, index, selectedRef));
                    HorizontalArrangement arrangement = Arrangements.START;
                    VerticalAlignment alignment = AppDataUtils.TOP;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // Row layout emitted inline
                    composerImpl.e0(693286680);
                    MeasurePolicy measurePolicy = RowLayouts.measurePolicy(arrangement, alignment, composer);
                    composerImpl.e0(-1323940314);
                    Density density = (Density) composerImpl.k(androidx.compose.ui.platform.g1_2.e);
                    LayoutDirection layoutDirection = (LayoutDirection) composerImpl.k(androidx.compose.ui.platform.g1_2.k);
                    androidx.compose.ui.platform.i2_2 viewConfiguration = (androidx.compose.ui.platform.i2_2) composerImpl.k(androidx.compose.ui.platform.g1_2.p);
                    NodeConstructor constructor = UiNodeSetters.CONSTRUCTOR;
                    ComposableContent rowContent = androidx.compose.ui.layout.a_2.h(rowModifier);
                    // The row node can only be emitted with an Applier; anything else ends
                    // composition with an exception.
                    if (!(composerImpl.a instanceof Applier)) {
                        com.bumptech.glide.d_2.h0();
                        throw null;
                    }
                    composerImpl.h0();
                    if (composerImpl.L) {
                        composerImpl.l(constructor);
                    } else {
                        composerImpl.u0();
                    }
                    composerImpl.x = false;
                    com.bumptech.glide.d_2.E0(composer, measurePolicy, UiNodeSetters.SET_MEASURE_POLICY);
                    com.bumptech.glide.d_2.E0(composer, density, UiNodeSetters.SET_DENSITY);
                    com.bumptech.glide.d_2.E0(composer, layoutDirection, UiNodeSetters.SET_LAYOUT_DIRECTION);
                    com.bumptech.glide.d_2.E0(composer, viewConfiguration, UiNodeSetters.SET_VIEW_CONFIGURATION);
                    composerImpl.r();
                    rowContent.render(new SkippableUpdater(composer), composer, 0);
                    composerImpl.e0(2058660585);
                    String chapterName = chapter.getChapterName();
                    // A null chapter name shows a fallback label instead of failing.
                    if (chapterName == null) {
                        chapterName = "未知";
                    }
                    StateHolder themeHolder = (StateHolder) themeState;
                    long textColor = ((ThemeConfig) themeHolder.getValue()).textColor;
                    long fontSize = UiHelpers.packInt(14);
                    float padding = 15;
                    float endPadding = 25;
                    Modifier textModifier = UiHelpers.paddingSides(companion, padding, padding, endPadding, padding);
                    if (!(1.0F > 0.0)) {
                        throw new IllegalArgumentException("invalid weight 1.0; must be greater than zero".toString());
                    }
                    Modifier weightedModifier = textModifier.B(new WeightModifier(true));
                    // Alpha 0.9 or 0.6 follows the m_2.s test of the selected value against the
                    // chapter URL. A null URL is passed as an empty string.
                    Object selectedUrl = ((StateHolder) (MutableState) selectedRef.value).getValue();
                    String chapterUrl = chapter.getChapterUrl();
                    TextWidgets.text(chapterName,
                            androidx.compose.ui.draw.a_2.a(weightedModifier,
                            kotlin.jvm.internal.Intrinsics.areEqual(selectedUrl, chapterUrl == null ? "" : chapterUrl) ? 0.9F : 0.6F), textColor, fontSize,
                            null, null, null, 0L, null, null, 0L, 2, false, 1, null, null, composer, 3072, 3120, 55280);
                    // The label repeats the same test with the same inputs, so the highlight and
                    // the label always agree.
                    Object selectedUrl1 = ((StateHolder) (MutableState) selectedRef.value).getValue();
                    String chapterUrl1 = chapter.getChapterUrl();
                    String usageLabel = kotlin.jvm.internal.Intrinsics.areEqual(selectedUrl1, chapterUrl1 == null ? "" : chapterUrl1)
                            ? "使用中" : "";
                    long labelSize = UiHelpers.packInt(12);
                    long labelColor = ((ThemeConfig) themeHolder.getValue()).textColor;
                    TextWidgets.text(usageLabel, androidx.compose.ui.draw.a_2.a(UiHelpers.paddingWithDefaults(companion, 0.0F, 0.0F, 8, 0.0F, 11), 0.5F), labelColor, labelSize,
                            null, null, null, 0L, null, new TextAlignment(6), 0L, 0, false, 1, null, null, composer, 3120, 3072,
                            56816);
                    GroupHelper.closeGroups(composerImpl, false, true, false, false);
                    // The bottom divider is drawn after every row, including the last.
                    UiHelpers.sizedBox(0.0F, 6, 2, ((ThemeConfig) themeHolder.getValue()).dividerColor, composer,
                            UiHelpers.paddingWithDefaults(androidx.compose.ui.draw.a_2.a(companion, 0.2F), endPadding, 0.0F, 0.0F, 0.0F, 14));
                    return;
                }
            default:
                {
                    int dirty;
                    if ((changed & 0xe) == 0) {
                        dirty = changed | (!((ComposerImpl) composer).e(scope) ? 2 : 4);
                    } else {
                        dirty = changed;
                    }
                    // Skip when the inputs did not change
                    if ((((changed & 0x70) == 0 ? dirty | (((ComposerImpl) composer).c(index) ? 32 : 16) : dirty) & 0x2db) == 146) {
                        ComposerImpl skipComposer = (ComposerImpl) composer;
                        if (skipComposer.D()) {
                            skipComposer.Z();
                            return;
                        }
                    }
                    ThemeConfig theme = (ThemeConfig) itemList.get(index);
                    // The highlight colour is chosen when m_2.s holds for the current theme's id
                    // and this item's id. The click handler receives the context, this theme and
                    // the shared theme state.
                    OptionItems.item(theme.name,
                            androidx.compose.ui.graphics.a_2.b(kotlin.jvm.internal.Intrinsics.areEqual(((ThemeConfig) ((StateHolder) themeState).getValue()).id,
                            theme.id) ? -268394496 : androidx.compose.ui.graphics.a_2.m(ColorValues.baseColor)), theme.textColor, 0.0F, 0L, null,
                            OptionDefaults.STYLE, new androidx.compose.foundation.lazy.layout.l0_2((Context) contextArg, 7, theme, themeState), composer,
                            1572864, 56);
                    // itemsState must hold an ArrayList here; other list types fail the cast.
                    if (index != ((ArrayList) ((StateHolder) (MutableState) itemsStateArg).getValue()).size()) {
                        UiHelpers.emptyLayout(SizeModifiers.height(companion, 10), composer, 6);
                    }
                    return;
                }
        }
    }

    @Override
    public final Object call(Object scope, Object index, Object composer, Object changed) {
        // Unboxes index and changed; a null for either throws.
        this.renderItem((ItemScope) scope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
