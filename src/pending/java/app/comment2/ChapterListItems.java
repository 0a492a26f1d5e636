package app.comment2;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import app.compose.remember.i2_2;

import java.util.List;

/**
 * Adds one ChapterItem row per chapter in chaptersState, keyed through a u.b1_2 built from label.
 */
public final class ChapterListItems extends fb.k_2 implements eb.c_2 {
    public final e0.e1_2 chaptersState;
    public final String label;
    public final long dividerColor;
    public final int currentIndex;
    public final long currentColor;
    public final long cachedColor;
    public final List cachedUrls;
    public final long defaultColor;
    public final e0.e1_2 rtlState;

    public ChapterListItems(e0.e1_2 chaptersState, String label, long dividerColor, int currentIndex, long currentColor, long cachedColor, List cachedUrls, long defaultColor, e0.e1_2 rtlState) {
        super(1);
        this.chaptersState = chaptersState;
        this.label = label;
        this.dividerColor = dividerColor;
        this.currentIndex = currentIndex;
        this.currentColor = currentColor;
        this.cachedColor = cachedColor;
        this.cachedUrls = cachedUrls;
        this.defaultColor = defaultColor;
        this.rtlState = rtlState;
    }

    @Override
    public final Object invoke(Object o1) {
        v.j0_2 scope = (v.j0_2) o1;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$LazyColumn");
        ParcelableSnapshotMutableState expanded = BookDetailScreen.expandedState;
        // The list is read once, and the same instance goes to both mappers and every row, so size
        // and lookups agree within one pass.
        List value = (List) ((i2_2) chaptersState).getValue();
        u.b1_2 keyFactory = new u.b1_2(label, 10);
        long divider = this.dividerColor;
        int index = this.currentIndex;
        long current = this.currentColor;
        long cached = this.cachedColor;
        List urls = cachedUrls;
        long fallback = this.defaultColor;
        e0.e1_2 rtl = rtlState;
        // currentIndex, the colors, cachedUrls and rtlState are handed unchanged to each row.
        scope.b(value.size(), new IndexedItemMapper(keyFactory, value, 0), new o.d_2(value, 3),
                fb.j_2.q(-1091073711, new ChapterItem(value, divider, index, current, cached, urls, fallback, rtl), true));
        return ta.m_2.a;
    }
}
