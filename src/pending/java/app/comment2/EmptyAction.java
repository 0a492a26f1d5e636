package app.comment2;

/**
 * Shared no-op callback. It returns Unit and touches no state.
 */
public final class EmptyAction extends lambdas.LambdaBase implements functions.Function0 {
    public static final EmptyAction INSTANCE = new EmptyAction();

    public EmptyAction() {
        super(0);
    }

    @Override // functions.Function0
    public final Object invoke() {
        return core.Unit.INSTANCE;
    }
}
