/*
 * Wraps an item lookup as a one-argument function: invoke unboxes a Number index, and itemAt
 * fetches that element of items and returns what mapper gives for it. Both switch branches do the
 * same, so kind never changes the result. An index outside the list throws from List.get.
 */
package app.comment2;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChapterItemAccessor extends Lambda<Object> implements Function1<Object, Object> {
    public final int kind;
    public final Function1 mapper;
    public final List items;

    public ChapterItemAccessor(Function1 mapper, List items, int kind) {
        super(1);
        this.kind = kind;
        this.mapper = mapper;
        this.items = items;
    }

    public final Object itemAt(int index) {
        int kind = this.kind;
        Function1 mapper = this.mapper;
        List items = this.items;
        switch (kind) {
            case 0:
                return mapper.invoke(items.get(index));
            default:
                return mapper.invoke(items.get(index));
        }
    }

    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0:
                return itemAt(((Number) o).intValue());
            default:
                return itemAt(((Number) o).intValue());
        }
    }
}
