/*
 * Shared size callback that unboxes the packed long from the Size2 it receives, acts on nothing
 * and returns Unit, so the static instance can be reused anywhere.
 */
package app.motion;

import func.ActionCallback;
import lambda.LambdaBase;
import types.Unit;
import unit.Size2;

/**
 * Size callback that ignores the size it receives.
 */
public final class NoOpLongLambda extends LambdaBase implements ActionCallback {
    public static final NoOpLongLambda instance = new NoOpLongLambda();

    public NoOpLongLambda() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        long packedSize = ((Size2) value).packedValue;
        return Unit.INSTANCE;
    }
}
