package app.theme;

import app.base.LambdaBase;

import app.function.Function0;

import app.types.Unit;

/**
 * Shared zero-argument lambda that does nothing and returns Unit.
 */
public final class NoOpAction extends LambdaBase implements Function0 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
