/*
 * Adds a header, the chapter rows and at most one footer, chosen from the loading state, to a list
 * scope. invoke adds the header, built from the book and the click callback, then adds one item
 * per chapter when the list is not empty. It then writes hasMore from loadState and reads it back
 * to pick the footer. Each item's content is wrapped through composableLambda with its own integer
 * key.
 */
package app.comment2;

import android.content.Context;

import app.bridge.ScopeInstance;
import app.compose.remember.MutableState;
import app.compose.remember.StateHolder;
import app.dispatch.HeaderLambda;
import callbacks.ActionCallback;
import callbacks.ItemCallback;
import core.Unit;
import lambdas.LambdaBase;
import lambdas.ToastUtils;
import lazylist.ListScope;
import snapshot.StateList;
import theme.ThemeConfig;
import util.ItemTypeLambda;

public final class ChapterListContent2 extends LambdaBase implements ActionCallback {
    public final StateList chapters;
    public final ThemeConfig book;
    public final LoadCommentInfo onChapterClick;
    public final ItemCallback onLoadMore;
    public final int index;
    /**
     * Read through StateHolder for the NoMore, Loading and Error tests; it is also passed into
     * both ItemContentLambda2 footers.
     */
    public final MutableState loadState;
    /**
     * Written on every call from loadState, then read to decide whether the last footer variant
     * appears.
     */
    public final MutableState hasMore;
    public final Context context;
    public final MutableState selectedUrl;

    public ChapterListContent2(StateList chapters, ThemeConfig book, LoadCommentInfo onChapterClick, ItemCallback onLoadMore, int index, MutableState loadState, MutableState hasMore, Context context, MutableState selectedUrl) {
        super(1);
        this.chapters = chapters;
        this.book = book;
        this.onChapterClick = onChapterClick;
        this.onLoadMore = onLoadMore;
        this.index = index;
        this.loadState = loadState;
        this.hasMore = hasMore;
        this.context = context;
        this.selectedUrl = selectedUrl;
    }

    @Override
    public final Object invoke(Object columnScope) {
        ListScope listScope = (ListScope) columnScope;
        LoadCommentInfo onChapterClick = this.onChapterClick;
        ThemeConfig book = this.book;
        ListScope.item(listScope, ToastUtils.composableLambda(-1465717286, new HeaderLambda(8, book, onChapterClick), true));
        StateList chapters = this.chapters;
        if (!chapters.isEmpty()) {
            MessageHashLambda hashLambda = MessageHashLambda.INSTANCE;
            int size = chapters.size();
            // Item keys come from IndexedItemMapper over MessageHashLambda and content types from
            // ItemTypeLambda, both built over the same chapters list.
            IndexedItemMapper itemMapper = new IndexedItemMapper(hashLambda, chapters, 1);
            ItemTypeLambda typeFactory = new ItemTypeLambda(chapters, 4);
            ItemCallback onLoad = this.onLoadMore;
            int index = this.index;
            listScope.items(size, itemMapper, typeFactory, ToastUtils.composableLambda(-1091073711, new FontListItems(chapters, book, onLoad, index), true));
        }
        StateHolder loadState = (StateHolder) this.loadState;
        // Any state other than NoMore counts as able to load more: Loading gives true, NoMore
        // gives false.
        Boolean canLoadMore = (LoadState) loadState.getValue() != LoadState.NoMore;
        StateHolder hasMoreState = (StateHolder) this.hasMore;
        hasMoreState.setValue(canLoadMore);
        LambdaBase content;
        int key;
        // Footer item depends on the current loading state
        if ((LoadState) loadState.getValue() == LoadState.Loading) {
            content = new ItemContentLambda(book, 0);
            key = -1867512148;
            ListScope.item(listScope, ToastUtils.composableLambda(key, content, true));
        } else {
            LoadState state = (LoadState) loadState.getValue();
            LoadState error = LoadState.Error;
            ScopeInstance bridgeState = ScopeInstance.INSTANCE;
            if (state == error) {
                ThemeConfig book2 = this.book;
                Context context2 = this.context;
                LoadCommentInfo onChapterClick2 = this.onChapterClick;
                MutableState loadState2 = this.loadState;
                MutableState selectedUrl2 = this.selectedUrl;
                StateList chapters2 = this.chapters;
                content = new ItemContentLambda2(book2, context2, onChapterClick2, loadState2, selectedUrl2, bridgeState, chapters2, 0);
                key = 823052181;
                ListScope.item(listScope, ToastUtils.composableLambda(key, content, true));
            } else if ((Boolean) hasMoreState.getValue()) {
                ThemeConfig book2 = this.book;
                Context context2 = this.context;
                LoadCommentInfo onChapterClick2 = this.onChapterClick;
                MutableState loadState2 = this.loadState;
                MutableState selectedUrl2 = this.selectedUrl;
                StateList chapters2 = this.chapters;
                content = new ItemContentLambda2(book2, context2, onChapterClick2, loadState2, selectedUrl2, bridgeState, chapters2, 1);
                key = 163986100;
                ListScope.item(listScope, ToastUtils.composableLambda(key, content, true));
            }
        }
        return Unit.INSTANCE;
    }
}
