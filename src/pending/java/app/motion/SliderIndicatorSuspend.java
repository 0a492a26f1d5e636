/*
 * Coroutine body that turns the list's visible items into a scroll fraction and stores the
 * matching indicator position in resultState, then emits Unit on rangeState. invoke goes through
 * create, which copies the captured fields onto a new instance bound to the given continuation,
 * and then runs its invokeSuspend. Nothing is written when the list is empty or while enabled
 * reads true.
 */
package app.motion;

import kotlin.ResultKt;

import app.bookshelf.CoroutineScope;
import collection.CollectionUtils2;
import continuation.Continuation;
import coroutine.SuspendLambda;
import flow.MutableSharedFlow;
import func.Function2;
import list.FilterView;
import app.list.LazyListState;
import app.compose.remember.MutableState;
import app.compose.remember.State;
import types.Unit;
import app.util.CommonUtils;

import java.util.List;

/**
 * Computes the scroll progress of the list from its visible items and
 * moves the indicator to the matching position.
 */
public final class SliderIndicatorSuspend extends SuspendLambda implements Function2 {
    public final LazyListState tickState;
    /**
     * offset is subtracted from the estimated content length, scale multiplies the resulting
     * fraction, and base is added last; SliderLayoutContent passes its track length, maximum
     * offset and inset in pixels here.
     */
    public final float offset;
    public final float scale;
    public final float base;
    public final MutableSharedFlow rangeState;
    public final State enabled;
    public final MutableState resultState;

    public SliderIndicatorSuspend(LazyListState tickState, float offset, float scale, float base, MutableSharedFlow rangeState, State enabled, MutableState resultState, Continuation completion) {
        super(2, completion);
        this.tickState = tickState;
        this.offset = offset;
        this.scale = scale;
        this.base = base;
        this.rangeState = rangeState;
        this.enabled = enabled;
        this.resultState = resultState;
    }

    @Override
    public final Object invoke(Object scopeObject, Object continuationObject) {
        CoroutineScope coroutineScope = (CoroutineScope) scopeObject;
        SliderIndicatorSuspend indicatorSuspend = (SliderIndicatorSuspend) create(coroutineScope, (Continuation) continuationObject);
        return indicatorSuspend.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SliderIndicatorSuspend(
                this.tickState, this.offset, this.scale, this.base, this.rangeState, this.enabled, this.resultState, continuation
        );
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        LazyListState listState = this.tickState;
        int totalItems = listState.getPrefetchState().getTotalItemsCount();
        Unit unit = Unit.INSTANCE;
        // Returns before the visible items are read, leaving the result state and the flow
        // untouched.
        if (totalItems == 0) {
            return unit;
        }

        State derivedState = this.enabled;
        // While the captured drag state reads true, the position is not recomputed.
        if (((Boolean) derivedState.getValue()).booleanValue()) {
            return unit;
        }

        float scrollbarWidth = ScrollbarDefaults.SCROLLBAR_WIDTH;
        int totalItems2 = listState.getPrefetchState().getTotalItemsCount();
        int positPx = 0;
        if (totalItems2 != 0) {
            List visibleItems = listState.getPrefetchState().getVisibleItems();
            FilterView firstFilterView = (FilterView) CollectionUtils2.firstItem(visibleItems);
            FilterView lastFilterView = (FilterView) CollectionUtils2.lastItem(visibleItems);

            int minIndex = Math.min(firstFilterView.index, lastFilterView.index);
            int maxIndex = Math.max(firstFilterView.index, lastFilterView.index);
            // Only the multiplier is clamped at 0; the item size below still uses the raw minimum
            // index.
            int startIndex = minIndex < 0 ? 0 : minIndex;

            int visibleEnd = lastFilterView.offset + lastFilterView.size;
            int firstOffset = firstFilterView.offset;
            float itemSize = (float) Math.abs(visibleEnd - firstOffset) / (Math.abs(minIndex - maxIndex) + 1);
            // Example: the first visible item has index 3 at offset -20, and the last has index 7
            // at offset 230 with size 50. A span of 280 - (-20) = 300 over 5 items gives 60 per
            // item, so positPx = round(3 * 60 + 20) = 200.
            positPx = CommonUtils.roundFloatToInt(startIndex * itemSize + (0 - firstOffset));
        }

        int positSumPx = 0;
        if (listState.getPrefetchState().getTotalItemsCount() != 0) {
            List visibleItems = listState.getPrefetchState().getVisibleItems();
            FilterView firstFilterView = (FilterView) CollectionUtils2.firstItem(visibleItems);
            FilterView lastFilterView = (FilterView) CollectionUtils2.lastItem(visibleItems);

            int visibleSpan = lastFilterView.offset + lastFilterView.size - firstFilterView.offset;
            int itemCount = Math.abs(firstFilterView.index - lastFilterView.index) + 1;
            float itemSize = (float) visibleSpan / itemCount;
            // With the same visible items and 20 items in total, 300 / 5 = 60 per item, so
            // positSumPx = round(60 * 20) = 1200.
            positSumPx = CommonUtils.roundFloatToInt(itemSize * listState.getPrefetchState().getTotalItemsCount());
        }

        float ratio = positPx / (positSumPx - this.offset);
        // Continuing, offset 400 gives ratio 200 / 800 = 0.25, and scale 300 with base 16 gives
        // 0.25 * 300 + 16 = 91.
        Float positionFloat = this.scale * ratio + this.base;

        ((State) this.resultState).setValue(positionFloat);
        // The emission follows the state write, so anything reacting to rangeState reads the new
        // position.
        this.rangeState.emit(unit);
        return unit;
    }
}
