/*
 * The two shelf layouts; each picks its own item and group layouts.
 */
package app.bookshelf3;

public enum ShelfStyle {
GRID, LIST
}
