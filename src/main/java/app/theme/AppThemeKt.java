/*
 * Resolves the app's Material 3 color scheme and wraps composable content in MaterialTheme.
 * AppTheme takes darkTheme, dynamicColor and content, plus changed and defaults bitmasks that
 * record, for each argument, whether it changed or was left out. A left-out darkTheme follows the
 * system night mode, and a left-out dynamicColor becomes true. On Android 12 and later with
 * dynamic color on, it derives the scheme from the device through the context; otherwise it picks
 * one of two static schemes built once from Palette. TypographyKt supplies the type scale, and
 * ThemeContentWrapper reruns AppTheme when the composition asks for a restart.
 */
package app.theme;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.DynamicTonalPaletteKt;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.animation.coroutine.IoDispatcher;

import kotlin.jvm.functions.Function2;

public abstract class AppThemeKt {
    public static final ColorScheme darkColorScheme;
    public static final ColorScheme lightColorScheme;

    static {
        long darkPrimary = Palette.gray;
        // Both schemes are built once when the class loads and are shared by every AppTheme call;
        // each passes its primary color twice.
        darkColorScheme = IoDispatcher.darkColors(darkPrimary, 0, 0, 0, 0, Palette.lightGray, 0, 0, 0, Palette.paleGray, 0, 0, 0, 0, 0, darkPrimary, 0, 0, 0, 0, 0, 0, 536837598);
        long lightPrimary = Palette.defaultGray;
        lightColorScheme = IoDispatcher.lightColors(lightPrimary, 0, 0, 0, 0, Palette.darkGray, 0, 0, 0, Palette.accentGray, 0, 0, 0, 0, 0, lightPrimary, 0, 0, 0, 0, 0, 0, 536837598);
    }

    public static final void AppTheme(boolean darkTheme, boolean dynamicColor, Function2 content, Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1888176953);
        int flags;
        // changed holds three bits per argument: bits 1 to 3 (mask 14) for darkTheme, 4 to 6 (112)
        // for dynamicColor and 7 to 9 (896) for content. A zero slot means the caller did not
        // know, so the composer is asked; 4 or 2 record changed or unchanged, and a left-out
        // darkTheme counts as unchanged.
        if ((changed & 14) == 0) {
            flags = ((defaults & 1) == 0 && composerImpl.changed(darkTheme) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        int dynamicColorDefault = defaults & 2;
        if (dynamicColorDefault != 0) {
            flags |= 48;
        } else if ((changed & 112) == 0) {
            flags |= composerImpl.changed(dynamicColor) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            flags |= 384;
        } else if ((changed & 896) == 0) {
            flags |= composerImpl.changedInstance(content) ? 256 : 128;
        }
        // Mask 731 checks the three argument slots and bit 0, and 146 is 2 + 16 + 128, so
        // rendering is skipped when each slot reads unchanged, no restart bit is set and the
        // composer is skipping.
        if ((flags & 731) == 146 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            composerImpl.startDefaults();
            // Bit 0 of changed marks a restart from ThemeContentWrapper; while the stored defaults
            // are still valid, the default block is skipped and the captured arguments are reused.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                if ((defaults & 1) != 0) {
                    flags &= -15;
                }
            } else {
                if ((defaults & 1) != 0) {
                    // Follow the system night mode by default.
                    darkTheme = (((Configuration) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).uiMode & 48) == 32;
                    // Clearing bits 1 to 3 drops darkTheme's change state, since its value now
                    // comes from the default and not from the caller.
                    flags &= -15;
                }
                if (dynamicColorDefault != 0) {
                    dynamicColor = true;
                }
            }
            composerImpl.endDefaults();
            // Replaceable groups with fixed keys bracket each branching section, and each start is
            // matched by its end before the next group opens.
            composerImpl.startReplaceableGroup(167196119);
            ColorScheme colorScheme;
            // Dynamic schemes need API 31, so with dynamicColor false or on an older device the
            // static scheme is used; for example, darkTheme true on API 30 gives darkColorScheme.
            if (dynamicColor && Build.VERSION.SDK_INT >= 31) {
                Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                if (darkTheme) {
                    colorScheme = DynamicTonalPaletteKt.dynamicDarkColorScheme(context);
                } else {
                    colorScheme = DynamicTonalPaletteKt.dynamicLightColorScheme(context);
                }
            } else {
                colorScheme = darkTheme ? darkColorScheme : lightColorScheme;
            }
            composerImpl.endReplaceableGroup();
            View view = (View) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalView());
            composerImpl.startReplaceableGroup(167196471);
            // isInEditMode is true inside layout preview tools, so the side effect is registered
            // only in a running app.
            if (!view.isInEditMode()) {
                EffectsKt.SideEffect(NoOpAction.INSTANCE, composerImpl, 0);
            }
            composerImpl.endReplaceableGroup();
            // Shifting flags left by 3 moves content's change bits from the third slot (896) to
            // the fourth (7168), where MaterialTheme takes content; the final 2 marks its second
            // argument, passed as null, as defaulted.
            MaterialThemeKt.MaterialTheme(colorScheme, null, TypographyKt.defaultTextStyle, content, composerImpl, (flags << 3) & 7168 | 384, 2);
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // When a restart scope exists, the wrapper captures the resolved darkTheme and
            // dynamicColor together with the original bitmasks, and replays the call.
            scope.updateScope(new ThemeContentWrapper(darkTheme, dynamicColor, content, changed, defaults));
        }
    }
}
