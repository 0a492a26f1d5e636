/*
 * Holds packed colors, each made by Compose's Color from a 32-bit ARGB value. AppThemeKt passes
 * them into its static dark and light color schemes when that class loads.
 */
package app.theme;

public abstract class Palette {
    public static final long gray = androidx.compose.ui.graphics.ColorKt.Color(4291869951L);
    public static final long lightGray = androidx.compose.ui.graphics.ColorKt.Color(4291609308L);
    public static final long paleGray = androidx.compose.ui.graphics.ColorKt.Color(4293900488L);
    public static final long defaultGray;
    public static final long darkGray;
    public static final long accentGray;

    static {
        // Computed but not kept.
        androidx.compose.ui.graphics.ColorKt.Color(4278190080L);
        defaultGray = androidx.compose.ui.graphics.ColorKt.Color(4284895396L);
        darkGray = androidx.compose.ui.graphics.ColorKt.Color(4284636017L);
        accentGray = androidx.compose.ui.graphics.ColorKt.Color(4286403168L);
        androidx.compose.ui.graphics.ColorKt.Color(4283387727L);
    }
}
