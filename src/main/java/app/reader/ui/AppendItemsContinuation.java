/*
 * Coroutine body that adds a batch of loaded items to a SourceFilterView's shared items list and
 * then tells that list's adapter about the new rows. The coroutine runtime calls invoke, which
 * builds a fresh instance bound to the given continuation through create and runs invokeSuspend
 * once. Every instance holds the same view and batch references.
 */
package app.reader.ui;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * 来源加载结果回调
 */
public final class AppendItemsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArrayList items;
    public final SourceFilterView filterView;

    public AppendItemsContinuation(SourceFilterView filter, ArrayList items, Continuation continuation) {
        super(2, continuation);
        this.items = items;
        this.filterView = filter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The items are appended even when the list or its adapter is missing; only the change
        // notice is skipped in that case.
        this.filterView.items.addAll(this.items);
        RecyclerView list = this.filterView.list;
        if (list != null) {
            RecyclerView.Adapter adapter = list.getAdapter();
            if (adapter != null) {
                adapter.notifyItemRangeInserted(0, this.filterView.items.size());
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AppendItemsContinuation(this.filterView, this.items, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((AppendItemsContinuation) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
