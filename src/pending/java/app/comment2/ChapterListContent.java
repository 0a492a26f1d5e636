/*
 * Fills a lazy column with a header built from the read style and book, one row per entry in
 * chapterList when the list is not empty, and a footer chosen from loadState. Before choosing the
 * footer, it hands hasMoreState a flag that is false only when loading has reached NoMore.
 */
package app.comment2;

import android.content.Context;

import app.book.Book;
import app.style.ReadStyle;

import app.compose.remember.i2_2;

public final class ChapterListContent extends fb.k_2 implements eb.c_2 {
    public final n0.s_2 chapterList;
    public final ReadStyle readStyle;
    public final Book book;
    public final e0.e1_2 loadState;
    public final e0.e1_2 hasMoreState;
    public final Context context;
    public final String bookUrl;
    public final e0.e1_2 selectedState;

    public ChapterListContent(n0.s_2 chapterList, ReadStyle readStyle, Book book, e0.e1_2 loadState, e0.e1_2 hasMoreState, Context context, String bookUrl, e0.e1_2 selectedState) {
        super(1);
        this.chapterList = chapterList;
        this.readStyle = readStyle;
        this.book = book;
        this.loadState = loadState;
        this.hasMoreState = hasMoreState;
        this.context = context;
        this.bookUrl = bookUrl;
        this.selectedState = selectedState;
    }

    @Override
    public final Object invoke(Object o1) {
        v.j0_2 scope = (v.j0_2) o1;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$LazyColumn");
        // keepLoading is never set again, so it only supplies the false case of hasMore.
        boolean keepLoading = false;
        ReadStyle style = this.readStyle;
        v.j0_2.a(scope, fb.j_2.q(-1379017101, new FilterView(style, book, 0), true));
        n0.s_2 list = this.chapterList;
        // An empty list adds no rows, but the header and the footer logic still run. Rows take
        // their keys from IndexedItemMapper over CommentKeyProvider.
        if (!list.isEmpty()) {
            CommentKeyProvider keyProvider = CommentKeyProvider.instance;
            scope.b(list.size(), new IndexedItemMapper(keyProvider, list, 2), new o.d_2(list, 5), fb.j_2.q(-1091073711, new CommentRow(list, style, 0), true));
        }
        i2_2 load = (i2_2) loadState;
        // For example, Loading, Error and Suc give true, and NoMore gives false.
        Boolean hasMore = (LoadState) load.getValue() != LoadState.NoMore ? true : keepLoading;
        i2_2 more = (i2_2) this.hasMoreState;
        more.b(hasMore);
        fb.k_2 footer;
        int footerKey;
        // Footer depends on the loading state
        if ((LoadState) load.getValue() == LoadState.Loading) {
            // Loading comes first. Error comes next and gets ChapterListItem kind 0. Any other
            // state gets kind 1 only if hasMoreState reads true, and gets no footer otherwise, for
            // example after NoMore.
            footer = new BookShelfFragment(style, 2);
            footerKey = 1327196513;
            v.j0_2.a(scope, fb.j_2.q(footerKey, footer, true));
        } else {
            LoadState value = (LoadState) load.getValue();
            LoadState error = LoadState.Error;
            u.x_2 layoutScope = u.x_2.a;
            if (value == error) {
                footer = new ChapterListItem(this.readStyle, context, bookUrl, loadState, selectedState, layoutScope, this.chapterList, 0);
                footerKey = 634579544;
                v.j0_2.a(scope, fb.j_2.q(footerKey, footer, true));
            } else if ((Boolean) more.getValue()) {
                footer = new ChapterListItem(this.readStyle, context, bookUrl, loadState, selectedState, layoutScope, this.chapterList, 1);
                footerKey = -1712657319;
                v.j0_2.a(scope, fb.j_2.q(footerKey, footer, true));
            }
        }
        return ta.m_2.a;
    }
}
