/*
 * Stateless two-argument callback, shared through INSTANCE, that turns its first argument into a
 * float and passes it to update on the object CommonUtils.obtainNamedLock returns for its fixed
 * key.
 */
package app.coroutine;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.util.CommonUtils;

public final class ChapterSpaceBottomSetter extends Lambda<Unit> implements Function2<Object, Object, Unit> {
    public static final ChapterSpaceBottomSetter INSTANCE = new ChapterSpaceBottomSetter();

    public ChapterSpaceBottomSetter() {
        super(2);
    }

    @Override
    public final Unit invoke(Object value, Object flag) {
        float num = ((Number) value).floatValue();
        ((Boolean) flag).booleanValue();
        CommonUtils.obtainNamedLock("READ_FUCKER_CHAPTER_SPACE_BOTTOM").update(num);
        return Unit.INSTANCE;
    }
}
