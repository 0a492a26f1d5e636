/*
 * Placement block run in a layout's placement scope. Each placeable in the leading list goes at x
 * 0, then each one in the trailing list goes at x equal to width minus padding, all at y 0 with no
 * z offset. Both lists are held by reference, so whatever they contain when the block is invoked
 * is what gets placed.
 */
package app.motion;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.ui.layout.Placeable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Layout placement block: places the leading items at the start and the
 * trailing items at width minus padding.
 */
public final class LayoutPlacementLambda extends Lambda implements Function1 {

    public final List placeables;
    public final List trailing;
    public final int width;
    public final int padding;

    public LayoutPlacementLambda(ArrayList placeables, ArrayList trailing, int width, int padding) {
        super(1);
        this.placeables = placeables;
        this.trailing = trailing;
        this.width = width;
        this.padding = padding;
    }

    @Override
    public final Object invoke(Object value) {
        Placeable.PlacementScope layoutScope = (Placeable.PlacementScope) value;
        Intrinsics.checkNotNullParameter(layoutScope, "$this$layout");

        Iterator placeableIterator = this.placeables.iterator();
        while (placeableIterator.hasNext()) {
            Placeable p = (Placeable) placeableIterator.next();
            layoutScope.place(p, 0, 0, 0f);
        }

        Iterator trailingIterator = this.trailing.iterator();
        while (trailingIterator.hasNext()) {
            Placeable p = (Placeable) trailingIterator.next();
            // Every trailing item shares one x: width 300 and padding 40 put each at 260, and a
            // padding larger than width gives a negative x.
            layoutScope.place(p, this.width - this.padding, 0, 0f);
        }

        return Unit.INSTANCE;
    }
}
