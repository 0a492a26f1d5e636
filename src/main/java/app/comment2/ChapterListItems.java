package app.comment2;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

/**
 * Adds one ChapterItem row per chapter in chaptersState. The rows are keyed by their position (the
 * key factory that the build made from label is not in the tree).
 */
public final class ChapterListItems extends Lambda<Unit> implements Function1<LazyListScope, Unit> {
    public final MutableState chaptersState;
    public final String label;
    public final long dividerColor;
    public final int currentIndex;
    public final long currentColor;
    public final long cachedColor;
    public final List cachedUrls;
    public final long defaultColor;
    public final MutableState rtlState;

    public ChapterListItems(MutableState chaptersState, String label, long dividerColor, int currentIndex, long currentColor, long cachedColor, List cachedUrls, long defaultColor, MutableState rtlState) {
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
    public final Unit invoke(LazyListScope o1) {
        LazyListScope scope = o1;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$LazyColumn");
        ParcelableSnapshotMutableState expanded = BookDetailScreen.expandedState;
        // The list is read once, and the same instance goes to the mapper and every row, so size
        // and lookups agree within one pass.
        List value = (List) chaptersState.getValue();
        long divider = this.dividerColor;
        int index = this.currentIndex;
        long current = this.currentColor;
        long cached = this.cachedColor;
        List urls = cachedUrls;
        long fallback = this.defaultColor;
        MutableState rtl = rtlState;
        // currentIndex, the colors, cachedUrls and rtlState are handed unchanged to each row.
        scope.items(value.size(), null, new ChapterItemAccessor(chapter -> null, value, 1),
                (Function4) ComposableLambdaKt.composableLambdaInstance(-1091073711, true, new ChapterItem(value, divider, index, current, cached, urls, fallback, rtl)));
        return Unit.INSTANCE;
    }
}
