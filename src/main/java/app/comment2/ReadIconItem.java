/*
 * Serves two two-argument callbacks chosen by kind, and both use the readStyle state. Kind 0 draws
 * a chapter-position icon tinted with the ReadTheme background held in the state. Any other kind
 * takes a brightness value, clears the system-brightness flag if it is set, and then posts the
 * value on a named event.
 */
package app.comment2;

import android.graphics.ColorFilter;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;

import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.config.AppConfig;
import com.qualeren.telvino.five.config.ReadConfig;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import app.core.AppContextHolder;
import app.theme.ReadTheme;
import app.util.CommonUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ReadIconItem extends Lambda<Unit> implements Function2<Object, Object, Unit> {
    public final int kind;
    public final MutableState readStyle;

    public ReadIconItem(MutableState readStyle, int kind) {
        super(2);
        this.kind = kind;
        this.readStyle = readStyle;
    }

    @Override
    public final Unit invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        MutableState state = this.readStyle;
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    // When the masked flags equal 2 and the composer is skipping, the call skips
                    // to the group end without drawing.
                    if ((((Number) obj2).intValue() & 0xb) == 2) {
                        ComposerImpl composerImpl = (ComposerImpl) composer;
                        if (composerImpl.getSkipping()) {
                            composerImpl.skipToGroupEnd();
                            return unit;
                        }
                    }
                    androidx.compose.ui.graphics.painter.Painter icon = androidx.compose.ui.res.PainterResources_androidKt.painterResource(R.drawable.ic_chapter_pos, composer, 0);
                    // In kind 0 the state must hold a ReadTheme, or the cast fails.
                    long tint = ((ReadTheme) state.getValue()).getBackground();
                    // The tint replaces the icon's colors through SRC_IN, and the image is drawn
                    // at 0.6 alpha.
                    ColorFilter filter = Build.VERSION.SDK_INT >= 29 ? new android.graphics.BlendModeColorFilter(androidx.compose.ui.graphics.a_2.m(tint), android.graphics.BlendMode.SRC_IN)
                            : new PorterDuffColorFilter(androidx.compose.ui.graphics.a_2.m(tint),
                            androidx.compose.ui.graphics.a_2.o(5));
                    androidx.compose.ui.graphics.ColorFilter colorFilter = new androidx.compose.ui.graphics.ColorFilter(filter);
                    androidx.compose.foundation.ImageKt.Image(icon, "", androidx.compose.ui.draw.AlphaKt.alpha(Modifier.Companion, 0.6F), null, null, 0.0F, colorFilter, composer, 440, 56);
                    return unit;
                }
            default:
                {
                    // The float is posted as it is; the boolean is cast but its value is not used.
                    float floatValue = ((Number) obj).floatValue();
                    ((Boolean) obj2).booleanValue();
                    // Manual brightness change switches off the system brightness setting
                    if (TelviNo.readConfig.getUseSystemLight()) {
                        // The flag is cleared and saved before the state is reset to 0, so later
                        // calls skip this block until something sets the flag again. In this kind
                        // the state is given an Integer, not a ReadTheme.
                        TelviNo.readConfig.setUseSystemLight(false);
                        ReadConfig readConfig = TelviNo.readConfig;
                        AppConfig appConfig = TelviNo.appConfig;
                        readConfig.save(AppContextHolder.get());
                        Integer integer = 0;
                        state.setValue(integer);
                    }
                    // The value is posted on every call, whether or not the system flag was on.
                    CommonUtils.obtainNamedLock("READ_FUCKER_FONT_UP_LIGHT").post(floatValue);
                    return unit;
                }
        }
    }
}
