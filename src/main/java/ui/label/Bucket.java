/*
 * Holds a level and a mutable list of items. NO_BUCKET is one shared instance with level -100, so
 * items added to it are seen by everyone who uses it.
 */
package ui.label;

import java.util.ArrayList;
import java.util.List;

public final class Bucket {
    public static final Bucket NO_BUCKET = new Bucket(-100);
    public int level;
    public final List items;


    public Bucket(int level) {
        super();
        ArrayList exceptionRanges = new ArrayList();
        this.level = level;
        this.items = (List) exceptionRanges;
    }
}
