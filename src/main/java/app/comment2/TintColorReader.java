/*
 * Shared one-argument lambda, built like ContentColorReader: it accepts an Offset, keeps it only
 * in a local and returns Unit.INSTANCE.
 */
package app.comment2;

import androidx.compose.ui.geometry.Offset;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TintColorReader extends Lambda<Unit> implements Function1<Offset, Unit> {
    public static final TintColorReader instance = new TintColorReader();

    public TintColorReader() {
        super(1);
    }

    @Override
    public final Unit invoke(Offset obj) {
        Offset color = obj;
        return Unit.INSTANCE;
    }
}
