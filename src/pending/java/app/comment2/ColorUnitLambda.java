package app.comment2;

import base.Unit;
import callbacks.Callback1;
import geometry.Offset;
import lambdas.BaseLambda;

/**
 * A shared one-argument callback that reads the Offset it receives and ignores it, returning Unit.
 */
public final class ColorUnitLambda extends BaseLambda implements Callback1 {
    public static final ColorUnitLambda INSTANCE = new ColorUnitLambda();

    public ColorUnitLambda() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        long offset = ((Offset) o).packed;
        return Unit.INSTANCE;
    }
}
