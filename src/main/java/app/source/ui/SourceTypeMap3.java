/*
 * Fixed table from a SourceType ordinal to a case number from 1 to 5: ordinals 0, 6, 4, 5 and 3
 * map to 1 through 5.
 */
package app.source.ui;

import app.book.SourceType;

/**
 * Switch mapping from {@link SourceType} ordinals to case numbers.
 */
public abstract class SourceTypeMap3 {

    public static final int[] $SwitchMap$app$book$SourceType;

    static {
        // Index 6 is written, so SourceType needs at least seven constants. Otherwise this
        // initializer throws ArrayIndexOutOfBoundsException, which the NoSuchFieldError handlers
        // do not catch.
        int[] map = new int[SourceType.values().length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[6] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[4] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[5] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[3] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$book$SourceType = map;
    }
}
