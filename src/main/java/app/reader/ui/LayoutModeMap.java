/*
 * Lookup table sized by StringJoiner.values(3) that sends positions 1, 0 and 2 to case labels 1, 2
 * and 3; any other slots stay 0.
 */
package app.reader.ui;

import app.lang.StringJoiner;

// Maps value positions to switch case labels
public abstract class LayoutModeMap {
    public static final int[] switchMap;

    static {
        int[] iArr = new int[StringJoiner.values(3).length];
        try {
            iArr[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[0] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        switchMap = iArr;
    }
}
