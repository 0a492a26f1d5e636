/*
 * Stateless singleton callback that converts value to a float and passes it to update on the
 * result of CommonUtils.obtainNamedLock for its fixed key.
 */
package app.coroutine;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.util.CommonUtils;

public final class LineSpaceSetter extends Lambda<Unit> implements Function2<Object, Object, Unit> {
    public static final LineSpaceSetter INSTANCE = new LineSpaceSetter();

    public LineSpaceSetter() {
        // 2 is the arity given to the Kotlin Lambda base class.
        super(2);
    }

    @Override
    public final Unit invoke(Object value, Object flag) {
        float num = ((Number) value).floatValue();
        ((Boolean) flag).booleanValue();
        CommonUtils.obtainNamedLock("READ_FUCKER_UP_LINE_SPACE").update(num);
        return Unit.INSTANCE;
    }
}
