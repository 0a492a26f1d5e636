package app.reader.ui;

/**
 * The screen that supplies a comic list with chapter pages (ReadComicActivity).
 */
public interface OnComicListener {
}
