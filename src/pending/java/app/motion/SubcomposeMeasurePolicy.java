/*
 * Measure policy for a two-slot subcomposition. It measures the content slot with the incoming
 * constraints and finds the tallest height and the widest width among those placeables. It then
 * composes a scroller slot around SliderLayoutContent, built with that height, and measures it
 * with constraints copied from the incoming ones. The layout uses the content's width and height,
 * and LayoutPlacementLambda receives both placeable lists. ScrollbarDefaults.ScrollableLayout
 * builds a new policy whenever one of its five inputs changes.
 */
package app.motion;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.collections.CollectionsKt;
import app.collections.EmptyMap;
import app.function.Function2;
import app.lambda.LambdaBase;
import app.lambda.ToastUtils;
import app.list.LazyListState;
import app.measure.MeasurableItem;
import app.measure.PlaceableItem;
import app.measure.SubcomposeScope;
import app.snapshot.ItemList;
import app.unit.PackedConstraints;

public final class SubcomposeMeasurePolicy extends LambdaBase implements Function2 {
    public final Function2 content;
    public final LazyListState listState;
    public final float spacing;
    public final long scrollOffset;
    public final float endPadding;

    public SubcomposeMeasurePolicy(Function2 function2, LazyListState lazyListState, float f, long j, float f2) {
        super(2);
        this.content = function2;
        this.listState = lazyListState;
        this.spacing = f;
        this.scrollOffset = j;
        this.endPadding = f2;
    }

    @Override // app.function.Function2
    public final Object invoke(Object obj, Object obj2) {
        SubcomposeScope scope = (SubcomposeScope) obj;
        // The incoming constraints arrive packed in one long and are reused for both slots.
        long j = ((PackedConstraints) obj2).value;
        Intrinsics.checkNotNullParameter(scope, "$this$SubcomposeLayout");
        // Each subcompose key names a separate slot, so the content and the scroller are composed
        // independently.
        List listA = scope.subcompose("content", this.content);
        ArrayList arrayList = new ArrayList(CollectionsKt.sizeOrDefault(listA));
        for (MeasurableItem measurable : (Iterable<MeasurableItem>) (ItemList) listA) {
            arrayList.add(measurable.measure(j));
        }
        // Tallest measured content item
        Iterator it2 = arrayList.iterator();
        Object next = null;
        Object next2;
        // An empty content slot leaves the result null, and the height falls back to 0.
        if (!it2.hasNext()) {
            next2 = null;
        } else {
            next2 = it2.next();
            if (it2.hasNext()) {
                int maxHeight = ((PlaceableItem) next2).height;
                do {
                    Object candidate = it2.next();
                    int height = ((PlaceableItem) candidate).height;
                    // A strict comparison keeps the first of equal heights; for heights 20, 40, 40
                    // the second item is chosen.
                    if (maxHeight < height) {
                        next2 = candidate;
                        maxHeight = height;
                    }
                } while (it2.hasNext());
            }
        }
        PlaceableItem tallest = (PlaceableItem) next2;
        // The height must be known before the scroller is composed, because SliderLayoutContent
        // takes it as an argument.
        int i = tallest != null ? tallest.height : 0;
        // Widest measured content item
        Iterator it3 = arrayList.iterator();
        Object next3;
        if (!it3.hasNext()) {
            next3 = null;
        } else {
            next3 = it3.next();
            if (it3.hasNext()) {
                int maxWidth = ((PlaceableItem) next3).width;
                do {
                    Object candidate = it3.next();
                    int width = ((PlaceableItem) candidate).width;
                    if (maxWidth < width) {
                        next3 = candidate;
                        maxWidth = width;
                    }
                } while (it3.hasNext());
            }
        }
        PlaceableItem widest = (PlaceableItem) next3;
        int i2 = widest != null ? widest.width : 0;
        // The scroller's contents depend on the content height i, so this subcompose must follow
        // the content measurement.
        List listA2 = scope.subcompose("scroller", ToastUtils.composableLambda(1937410949, new SliderLayoutContent(this.listState, i, this.spacing, this.scrollOffset, this.endPadding), true));
        ArrayList arrayList2 = new ArrayList(CollectionsKt.sizeOrDefault(listA2));
        for (MeasurableItem measurable : (Iterable<MeasurableItem>) (ItemList) listA2) {
            arrayList2.add(measurable.measure(PackedConstraints.copy(j, 0, 0)));
        }
        // The widest scroller width i5 only goes to the placement lambda. It does not widen the
        // layout, which stays at the content width.
        Iterator it5 = arrayList2.iterator();
        if (it5.hasNext()) {
            next = it5.next();
            if (it5.hasNext()) {
                int i3 = ((PlaceableItem) next).width;
                do {
                    Object next4 = it5.next();
                    int i4 = ((PlaceableItem) next4).width;
                    if (i3 < i4) {
                        next = next4;
                        i3 = i4;
                    }
                } while (it5.hasNext());
            }
        }
        PlaceableItem widestScroller = (PlaceableItem) next;
        int i5 = widestScroller != null ? widestScroller.width : 0;
        // For example, content placeables of 100x20 and 80x40 give a layout of 100x40.
        return scope.layout(i2, i, EmptyMap.INSTANCE, new LayoutPlacementLambda(arrayList, arrayList2, i2, i5));
    }
}
