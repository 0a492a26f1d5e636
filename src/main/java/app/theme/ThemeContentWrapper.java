/*
 * Restart callback for AppTheme. It stores the arguments and bitmasks of one call, and when the
 * composer invokes it with a Composer and an int, it reruns AppTheme with them.
 */
package app.theme;

import kotlin.jvm.internal.Lambda;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ThemeContentWrapper extends Lambda implements Function2 {
    public final boolean darkTheme;
    public final boolean dynamicColor;
    public final Function2 content;
    public final int changed;
    public final int defaults;

    public ThemeContentWrapper(boolean darkTheme, boolean dynamicColor, Function2 content, int changed, int defaults) {
        super(2);
        this.darkTheme = darkTheme;
        this.dynamicColor = dynamicColor;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // OR-ing 1 sets bit 0 of changed, which sends AppTheme down its restart path, where
        // defaults that are still valid are not computed again.
        AppThemeKt.AppTheme(this.darkTheme, this.dynamicColor, this.content, composer, this.changed | 1, this.defaults);
        return Unit.INSTANCE;
    }
}
