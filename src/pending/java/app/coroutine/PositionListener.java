package app.coroutine;

import app.function.ActionCallback;
import app.geometry.PackedLong;
import app.lambda.LambdaBase;
import app.lang.Unit;

/**
 * Takes a packed position, unboxes it, and then ignores it. Its only effect is that a
 * non-PackedLong argument throws.
 */
public final class PositionListener extends LambdaBase implements ActionCallback {
    public static final PositionListener INSTANCE = new PositionListener();

    public PositionListener() {
        super(1);
    }

    @Override
    public final Object invoke(Object l) {
        // The unpacked value is not used anywhere.
        long v = ((PackedLong) l).value;
        return Unit.INSTANCE;
    }
}
