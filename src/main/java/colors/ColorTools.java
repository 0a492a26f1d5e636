package colors;

/**
 * Colour luminance as the read-screen actions name it (the same helper as ColorUtil).
 */
public final class ColorTools {
    private ColorTools() {
    }

    public static double luminance(int color) {
        return ColorUtil.luminance(color);
    }
}
