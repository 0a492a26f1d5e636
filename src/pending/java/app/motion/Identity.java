package app.motion;

import app.function.ActionCallback;
import app.lambda.LambdaBase;

public final class Identity extends LambdaBase implements ActionCallback {
    public static final Identity INSTANCE = new Identity();

    public Identity() {
        super(1);
    }

    @Override // app.function.ActionCallback
    public final Object invoke(Object obj) {
        return Integer.valueOf(((Number) obj).intValue());
    }
}
