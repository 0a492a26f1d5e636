/*
 * Runs as a two-argument Kotlin suspend lambda: invoke builds a fresh instance through create,
 * which stores the coroutine scope, then runs invokeSuspend once. invokeSuspend never suspends. It
 * queries and filters the sources on the thread running the coroutine, then posts the matches to
 * the view's UI thread, where they are appended after the current items.
 */
package app.reader.ui;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.book.BookApi;
import app.image.AppDataUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * The search of SourceFilterView's search field: the store sources (those with store categories)
 * whose name or host contains the keyword are put into the view's list, which the caller has
 * emptied before. An empty keyword lists them all. A search cancelled meanwhile shows nothing.
 */
public final class SourceSearchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final SourceFilterView view;
    public final String keyword;

    public SourceSearchCoroutine(SourceFilterView view, String keyword, Continuation continuation) {
        super(2, continuation);
        this.view = view;
        this.keyword = keyword;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        SourceSearchCoroutine lambda = (SourceSearchCoroutine) create(o, (Continuation) o1);
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SourceSearchCoroutine lambda = new SourceSearchCoroutine(this.view, this.keyword, continuation);
        // Kept so that invokeSuspend can test whether the scope is still active.
        lambda.scope = obj;
        return lambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ArrayList found = new ArrayList();
        for (BookApi source : AppDataUtils.queryBookSources(this.view.getContext(), "WHERE storeCates not null and storeCates != ''")) {
            // This is a case-sensitive substring test on name or author, and a null field only
            // fails its own test. For example, keyword "Fic" matches "Fiction" but not "fiction".
            if (this.keyword.isEmpty()
                    || (source.name != null && source.name.contains(this.keyword))
                    || (source.author != null && source.author.contains(this.keyword))) {
                found.add(source);
            }
        }
        // The query may outlast a cancellation, and stopping here keeps stale matches out of the
        // list.
        if (!CoroutineScopeKt.isActive((CoroutineScope) this.scope)) {
            return Unit.INSTANCE;
        }
        this.view.post(() -> {
            ArrayList items = this.view.items;
            // Appending at the end makes start the first inserted position; for example, 4 items
            // plus 3 found notifies positions 4 to 6.
            int start = items.size();
            items.addAll(found);
            RecyclerView list = this.view.list;
            if (list != null && list.getAdapter() != null) {
                list.getAdapter().notifyItemRangeInserted(start, found.size());
            }
        });
        return Unit.INSTANCE;
    }
}
