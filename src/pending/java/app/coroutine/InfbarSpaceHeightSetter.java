package app.coroutine;

import app.function.Function2;
import app.lambda.LambdaBase;
import app.lang.Unit;
import app.util.CommonUtils;

/**
 * The float is always stored; the boolean is cast and then ignored.
 */
public final class InfbarSpaceHeightSetter extends LambdaBase implements Function2 {
    public static final InfbarSpaceHeightSetter INSTANCE = new InfbarSpaceHeightSetter();

    public InfbarSpaceHeightSetter() {
        super(2);
    }

    @Override
    public final Object invoke(Object value, Object flag) {
        float num = ((Number) value).floatValue();
        ((Boolean) flag).booleanValue();
        CommonUtils.obtainNamedLock("READ_FUCKER_INFBAR_SPACE_HEIGHT").update(num);
        return Unit.INSTANCE;
    }
}
