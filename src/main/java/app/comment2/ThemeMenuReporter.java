/*
 * Ignores the tap offset it receives and posts 0 on the theme-menu named event each time it is
 * invoked. One shared instance is exposed through the static field.
 */
package app.comment2;

import androidx.compose.ui.geometry.Offset;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.util.CommonUtils;

public final class ThemeMenuReporter extends Lambda<Unit> implements Function1<Offset, Unit> {
    public static final ThemeMenuReporter instance = new ThemeMenuReporter();

    public ThemeMenuReporter() {
        super(1);
    }

    @Override
    public final Unit invoke(Offset o) {
        Offset offset = o;
        CommonUtils.obtainNamedLock("READ_FUCKER_THEME_MENU").post(0);
        return Unit.INSTANCE;
    }
}
