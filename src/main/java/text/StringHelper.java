/*
 * Looks the name up in PathBuilder.STYLES, whose rows hold it first; an index outside the table
 * throws ArrayIndexOutOfBoundsException.
 */
package text;

import highlight.PathBuilder;

/**
 * Names of the code views' highlight.js styles.
 */
public final class StringHelper {

    private StringHelper() {
    }

    /** The highlight.js style name (the css file under assets/highlight/styles) at index. */
    public static String styleName(int index) {
        return PathBuilder.STYLES[index][0];
    }
}
