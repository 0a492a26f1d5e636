package app.reader.ui;

/**
 * The screen a ZoomRecyclerView reports its comic pages to (ReadComicActivity); the list hands
 * progress and chapter loads to it.
 */
public interface ComicPageListener extends OnComicListener {
}
