package app.motion;

import app.function.ActionCallback;
import app.lambda.LambdaBase;

public final class TimesTwo extends LambdaBase implements ActionCallback {
    public static final TimesTwo INSTANCE = new TimesTwo();

    public TimesTwo() {
        super(1);
    }

    @Override // app.function.ActionCallback
    public final Object invoke(Object obj) {
        return Integer.valueOf(((Number) obj).intValue() * 2);
    }
}
