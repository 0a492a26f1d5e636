/*
 * Fixed table from a SourceType ordinal to a case number from 1 to 4: ordinals 4, 2, 3 and 5 map
 * to 1, 2, 3 and 4.
 */
package app.source.ui;

import app.book.SourceType;

/**
 * Switch mapping from {@link SourceType} ordinals to case numbers.
 */
public abstract class SourceTypeMap2 {

    public static final int[] $SwitchMap$app$book$SourceType;

    static {
        // Every other ordinal, ordinal 0 among them, keeps the value 0 and so matches no numbered
        // case.
        int[] map = new int[SourceType.values().length];
        try {
            map[4] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[3] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[5] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$book$SourceType = map;
    }
}
