/*
 * Shared single instance of a one-argument callback that takes a Compose Offset and returns Unit
 * without reading or storing it.
 */
package app.coroutine;

import androidx.compose.ui.geometry.Offset;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PositionListener extends Lambda<Unit> implements Function1<Offset, Unit> {
    public static final PositionListener INSTANCE = new PositionListener();

    public PositionListener() {
        // Arity 1 for the Kotlin Lambda base class.
        super(1);
    }

    @Override
    public final Unit invoke(Offset l) {
        Offset v = l;
        return Unit.INSTANCE;
    }
}
