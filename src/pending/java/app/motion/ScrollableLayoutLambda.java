/*
 * Stored by ScrollbarDefaults.ScrollableLayout as the updateBlock of its recompose scope. When
 * invoked with a composer it calls ScrollableLayout again with the captured arguments and defaults
 * mask.
 */
package app.motion;

import app.compose.remember.Composer;
import app.function.Function2;
import app.kotlin.Unit;
import app.lambda.LambdaBase;
import app.list.LazyListState;

public final class ScrollableLayoutLambda extends LambdaBase implements Function2 {
    public final LazyListState listState;
    public final long scrollOffset;
    public final float paddingStart;
    public final float paddingEnd;
    public final Function2 content;
    public final int changedFlags;
    public final int defaultFlags;

    public ScrollableLayoutLambda(LazyListState lazyListState, long j, float f, float f2, Function2 function2, int i, int i2) {
        super(2);
        this.listState = lazyListState;
        this.scrollOffset = j;
        this.paddingStart = f;
        this.paddingEnd = f2;
        this.content = function2;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override // app.function.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Setting bit 0, for example 0 becomes 1, makes ScrollableLayout skip its defaults block
        // unless the composer reports defaults as invalid.
        ScrollbarDefaults.ScrollableLayout(this.listState, this.scrollOffset, this.paddingStart, this.paddingEnd, this.content, composer, this.changedFlags | 1, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
