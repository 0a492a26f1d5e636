/*
 * Runnable that extends a comic reader's continuous page list by one chapter at either end. run
 * reads the adapter's page list, takes the neighbouring chapter index from the first or last page,
 * asks the reading activity for that chapter's pages and splices them in with a matching insertion
 * notice. The adapter's canLoadPrevious and canLoadNext flags gate each direction, and a flag is
 * cleared once the chapter range runs out, after which that direction does nothing.
 */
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

    public ChapterLoadTask(ZoomRecyclerView zoomRecyclerView, int i) {
        this.direction = i;
        this.recyclerView = zoomRecyclerView;
    }

    @Override
    public final void run() {
        switch (direction) {
            case 0: {
                ComicChapterAdapter bookAdapter = recyclerView.getBookAdapter();
                if (bookAdapter.canLoadPrevious) {
                    ZoomRecyclerView zoomView = bookAdapter.recyclerView;
                    Objects.requireNonNull(zoomView.getMOnComicListener());
                    // The previous chapter is one below the first page's chapter. A first page in
                    // chapter 3 loads chapter 2, while chapter 0 gives -1 and ends backward
                    // loading.
                    if (((ComicPage) CollectionsKt.first(bookAdapter.pages)).chapterIndex - 1 >= 0) {
                        bookAdapter.canLoadPrevious = true;
                        OnComicListener listener = zoomView.getMOnComicListener();
                        int chapter = ((ComicPage) CollectionsKt.first(bookAdapter.pages)).chapterIndex - 1;
                        List pages = ((ReadComicActivity) listener).getChapterPages(chapter);
                        // The pages go in at position 0 and the notice covers positions 0 to
                        // size-1, so the existing pages shift down behind them.
                        bookAdapter.pages.addAll(0, pages);
                        bookAdapter.notifyItemRangeInserted(0, pages.size());
                    } else {
                        bookAdapter.canLoadPrevious = false;
                        Toast.makeText(bookAdapter.view.getContext(), "\u6728\u6709\u4e0a\u4e00\u9875\u4e86", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
            default: {
                ComicChapterAdapter bookAdapter = recyclerView.getBookAdapter();
                if (bookAdapter.canLoadNext) {
                    ZoomRecyclerView zoomView = bookAdapter.recyclerView;
                    OnComicListener listener = zoomView.getMOnComicListener();
                    int lastChapter = ((ComicPage) CollectionsKt.last(bookAdapter.pages)).chapterIndex;
                    ReadComicActivity activity = (ReadComicActivity) listener;
                    int nextChapter = lastChapter + 1;
                    ArrayList chapterList = activity.chapterList;
                    // The next chapter must lie within the activity's chapter list. With 5
                    // chapters, a last page in chapter 4 gives 5, which fails this check and ends
                    // forward loading.
                    if (nextChapter < chapterList.size()) {
                        bookAdapter.canLoadNext = true;
                        OnComicListener nextListener = zoomView.getMOnComicListener();
                        int chapter = ((ComicPage) CollectionsKt.last(bookAdapter.pages)).chapterIndex + 1;
                        List pages = ((ReadComicActivity) nextListener).getChapterPages(chapter);
                        // The count is taken before the append so the notice starts at the old
                        // end: 30 pages plus 12 new ones reports positions 30 to 41.
                        int itemCount = bookAdapter.getItemCount();
                        bookAdapter.pages.addAll(pages);
                        bookAdapter.notifyItemRangeInserted(itemCount, pages.size());
                    } else {
                        bookAdapter.canLoadNext = false;
                        Toast.makeText(bookAdapter.view.getContext(), "\u6728\u6709\u4e0b\u4e00\u9875\u4e86", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
        }
    }
}
