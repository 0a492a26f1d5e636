package app.coroutine;

import app.function.Function2;
import app.lambda.LambdaBase;
import app.lang.Unit;
import app.util.CommonUtils;

/**
 * Unlike the spacing setters, this only stores the count when the flag is true.
 */
public final class IndentCountSetter extends LambdaBase implements Function2 {
    public static final IndentCountSetter INSTANCE = new IndentCountSetter();

    public IndentCountSetter() {
        super(2);
    }

    @Override
    public final Object invoke(Object count, Object flag) {
        int num = ((Number) count).intValue();
        if (((Boolean) flag).booleanValue()) {
            CommonUtils.obtainNamedLock("READ_FUCKER_UP_INDENT_COUNT").update(num);
        }
        return Unit.INSTANCE;
    }
}
