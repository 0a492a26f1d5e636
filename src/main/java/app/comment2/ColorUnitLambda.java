/*
 * Single-argument callback that accepts a pointer Offset and ignores it, always returning Unit;
 * INSTANCE gives callers one shared object.
 */
package app.comment2;

import androidx.compose.ui.geometry.Offset;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ColorUnitLambda extends Lambda<Unit> implements Function1<Offset, Unit> {
    public static final ColorUnitLambda INSTANCE = new ColorUnitLambda();

    public ColorUnitLambda() {
        super(1);
    }

    @Override
    public final Unit invoke(Offset o) {
        Offset offset = o;
        return Unit.INSTANCE;
    }
}
