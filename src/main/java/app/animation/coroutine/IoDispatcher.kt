/*
 * Builds material3 dark and light color schemes from 22 packed colors and an int mask. Both public
 * builders pass their scheme's defaults to merge. merge calls pick once per color to choose
 * between the given value and the default, then copies the defaults with the picked colors. Colors
 * this holder takes no value for keep the defaults' values whatever the mask says. surfaceTint
 * always ends up equal to the picked primary.
 */
package app.animation.coroutine

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color

/**
 * The build's holder of the material3 color scheme builders, for Java callers (Color parameters
 * have JVM names Java can't spell). The colors are packed Color values; a set bit of mask, at the
 * index of the builder's parameter, leaves that color at the scheme's default.
 */
object IoDispatcher {

    /**
     * Starts from darkColorScheme()'s defaults. For example, mask 0 takes all 22 given colors,
     * while mask -1 (every bit set) keeps every default and sets surfaceTint to the default
     * primary.
     */
    @JvmStatic
    fun darkColors(
        primary: Long, onPrimary: Long, primaryContainer: Long, onPrimaryContainer: Long, inversePrimary: Long,
        secondary: Long, onSecondary: Long, secondaryContainer: Long, onSecondaryContainer: Long,
        tertiary: Long, onTertiary: Long, tertiaryContainer: Long, onTertiaryContainer: Long,
        background: Long, onBackground: Long, surface: Long, onSurface: Long, surfaceVariant: Long,
        onSurfaceVariant: Long, inverseSurface: Long, inverseOnSurface: Long, outline: Long, mask: Int
    ): ColorScheme = merge(
        darkColorScheme(), primary, onPrimary, primaryContainer, onPrimaryContainer, inversePrimary, secondary, onSecondary,
            secondaryContainer, onSecondaryContainer, tertiary, onTertiary, tertiaryContainer, onTertiaryContainer,
            background, onBackground, surface, onSurface, surfaceVariant, onSurfaceVariant, inverseSurface,
            inverseOnSurface, outline, mask
    )

    /**
     * Same as darkColors but starts from lightColorScheme()'s defaults, with the same bit
     * positions.
     */
    @JvmStatic
    fun lightColors(
        primary: Long, onPrimary: Long, primaryContainer: Long, onPrimaryContainer: Long, inversePrimary: Long,
        secondary: Long, onSecondary: Long, secondaryContainer: Long, onSecondaryContainer: Long,
        tertiary: Long, onTertiary: Long, tertiaryContainer: Long, onTertiaryContainer: Long,
        background: Long, onBackground: Long, surface: Long, onSurface: Long, surfaceVariant: Long,
        onSurfaceVariant: Long, inverseSurface: Long, inverseOnSurface: Long, outline: Long, mask: Int
    ): ColorScheme = merge(
        lightColorScheme(), primary, onPrimary, primaryContainer, onPrimaryContainer, inversePrimary, secondary, onSecondary,
            secondaryContainer, onSecondaryContainer, tertiary, onTertiary, tertiaryContainer, onTertiaryContainer,
            background, onBackground, surface, onSurface, surfaceVariant, onSurfaceVariant, inverseSurface,
            inverseOnSurface, outline, mask
    )

    /** The defaults d with each color whose mask bit is clear replaced (surfaceTint follows primary). */
    private fun merge(
        d: ColorScheme,
        primary: Long, onPrimary: Long, primaryContainer: Long, onPrimaryContainer: Long, inversePrimary: Long,
        secondary: Long, onSecondary: Long, secondaryContainer: Long, onSecondaryContainer: Long,
        tertiary: Long, onTertiary: Long, tertiaryContainer: Long, onTertiaryContainer: Long,
        background: Long, onBackground: Long, surface: Long, onSurface: Long, surfaceVariant: Long,
        onSurfaceVariant: Long, inverseSurface: Long, inverseOnSurface: Long, outline: Long, mask: Int
    ): ColorScheme {
        // Primary is picked once, before the copy, because both primary and surfaceTint take it.
        val p = pick(mask, 0, primary, d.primary)
        // Bit positions follow the material3 builder's parameter order, not the order of this
        // method's parameters. Position 19 (surfaceTint's place) has no value of its own, so
        // inverseSurface is 20, and outline is 26 because 22 to 25 are skipped. For example,
        // keeping only outline at its default needs mask 1 shl 26 = 67108864.
        return d.copy(
            primary = p,
            onPrimary = pick(mask, 1, onPrimary, d.onPrimary),
            primaryContainer = pick(mask, 2, primaryContainer, d.primaryContainer),
            onPrimaryContainer = pick(mask, 3, onPrimaryContainer, d.onPrimaryContainer),
            inversePrimary = pick(mask, 4, inversePrimary, d.inversePrimary),
            secondary = pick(mask, 5, secondary, d.secondary),
            onSecondary = pick(mask, 6, onSecondary, d.onSecondary),
            secondaryContainer = pick(mask, 7, secondaryContainer, d.secondaryContainer),
            onSecondaryContainer = pick(mask, 8, onSecondaryContainer, d.onSecondaryContainer),
            tertiary = pick(mask, 9, tertiary, d.tertiary),
            onTertiary = pick(mask, 10, onTertiary, d.onTertiary),
            tertiaryContainer = pick(mask, 11, tertiaryContainer, d.tertiaryContainer),
            onTertiaryContainer = pick(mask, 12, onTertiaryContainer, d.onTertiaryContainer),
            background = pick(mask, 13, background, d.background),
            onBackground = pick(mask, 14, onBackground, d.onBackground),
            surface = pick(mask, 15, surface, d.surface),
            onSurface = pick(mask, 16, onSurface, d.onSurface),
            surfaceVariant = pick(mask, 17, surfaceVariant, d.surfaceVariant),
            onSurfaceVariant = pick(mask, 18, onSurfaceVariant, d.onSurfaceVariant),
            surfaceTint = p,
            inverseSurface = pick(mask, 20, inverseSurface, d.inverseSurface),
            inverseOnSurface = pick(mask, 21, inverseOnSurface, d.inverseOnSurface),
            outline = pick(mask, 26, outline, d.outline)
        )
    }

    /**
     * A clear bit takes value and a set bit keeps the default. For example, mask 5 (binary 101)
     * keeps primary (bit 0) and primaryContainer (bit 2) at their defaults and takes onPrimary
     * (bit 1). toULong keeps all 64 bits, so value must be a packed Color value, such as
     * Color.value, not a 0xAARRGGBB int.
     */
    private fun pick(mask: Int, index: Int, value: Long, default: Color): Color =
        if ((mask shr index) and 1 == 0) Color(value.toULong()) else default
}
