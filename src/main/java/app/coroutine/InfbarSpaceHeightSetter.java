/*
 * Shared two-argument callback that sends its first argument, as a float, to update on the object
 * CommonUtils.obtainNamedLock returns for a fixed key.
 */
package app.coroutine;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.util.CommonUtils;

public final class InfbarSpaceHeightSetter extends Lambda<Unit> implements Function2<Object, Object, Unit> {
    public static final InfbarSpaceHeightSetter INSTANCE = new InfbarSpaceHeightSetter();

    public InfbarSpaceHeightSetter() {
        super(2);
    }

    @Override
    public final Unit invoke(Object value, Object flag) {
        // value must be a Number and flag a Boolean, or a cast throws ClassCastException.
        float num = ((Number) value).floatValue();
        ((Boolean) flag).booleanValue();
        CommonUtils.obtainNamedLock("READ_FUCKER_INFBAR_SPACE_HEIGHT").update(num);
        return Unit.INSTANCE;
    }
}
