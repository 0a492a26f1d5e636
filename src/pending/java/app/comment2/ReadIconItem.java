package app.comment2;

import android.graphics.ColorFilter;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;

import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.config.AppConfig;
import com.qualeren.telvino.five.config.ReadConfig;

import app.style.ReadStyle;

import app.compose.remember.i2_2;

/**
 * kind 0 draws the chapter-position icon tinted with the read style's tintColor; kind 1 handles a
 * brightness slider value.
 */
public final class ReadIconItem extends fb.k_2 implements eb.e_2 {
    public final int kind;
    public final e0.e1_2 readStyle;

    public ReadIconItem(e0.e1_2 readStyle, int kind) {
        super(2);
        this.kind = kind;
        this.readStyle = readStyle;
    }

    @Override
    public final Object J(Object obj, Object obj2) {
        ta.m_2 unit = ta.m_2.a;
        int kind = this.kind;
        e0.e1_2 state = this.readStyle;
        switch (kind) {
            case 0:
                {
                    e0.j_2 composer = (e0.j_2) obj;
                    if ((((Number) obj2).intValue() & 0xb) == 2) {
                        e0.a0_2 composerImpl = (e0.a0_2) composer;
                        if (composerImpl.D()) {
                            composerImpl.Z();
                            return unit;
                        }
                    }
                    x0.c_2 icon = fb.j_2.H(R.drawable.ic_chapter_pos, composer);
                    // In kind 0 the state must hold a ReadStyle, or the cast fails.
                    long tint = ((ReadStyle) ((i2_2) state).getValue()).tintColor;
                    ColorFilter filter = Build.VERSION.SDK_INT >= 29 ? u0.k_2.a.a(tint, 5)
                            : new PorterDuffColorFilter(androidx.compose.ui.graphics.a_2.m(tint),
                            androidx.compose.ui.graphics.a_2.o(5));
                    u0.r_2 colorFilter = new u0.r_2(filter);
                    g9.b_2.c(icon, "", androidx.compose.ui.draw.a_2.a(p0.i_2.c, 0.6F), null, null, 0.0F, colorFilter, composer, 440, 56);
                    return unit;
                }
            default:
                {
                    float floatValue = ((Number) obj).floatValue();
                    ((Boolean) obj2).booleanValue();
                    // Manual brightness change switches off the system brightness setting
                    if (TelviNo.readConfig.getUseSystemLight()) {
                        // The flag is cleared and saved before the event is posted. The same state
                        // is then reset to Integer 0, so in kind 1 it holds an Integer rather than
                        // a ReadStyle.
                        TelviNo.readConfig.setUseSystemLight(false);
                        ReadConfig readConfig = TelviNo.readConfig;
                        AppConfig appConfig = TelviNo.appConfig;
                        readConfig.save(a5.b0_2.s());
                        Integer integer = 0;
                        ((i2_2) state).b(integer);
                    }
                    // Unlike the animation-speed value, this slider value is posted as a float
                    // without truncation.
                    da.k_2.C("READ_FUCKER_FONT_UP_LIGHT").c(floatValue);
                    return unit;
                }
        }
    }
}
