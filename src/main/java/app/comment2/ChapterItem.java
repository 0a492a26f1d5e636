/*
 * Composes one row of a lazy chapter list. The row is an optional top divider, a clickable row
 * with the chapter title, a label for the chapter being read, a lock icon for VIP chapters and a
 * bottom divider. The constructor captures the chapter list, the colors, the reading index, the
 * cached-URL keys and a state read for icon rotation. invoke runs once per item with the item
 * scope, the index, the composer and the change flags. The text color depends on whether the row
 * is the reading position, has no URL, or has a cached URL key.
 */
package app.comment2;

import android.graphics.ColorFilter;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.bookrule.TChapter;

import app.http.HttpUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

public final class ChapterItem extends Lambda<Unit> implements Function4<LazyItemScope, Integer, Composer, Integer, Unit> {
    /**
     * Indexed by the item index passed to invoke. It must hold a TChapter at every index the list
     * reports, or chapters.get throws.
     */
    public final List chapters;
    public final long dividerColor;
    /**
     * A negative value marks no row as current, since every comparison first checks readingIndex
     * >= 0.
     */
    public final int currentIndex;
    public final long currentColor;
    public final long cachedColor;
    /**
     * May be null or empty; then every chapter that has a URL takes defaultColor.
     */
    public final List cachedUrls;
    public final long defaultColor;
    /**
     * Read through BookDetailScreen.readFlag to decide whether the lock icon is turned by 180
     * degrees.
     */
    public final MutableState rtlState;

    public ChapterItem(List chapters, long dividerColor, int currentIndex, long currentColor, long cachedColor, List cachedUrls, long defaultColor, MutableState rtlState) {
        super(4);
        this.chapters = chapters;
        this.dividerColor = dividerColor;
        this.currentIndex = currentIndex;
        this.currentColor = currentColor;
        this.cachedColor = cachedColor;
        this.cachedUrls = cachedUrls;
        this.defaultColor = defaultColor;
        this.rtlState = rtlState;
    }

    @Override
    public final Unit invoke(LazyItemScope o1, Integer o3, Composer o4, Integer o5) {
        LazyItemScope itemScope = o1;
        int itemIndex = o3;
        Composer composer = o4;
        int changed = o5;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemScope, "$this$items");
        int dirty;
        // When the caller left the scope bits under 0xe clear, the composer is asked and 4
        // (changed) or 2 (not changed) is merged in. The index gets 32 or 16 the same way below.
        if ((changed & 0xe) == 0) {
            dirty = (((ComposerImpl) composer).changed(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int indexChangedFlag = 32;
        if ((changed & 0x70) == 0) {
            dirty |= ((ComposerImpl) composer).changed(itemIndex) ? 32 : 16;
        }
        ComposerImpl composerImpl;
        // The row is skipped only when the masked flags equal 146 and the composer reports it is
        // skipping; any other mix of flags runs the body.
        if ((dirty & 0x2db) == 146 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // The chapter is fetched before the second check so composer.changed can compare it,
            // adding 256 when it changed or 128 when not.
            Object item = chapters.get(itemIndex);
            int itemDirty = dirty & 0x70 | dirty & 0xe;
            TChapter chapter = (TChapter) item;
            int withIndex;
            if ((itemDirty & 0x70) == 0) {
                withIndex = itemDirty | (!((ComposerImpl) composer).changed(itemIndex) ? 16 : indexChangedFlag);
            } else {
                withIndex = itemDirty;
            }
            ComposerImpl rowComposer;
            // With the chapter's flag merged in, the row is skipped when the masked value equals
            // 1168 and the composer is still skipping.
            if ((((itemDirty & 0x380) == 0 ? withIndex | (((ComposerImpl) composer).changed(chapter) ? 256 : 128) : withIndex) & 0x16d1) == 1168
                    && (rowComposer = (ComposerImpl) composer).getSkipping()) {
                rowComposer.skipToGroupEnd();
            } else {
                ComposerImpl group = (ComposerImpl) composer;
                group.startReplaceableGroup(-1700130339);
                Modifier.Companion modifier = Modifier.Companion;
                // The first row gets a divider above it
                if (itemIndex == 0) {
                    // Only index 0 draws this divider; every row draws its own bottom divider at
                    // the end, so rows never share one.
                    Modifier topDivider = g9.b_2.G(androidx.compose.ui.draw.AlphaKt.alpha(modifier, 0.2F), 0, 0.0F, 0.0F, 0.0F, 14);
                    com.bumptech.glide.d_2.divider(topDivider, 0.0F, dividerColor, composer, 6, 2);
                }
                group.endReplaceableGroup();
                float zero = 0;
                Modifier rowModifier = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(g9.b_2.G(modifier, 0.0F, zero, 0.0F, zero, 5), 1.0F);
                Integer boxedIndex = itemIndex;
                group.startReplaceableGroup(1157296644);
                // The click action is remembered per index. A new JumpToChapterLogger is built
                // only when itemIndex changed or nothing was stored yet, so recompositions of the
                // same row reuse one instance.
                boolean indexChanged = group.changed(boxedIndex);
                Object clickAction = group.rememberedValue();
                if (indexChanged || clickAction == Composer.Companion.getEmpty()) {
                    clickAction = new JumpToChapterLogger(itemIndex);
                    group.updateRememberedValue(clickAction);
                }
                group.endReplaceableGroup();
                Modifier clickable = dd.a_2.z(rowModifier, (Function0) clickAction);
                androidx.compose.foundation.layout.Arrangement.Horizontal arrangement = androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart();
                Alignment.Vertical alignment = Alignment.Companion.getTop();
                group.startReplaceableGroup(693286680);
                androidx.compose.ui.layout.MeasurePolicy measurePolicy = androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(arrangement, alignment, composer, 0);
                group.startReplaceableGroup(-1323940314);
                Density density = (Density) group.consume(CompositionLocalsKt.getLocalDensity());
                LayoutDirection layoutDirection = (LayoutDirection) group.consume(CompositionLocalsKt.getLocalLayoutDirection());
                ViewConfiguration viewConfiguration = (ViewConfiguration) group.consume(CompositionLocalsKt.getLocalViewConfiguration());
                Function0 constructor = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
                Function3 skippableUpdate = androidx.compose.ui.layout.LayoutKt.materializerOf(clickable);
                // The composer's applier must be an Applier; otherwise invalidApplier is called
                // and the throw stops composition.
                if (!(group.getApplier() instanceof Applier)) {
                    androidx.compose.runtime.ComposablesKt.invalidApplier();
                    throw null;
                }
                group.startReusableNode();
                // While inserting, a new layout node is created from the constructor. On
                // recomposition the existing node is reused, and the measure policy, density,
                // layout direction and view configuration are pushed to it through E0.
                if (group.getInserting()) {
                    group.createNode(constructor);
                } else {
                    group.useNode();
                }
                group.disableReusing();
                com.bumptech.glide.d_2.E0(composer, measurePolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
                com.bumptech.glide.d_2.E0(composer, density, androidx.compose.ui.node.ComposeUiNode.Companion.getSetDensity());
                com.bumptech.glide.d_2.E0(composer, layoutDirection, androidx.compose.ui.node.ComposeUiNode.Companion.getSetLayoutDirection());
                com.bumptech.glide.d_2.E0(composer, viewConfiguration, androidx.compose.ui.node.ComposeUiNode.Companion.getSetViewConfiguration());
                group.enableReusing();
                skippableUpdate.invoke(com.bumptech.glide.d_2.skippableUpdater(composer), composer, 0);
                group.startReplaceableGroup(2058660585);
                String empty = "";
                long current = currentColor;
                // Example with currentIndex 3: row 3 takes currentColor. Row 5 with a null or
                // empty URL takes cachedColor. Row 5 with a URL whose md5 is in cachedUrls takes
                // cachedColor. Row 5 with a URL whose md5 is missing, or with cachedUrls null or
                // empty, takes defaultColor.
                int readingIndex = this.currentIndex;
                long cached = cachedColor;
                long color;
                // Current chapter, chapters without URL or with a cached URL, and all others get their own colors
                if (readingIndex >= 0 && readingIndex == itemIndex) {
                    color = current;
                } else {
                    String chapterUrl = chapter.getChapterUrl();
                    // A chapter with no URL is shown in cachedColor without consulting cachedUrls.
                    if ((chapterUrl != null && chapterUrl.length() != 0 ? 0 : 1) == 0) {
                        List urls = this.cachedUrls;
                        if ((urls != null && !urls.isEmpty() ? 0 : 1) == 0) {
                            String chapterUrl1 = chapter.getChapterUrl();
                            // Matching goes through HttpUtils.md5, so cachedUrls must hold keys
                            // in that form (the names of the cached chapter files) rather than raw
                            // chapter URLs.
                            if (urls.contains(HttpUtils.md5(chapterUrl1 == null ? "" : chapterUrl1))) {
                                color = cached;
                            } else {
                                color = defaultColor;
                            }
                        } else {
                            color = defaultColor;
                        }
                    } else {
                        color = cached;
                    }
                }
                String chapterName = chapter.getChapterName();
                // A null name becomes " none", which the trims reduce to "none"; a name such as "
                // Ch 1 " becomes "Ch 1".
                String title = kotlin.text.StringsKt.trim((CharSequence) kotlin.text.StringsKt.trim((CharSequence) (chapterName == null ? " none" : chapterName)).toString()).toString();
                long titleSize = androidx.compose.ui.unit.TextUnitKt.getSp(15);
                String chapterUrl = chapter.getChapterUrl();
                // Rows without a URL get a start padding of 15 and rows with one get 30; the end
                // padding is 25 and the vertical padding 15 on both sides.
                float startPadding = (chapterUrl != null && chapterUrl.length() != 0 ? 0 : 1) != 0 ? (float) 15 : 30;
                float endPadding = 25;
                float verticalPadding = 15;
                Modifier titleModifier = g9.b_2.F(modifier, startPadding, verticalPadding, endPadding, verticalPadding);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(titleModifier, "<this>");
                if ((1.0F > 0.0 ? 1 : 0) == 0) {
                    throw new IllegalArgumentException("invalid weight 1.0; must be greater than zero".toString());
                }
                // The title takes all remaining width through weight 1.0 with fill, which pushes
                // the label and the lock icon to the end of the row.
                c0.o0_2.c(title, androidx.compose.foundation.layout.RowScopeInstance.INSTANCE.weight(titleModifier, 1.0F, true), color, titleSize, null, null, null, 0L, null, null, 0L, 2, false, 1, null,
                        null, composer, 3072, 3120, 55280);
                // The label holds a fixed string only on the reading row and is empty elsewhere,
                // so other rows still compose the text but show nothing.
                String label = readingIndex >= 0 && readingIndex == itemIndex ? "\u6b63\u5728\u8bfb" : empty;
                long labelSize = androidx.compose.ui.unit.TextUnitKt.getSp(12);
                // The label color is currentColor on the reading row and cachedColor on every
                // other row, whatever the cache status.
                long labelColor = readingIndex < 0 || readingIndex != itemIndex ? cached : current;
                c0.o0_2.c(label, androidx.compose.ui.draw.AlphaKt.alpha(g9.b_2.G(modifier, 0.0F, 0.0F, 8, 0.0F, 11), 0.5F), labelColor, labelSize, null,
                        null, null, 0L, null, com.bumptech.glide.d_2.textAlign(6), 0L, 0, false, 1, null, null, composer, 3120, 3072, 56816);
                group.startReplaceableGroup(-1700127257);
                // VIP chapters get a 14-unit lock icon tinted with cachedColor through SRC_IN, so
                // the icon keeps its shape and alpha but takes that single color.
                if (chapter.getVip()) {
                    androidx.compose.ui.graphics.painter.Painter lockIcon = androidx.compose.ui.res.PainterResources_androidKt.painterResource(R.drawable.ic_lock, composer, 0);
                    // The icon is turned 180 degrees when readFlag reports true for rtlState and
                    // is drawn unrotated otherwise.
                    Modifier rotated = androidx.compose.ui.draw.RotateKt.rotate(modifier, BookDetailScreen.readFlag(rtlState) ? 180.0F : 0.0F);
                    float iconSize = 14;
                    Modifier iconModifier = com.bumptech.glide.d_2.size(g9.b_2.E(rotated, iconSize), iconSize);
                    // From API 29 the filter is a BlendModeColorFilter; below that a
                    // PorterDuffColorFilter is built from the same color and mode 5.
                    ColorFilter filter = Build.VERSION.SDK_INT >= 29 ? new android.graphics.BlendModeColorFilter(androidx.compose.ui.graphics.a_2.m(cached), android.graphics.BlendMode.SRC_IN)
                            : new PorterDuffColorFilter(androidx.compose.ui.graphics.a_2.m(cached),
                            androidx.compose.ui.graphics.a_2.o(5));
                    androidx.compose.foundation.ImageKt.Image(lockIcon, "", iconModifier, null, null, 0.0F, new androidx.compose.ui.graphics.ColorFilter(filter), composer, 56, 56);
                }
                o.i_2.j(group, false, false, true, false);
                group.endReplaceableGroup();
                // Built like the top divider, except that 25 (the end padding value) is passed
                // where the top divider passes 0.
                Modifier bottomDivider = g9.b_2.G(androidx.compose.ui.draw.AlphaKt.alpha(modifier, 0.2F), endPadding, 0.0F, 0.0F, 0.0F, 14);
                com.bumptech.glide.d_2.divider(bottomDivider, 0.0F, dividerColor, composer, 6, 2);
            }
        }
        return Unit.INSTANCE;
    }
}
