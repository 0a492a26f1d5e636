package app.comment2;

import android.graphics.ColorFilter;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;

import androidx.compose.ui.platform.ViewConfiguration;

import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.bookrule.TChapter;

import app.http.HttpUtils;

import app.compose.remember.b2_2;

import java.util.List;

/**
 * Draws one chapter row: a divider above row 0 only, the colored title, a label for the chapter
 * being read, a lock icon for VIP chapters, and a divider below every row.
 */
public final class ChapterItem extends fb.k_2 implements eb.g_2 {
    public final List chapters;
    public final long dividerColor;
    public final int currentIndex;
    public final long currentColor;
    public final long cachedColor;
    public final List cachedUrls;
    public final long defaultColor;
    public final e0.e1_2 rtlState;

    /**
     * A currentIndex below zero marks no row as current. A null or empty cachedUrls leaves every
     * chapter that has a URL in defaultColor.
     */
    public ChapterItem(List chapters, long dividerColor, int currentIndex, long currentColor, long cachedColor, List cachedUrls, long defaultColor, e0.e1_2 rtlState) {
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
    public final Object v(Object o1, Object o3, Object o4, Object o5) {
        v.g_2 itemScope = (v.g_2) o1;
        int itemIndex = ((Number) o3).intValue();
        e0.j_2 composer = (e0.j_2) o4;
        int changed = ((Number) o5).intValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemScope, "$this$items");
        int dirty;
        // Bits 0xe carry the itemScope state and bits 0x70 the itemIndex state; when the caller
        // left them at zero they are worked out here, e.g. changed 0 with a true result for
        // itemScope gives dirty 4.
        if ((changed & 0xe) == 0) {
            dirty = (((e0.a0_2) composer).e(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int indexChangedFlag = 32;
        if ((changed & 0x70) == 0) {
            dirty |= ((e0.a0_2) composer).c(itemIndex) ? 32 : 16;
        }
        e0.a0_2 composerImpl;
        if ((dirty & 0x2db) == 146 && (composerImpl = (e0.a0_2) composer).D()) {
            composerImpl.Z();
        } else {
            // itemIndex must lie within chapters, otherwise List.get throws.
            Object item = chapters.get(itemIndex);
            int itemDirty = dirty & 0x70 | dirty & 0xe;
            TChapter chapter = (TChapter) item;
            int withIndex;
            if ((itemDirty & 0x70) == 0) {
                withIndex = itemDirty | (!((e0.a0_2) composer).c(itemIndex) ? 16 : indexChangedFlag);
            } else {
                withIndex = itemDirty;
            }
            e0.a0_2 rowComposer;
            if ((((itemDirty & 0x380) == 0 ? withIndex | (((e0.a0_2) composer).e(chapter) ? 256 : 128) : withIndex) & 0x16d1) == 1168
                    && (rowComposer = (e0.a0_2) composer).D()) {
                rowComposer.Z();
            } else {
                e0.a0_2 group = (e0.a0_2) composer;
                group.e0(-1700130339);
                p0.i_2 modifier = p0.i_2.c;
                // The first row gets a divider above it
                if (itemIndex == 0) {
                    p0.l_2 topDivider = g9.b_2.G(androidx.compose.ui.draw.a_2.a(modifier, 0.2F), 0, 0.0F, 0.0F, 0.0F, 14);
                    g9.b_2.b(0.0F, 6, 2, dividerColor, composer, topDivider);
                }
                group.s(false);
                float zero = 0;
                p0.l_2 rowModifier = u.c1_2.f(g9.b_2.G(modifier, 0.0F, zero, 0.0F, zero, 5));
                Integer boxedIndex = itemIndex;
                // The click action is rebuilt only when the index differs from the stored one or
                // the slot still holds a1.b_2.v, so a row keeps one action while its index stays
                // the same.
                group.e0(1157296644);
                boolean indexChanged = group.e(boxedIndex);
                Object clickAction = group.G();
                if (indexChanged || clickAction == a1.b_2.v) {
                    clickAction = new BookSearcher(itemIndex);
                    group.s0(clickAction);
                }
                group.s(false);
                p0.l_2 clickable = dd.a_2.z(rowModifier, (eb.a_2) clickAction);
                u.c_2 arrangement = u.i_2.a;
                p0.e_2 alignment = jc.b_2.B;
                group.e0(693286680);
                h1.b0_2 measurePolicy = u.y0_2.a(arrangement, alignment, composer);
                group.e0(-1323940314);
                z1.b_2 density = (z1.b_2) group.k(androidx.compose.ui.platform.g1_2.e);
                z1.i_2 layoutDirection = (z1.i_2) group.k(androidx.compose.ui.platform.g1_2.k);
                ViewConfiguration viewConfiguration = (ViewConfiguration) group.k(androidx.compose.ui.platform.g1_2.p);
                j1.i_2.e.getClass();
                c.e_2 constructor = j1.h_2.b;
                l0.c_2 skippableUpdate = androidx.compose.ui.layout.a_2.h(clickable);
                if (!(group.a instanceof e0.d_2)) {
                    com.bumptech.glide.d_2.h0();
                    throw null;
                }
                group.h0();
                if (group.L) {
                    group.l(constructor);
                } else {
                    group.u0();
                }
                group.x = false;
                com.bumptech.glide.d_2.E0(composer, measurePolicy, j1.h_2.e);
                com.bumptech.glide.d_2.E0(composer, density, j1.h_2.d);
                com.bumptech.glide.d_2.E0(composer, layoutDirection, j1.h_2.f);
                com.bumptech.glide.d_2.E0(composer, viewConfiguration, j1.h_2.g);
                group.r();
                skippableUpdate.o(new b2_2(composer), composer, 0);
                group.e0(2058660585);
                String empty = "";
                long current = currentColor;
                int readingIndex = this.currentIndex;
                long cached = cachedColor;
                long color;
                // Current chapter, chapters without URL or with a cached URL, and all others get their own colors
                if (readingIndex >= 0 && readingIndex == itemIndex) {
                    color = current;
                } else {
                    String chapterUrl = chapter.getChapterUrl();
                    if ((chapterUrl != null && chapterUrl.length() != 0 ? 0 : 1) == 0) {
                        List urls = this.cachedUrls;
                        if ((urls != null && !urls.isEmpty() ? 0 : 1) == 0) {
                            ta.i_2 lazyValue = HttpUtils.lazyValue;
                            String chapterUrl1 = chapter.getChapterUrl();
                            // Matching goes through HttpUtils.urlKey, so cachedUrls must hold keys
                            // in that form rather than raw chapter URLs.
                            if (urls.contains(HttpUtils.urlKey(chapterUrl1 == null ? "" : chapterUrl1))) {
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
                // A null chapter name is replaced by " none" before the title is built.
                String title = nb.l_2.y1(nb.l_2.x1(chapterName == null ? " none" : chapterName).toString()).toString();
                long titleSize = g9.b_2.t(15);
                String chapterUrl = chapter.getChapterUrl();
                // Rows without a URL start at 15 and rows with one at 30, so chapters that have a
                // URL sit further in than entries without one.
                float startPadding = (chapterUrl != null && chapterUrl.length() != 0 ? 0 : 1) != 0 ? (float) 15 : 30;
                float endPadding = 25;
                float verticalPadding = 15;
                p0.l_2 titleModifier = g9.b_2.F(modifier, startPadding, verticalPadding, endPadding, verticalPadding);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(titleModifier, "<this>");
                if ((1.0F > 0.0 ? 1 : 0) == 0) {
                    throw new IllegalArgumentException("invalid weight 1.0; must be greater than zero".toString());
                }
                c0.o0_2.c(title, titleModifier.B(new u.l0_2(true)), color, titleSize, null, null, null, 0L, null, null, 0L, 2, false, 1, null,
                        null, composer, 3072, 3120, 55280);
                // The label stays empty on every row but the current one, and its color is
                // cachedColor everywhere except currentColor on that row.
                String label = readingIndex >= 0 && readingIndex == itemIndex ? "\u6b63\u5728\u8bfb" : empty;
                long labelSize = g9.b_2.t(12);
                long labelColor = readingIndex < 0 || readingIndex != itemIndex ? cached : current;
                c0.o0_2.c(label, androidx.compose.ui.draw.a_2.a(g9.b_2.G(modifier, 0.0F, 0.0F, 8, 0.0F, 11), 0.5F), labelColor, labelSize, null,
                        null, null, 0L, null, new y1.i_2(6), 0L, 0, false, 1, null, null, composer, 3120, 3072, 56816);
                group.e0(-1700127257);
                if (chapter.getVip()) {
                    x0.c_2 lockIcon = fb.j_2.H(R.drawable.ic_lock, composer);
                    // The lock icon is turned 180 degrees when isRtl reports right-to-left.
                    p0.l_2 rotated = androidx.compose.ui.draw.a_2.f(modifier, BookDetailScreen.isRtl(rtlState) ? 180.0F : 0.0F);
                    float iconSize = 14;
                    p0.l_2 iconModifier = u.c1_2.h(g9.b_2.E(rotated, iconSize), iconSize);
                    // From API 29 the filter comes from u0.k_2; below that a PorterDuffColorFilter
                    // is built from the same color and mode 5.
                    ColorFilter filter = Build.VERSION.SDK_INT >= 29 ? u0.k_2.a.a(cached, 5)
                            : new PorterDuffColorFilter(androidx.compose.ui.graphics.a_2.m(cached),
                            androidx.compose.ui.graphics.a_2.o(5));
                    g9.b_2.c(lockIcon, "", iconModifier, null, null, 0.0F, new u0.r_2(filter), composer, 56, 56);
                }
                o.i_2.j(group, false, false, true, false);
                group.s(false);
                // The bottom divider takes endPadding (25) where the top divider takes 0.
                p0.l_2 bottomDivider = g9.b_2.G(androidx.compose.ui.draw.a_2.a(modifier, 0.2F), endPadding, 0.0F, 0.0F, 0.0F, 14);
                g9.b_2.b(0.0F, 6, 2, dividerColor, composer, bottomDivider);
            }
        }
        return ta.m_2.a;
    }
}
