package app.motion;

import app.function.Function0;
import app.kotlin.Unit;
import app.lambda.LambdaBase;

public final class NoOpAction extends LambdaBase implements Function0 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override // app.function.Function0
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
