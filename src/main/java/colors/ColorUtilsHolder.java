package colors;

/**
 * Colour luminance as PageRenderer names it (the same helper as ColorUtil).
 */
public final class ColorUtilsHolder {
    private ColorUtilsHolder() {
    }

    public static double luminance(int color) {
        return ColorUtil.luminance(color);
    }
}
