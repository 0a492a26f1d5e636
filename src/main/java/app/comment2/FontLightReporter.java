/*
 * Posts a float slider value, truncated toward zero to an Integer, on the named event from
 * CommonUtils.obtainNamedLock; 2.7 posts 2 and -1.5 posts -1. The boolean argument is cast but
 * unused.
 */
package app.comment2;

import app.util.CommonUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FontLightReporter extends Lambda<Unit> implements Function2<Object, Object, Unit> {
    public static final FontLightReporter instance = new FontLightReporter();

    public FontLightReporter() {
        super(2);
    }

    @Override
    public final Unit invoke(Object obj, Object obj2) {
        float floatValue = ((Number) obj).floatValue();
        ((Boolean) obj2).booleanValue();
        CommonUtils.obtainNamedLock("READ_FUCKER_ANIM_SPEED").post(Integer.valueOf((int) floatValue));
        return Unit.INSTANCE;
    }
}
