/*
 * Gives callers the relative luminance of an ARGB color through the androidx helper, without
 * naming the androidx class themselves.
 */
package app.graphics;

/**
 * App color helper (the build merged it into its own holder).
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    /** The relative luminance of an ARGB color, 0 (black) to 1 (white). */
    public static double luminance(int color) {
        // The androidx class is written out in full because this class has the same simple name.
        return androidx.core.graphics.ColorUtils.calculateLuminance(color);
    }
}
