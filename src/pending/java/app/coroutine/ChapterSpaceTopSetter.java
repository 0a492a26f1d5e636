package app.coroutine;

import app.function.Function2;
import app.lambda.LambdaBase;
import app.lang.Unit;
import app.util.CommonUtils;

/**
 * Takes a float and a boolean; the boolean is cast but ignored, and the value is always stored.
 */
public final class ChapterSpaceTopSetter extends LambdaBase implements Function2 {
    public static final ChapterSpaceTopSetter INSTANCE = new ChapterSpaceTopSetter();

    public ChapterSpaceTopSetter() {
        super(2);
    }

    @Override
    public final Object invoke(Object value, Object flag) {
        float num = ((Number) value).floatValue();
        ((Boolean) flag).booleanValue();
        CommonUtils.obtainNamedLock("READ_FUCKER_CHAPTER_SPACE_TOP").update(num);
        return Unit.INSTANCE;
    }
}
