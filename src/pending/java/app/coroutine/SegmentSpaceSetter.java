package app.coroutine;

import app.function.Function2;
import app.lambda.LambdaBase;
import app.lang.Unit;
import app.util.CommonUtils;

/**
 * The float is always stored; the boolean is cast and then ignored.
 */
public final class SegmentSpaceSetter extends LambdaBase implements Function2 {
    public static final SegmentSpaceSetter INSTANCE = new SegmentSpaceSetter();

    public SegmentSpaceSetter() {
        super(2);
    }

    @Override
    public final Object invoke(Object value, Object flag) {
        float num = ((Number) value).floatValue();
        ((Boolean) flag).booleanValue();
        CommonUtils.obtainNamedLock("READ_FUCKER_UP_SEGMENT_SPACE").update(num);
        return Unit.INSTANCE;
    }
}
