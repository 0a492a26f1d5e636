/*
 * Holds a single static array of sixteen integer ids. The array stays mutable, so any caller can
 * change entries.
 */
package app.ui.attrs;

public abstract class ThemeAttrs {
    public static final int[] ATTRS = new int[]{
            16842852, 16842853, 16842854, 16842855,
            2130968647, 2130968963, 2130969016, 2130969215,
            2130969389, 2130969407, 2130969408, 2130969668,
            2130969885, 2130970045, 2130970106, 2130970219};
}
