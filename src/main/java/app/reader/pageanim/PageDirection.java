/*
 * Page-turn directions; the animations test ordinal 1, which is NEXT.
 */
package app.reader.pageanim;

public enum PageDirection {
    NONE,
    NEXT,
    PRE,
    UP,
    DOWN;

    PageDirection() {
    }
}
