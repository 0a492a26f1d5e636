/*
 * Shared stateless callback that forwards an int count to update on the object
 * CommonUtils.obtainNamedLock returns for its fixed key, and only when flag is true.
 */
package app.coroutine;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.util.CommonUtils;

public final class IndentCountSetter extends Lambda<Unit> implements Function2<Object, Object, Unit> {
    public static final IndentCountSetter INSTANCE = new IndentCountSetter();

    public IndentCountSetter() {
        super(2);
    }

    @Override
    public final Unit invoke(Object count, Object flag) {
        int num = ((Number) count).intValue();
        // intValue truncates, so 2.9f gives 2, and a call with flag false updates nothing.
        if (((Boolean) flag).booleanValue()) {
            CommonUtils.obtainNamedLock("READ_FUCKER_UP_INDENT_COUNT").update(num);
        }
        return Unit.INSTANCE;
    }
}
