package app.reader.ui;

import android.widget.Toast;

import com.qualeren.telvino.five.ui.comic.ReadComicActivity;
import com.qualeren.telvino.five.widgets.ZoomRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

/**
 * 加载章节任务
 */
public final class ChapterLoadTask implements Runnable {
    // 0 prepends the previous chapter, any other value appends the next one
    public final int direction;
    public final ZoomRecyclerView recyclerView;

    /**
     * Any direction other than 0 behaves as "append next"; the switch has only case 0 and default.
     */
    public ChapterLoadTask(ZoomRecyclerView zoomRecyclerView, int i) {
        this.direction = i;
        this.recyclerView = zoomRecyclerView;
    }

    @Override
    public final void run() {
        switch (direction) {
            case 0: {
                ComicChapterAdapter bookAdapter = recyclerView.getBookAdapter();
                if (bookAdapter.getHasError()) {
                    ZoomRecyclerView zoomView = bookAdapter.getZoomView();
                    // Fails fast with a NullPointerException when no comic listener is set, before
                    // the page list is touched.
                    Objects.requireNonNull(zoomView.getMOnComicListener());
                    // The previous chapter exists only when the first page's chapter index is at
                    // least 1. A first page from chapter 0 gives -1, so the flag is cleared and
                    // the toast shown.
                    if (((ListItem) CollectionsKt.first(bookAdapter.getItems())).type - 1 >= 0) {
                        bookAdapter.setHasError(true);
                        ComicPageListener listener = zoomView.getMOnComicListener();
                        int chapter = ((ListItem) CollectionsKt.first(bookAdapter.getItems())).type - 1;
                        List pages = ((ReadComicActivity) listener).loadChapterPages(chapter);
                        // The pages are inserted at position 0 and the same range is notified, so
                        // existing positions shift in step with the list.
                        bookAdapter.getItems().addAll(0, pages);
                        bookAdapter.notifyItemRangeInserted(0, pages.size());
                    } else {
                        bookAdapter.setHasError(false);
                        Toast.makeText(bookAdapter.getZoomView().getContext(), "\u6728\u6709\u4e0a\u4e00\u9875\u4e86", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
            default: {
                ComicChapterAdapter bookAdapter = recyclerView.getBookAdapter();
                if (bookAdapter.getLoading()) {
                    ZoomRecyclerView zoomView = bookAdapter.getZoomView();
                    ComicPageListener listener = zoomView.getMOnComicListener();
                    // Example: the last page is from chapter 4 and chapterList holds 5 entries.
                    // The next chapter 5 is not below 5, so appending stops and the flag is
                    // cleared.
                    int lastChapter = ((ListItem) CollectionsKt.last(bookAdapter.getItems())).type;
                    ReadComicActivity activity = (ReadComicActivity) listener;
                    int nextChapter = lastChapter + 1;
                    ArrayList chapterList = activity.chapterList;
                    if (nextChapter < chapterList.size()) {
                        bookAdapter.setLoading(true);
                        ComicPageListener nextListener = zoomView.getMOnComicListener();
                        int chapter = ((ListItem) CollectionsKt.last(bookAdapter.getItems())).type + 1;
                        List pages = ((ReadComicActivity) nextListener).loadChapterPages(chapter);
                        // The count is taken before addAll so the notified range starts at the old
                        // end of the list.
                        int itemCount = bookAdapter.getItemCount();
                        bookAdapter.getItems().addAll(pages);
                        bookAdapter.notifyItemRangeInserted(itemCount, pages.size());
                    } else {
                        bookAdapter.setLoading(false);
                        Toast.makeText(bookAdapter.getZoomView().getContext(), "\u6728\u6709\u4e0b\u4e00\u9875\u4e86", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
        }
    }
}
