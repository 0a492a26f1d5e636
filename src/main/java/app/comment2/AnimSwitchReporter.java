/*
 * Turns a selected option index into an animation mode and posts that mode on the event hub that
 * CommonUtils.obtainNamedLock returns for the anim-switch name. The boolean second argument is
 * unboxed, but its value is never used. One shared instance is exposed through the static field.
 */
package app.comment2;

import app.util.CommonUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AnimSwitchReporter extends Lambda<Unit> implements Function2<Object, Object, Unit> {
    public static final AnimSwitchReporter instance = new AnimSwitchReporter();

    public AnimSwitchReporter() {
        super(2);
    }

    @Override
    public final Unit invoke(Object obj, Object obj2) {
        // A first argument that is not a Number, or a second that is not a Boolean, throws
        // ClassCastException before anything is posted.
        int intValue = ((Number) obj).intValue();
        ((Boolean) obj2).booleanValue();
        String str = "READ_FUCKER_ANIM_SWITCH";
        event.EventHub event = null;
        int mode;
        // Maps the selected option to the animation mode that is posted
        switch (intValue) {
            // Index 0 gives 1, 1 gives 4, 2 gives 2, 3 gives 6 and 4 gives 5. Any other index,
            // such as -1 or 7, falls back to 1 like index 0.
            case 0:
                event = CommonUtils.obtainNamedLock(str);
                mode = 1;
                break;
            case 1:
                event = CommonUtils.obtainNamedLock(str);
                mode = 4;
                break;
            case 2:
                event = CommonUtils.obtainNamedLock(str);
                mode = 2;
                break;
            case 3:
                event = CommonUtils.obtainNamedLock(str);
                mode = 6;
                break;
            case 4:
                event = CommonUtils.obtainNamedLock(str);
                mode = 5;
                break;
            default:
                event = CommonUtils.obtainNamedLock(str);
                mode = 1;
                break;
        }
        event.post(Integer.valueOf(mode));
        return Unit.INSTANCE;
    }
}
