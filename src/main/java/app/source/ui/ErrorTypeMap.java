/*
 * Holds the lookup table that BookSourceAdapter uses to turn a source's runtime ordinal into its
 * type-label case.
 */
package app.source.ui;

import app.lang.StringJoiner;

/**
 * Switch mapping from source runtime ordinals to case numbers.
 */
public abstract class ErrorTypeMap {

    public static final int[] indexMap;

    static {
        // Positions that are never assigned stay 0, and BookSourceAdapter labels those as an
        // error.
        int[] value = new int[StringJoiner.values(3).length];
        try {
            value[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            value[0] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            value[2] = 3;
        } catch (NoSuchFieldError e) {
        }

        indexMap = value;
    }
}
