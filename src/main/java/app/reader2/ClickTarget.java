package app.reader2;

/**
 * What a click area of a page points at (an image or a paragraph's comments).
 */
public interface ClickTarget {
}
