/*
 * Static string helpers and helpers for an int-coded enum. The three builder methods share one
 * body: they append a value and a single closing char, then return the builder's whole text, not
 * only the part just added. The int helpers move between 1-based enum codes and 0-based indexes.
 */
package app.lang;

/**
 * Outlined helpers: string building that ends with one closing character, and the int form of a
 * small enum (its values are 1 to n; 0 stands for null).
 */
public final class StringJoiner {

    private StringJoiner() {
    }

    public static String appendValue(StringBuilder builder, Object value, char end) {
        // e.g. a builder holding "Item(id=" with value 7 and ')' gives "Item(id=7)".
        return builder.append(value).append(end).toString();
    }

    public static String append(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static String join(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }

    /** The enum's values, 1 to count. */
    public static int[] values(int count) {
        // count 3 gives {1, 2, 3}; count 0 gives an empty array; a negative count throws
        // NegativeArraySizeException.
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /** The ordinal of an enum value (value - 1). */
    public static int ordinal(int value) {
        return value - 1;
    }

    public static int mapType(int value) {
        // The same mapping as ordinal: value 1 gives 0, and 0 (null) gives -1.
        return value - 1;
    }
}
