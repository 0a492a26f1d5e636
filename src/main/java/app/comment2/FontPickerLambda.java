/*
 * Wraps a fixed call to BookDetailScreen.showBookDetail as a two-argument Compose function. The
 * constructor captures all ten call arguments plus two flag ints, and invoke replays them with
 * whatever Composer it is given. Nothing here reads or changes the captured values between calls.
 */
package app.comment2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class FontPickerLambda extends Lambda implements Function2 {
    public final boolean $enabled;
    public final String $fontName;
    public final List $items;
    public final MutableState $onSelect;
    public final int $selectedIndex;
    public final String $parentPath;
    public final String $rowSpacing;
    public final String $subtitle;
    public final String $summary;
    public final List $views;
    public final int $mask;
    public final int $extra;

    public FontPickerLambda(boolean z, String str, List list, MutableState mutableState, int i, String str2, String str3, String str4, String str5, List list2, int i2, int i3) {
        super(2);
        this.$enabled = z;
        this.$fontName = str;
        this.$items = list;
        this.$onSelect = mutableState;
        this.$selectedIndex = i;
        this.$parentPath = str2;
        this.$rowSpacing = str3;
        this.$subtitle = str4;
        this.$summary = str5;
        this.$views = list2;
        this.$mask = i2;
        this.$extra = i3;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Sets the lowest bit of $mask before passing it, so 6 becomes 7, while $extra is
        // forwarded unchanged.
        BookDetailScreen.showBookDetail(this.$enabled, this.$fontName, this.$items, this.$onSelect, this.$selectedIndex, this.$parentPath, this.$rowSpacing, this.$subtitle, this.$summary, this.$views, composer, this.$mask | 1, this.$extra);
        return Unit.INSTANCE;
    }
}
