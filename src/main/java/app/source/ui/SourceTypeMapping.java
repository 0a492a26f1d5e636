/*
 * Builds a lookup from SourceType ordinal to a small case number: ordinal 4 gives 1, 2 gives 2, 3
 * gives 3, 5 gives 4, and every other ordinal gives 0.
 */
package app.source.ui;

import app.book.SourceType;

// Maps SourceType ordinals to the cases that SourceImportAdapter branches on
public abstract class SourceTypeMapping {
    public static final int[] ORDINAL_TO_CASE;

    static {
        // Sized to the enum, so every ordinal has a slot; slots left unset stay 0.
        int[] cases = new int[SourceType.values().length];
        try {
            cases[4] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cases[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            cases[5] = 4;
        } catch (NoSuchFieldError e) {}
        ORDINAL_TO_CASE = cases;
    }
}
