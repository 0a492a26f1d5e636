/*
 * Fixed table from a SourceType ordinal to a case number from 1 to 4: ordinals 0, 4, 5 and 3 map
 * to 1, 2, 3 and 4.
 */
package app.source.ui;

import app.book.SourceType;

/**
 * Switch mapping from {@link SourceType} ordinals to case numbers.
 */
public abstract class SourceTypeMap1 {

    public static final int[] $SwitchMap$app$book$SourceType;

    static {
        // Ordinals left unset stay 0, which matches none of the case numbers 1 to 4.
        int[] map = new int[SourceType.values().length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[4] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[5] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$book$SourceType = map;
    }
}
