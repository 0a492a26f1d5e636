/*
 * An ArrayList that calls listener after each structural change, passing an int and the list
 * itself. The call comes after the change, so the listener sees the new contents. It also fires
 * when nothing changed, such as removing an absent element. The int is size() after add and after
 * addAll without an index, and size() + 1 after the indexed addAll, every remove, clear,
 * retainAll, removeRange and removeIf. A null listener turns notification off.
 */
package app.http;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.function.Predicate;

public final class ObservableList extends ArrayList {

    public final Function2 listener;

    public ObservableList(Function2 listener) {
        this.listener = listener;
    }

    public final void add(int index, Object obj) {
        super.add(index, obj);
        Function2 callback = this.listener;
        if (callback != null) {
            callback.invoke(super.size(), this);
        }
    }

    public final boolean addAll(int index, Collection collection) {
        // A null collection throws here, before the list is touched or the listener runs.
        Intrinsics.checkNotNullParameter(collection, "elements");
        boolean addAll = super.addAll(index, collection);
        Function2 callback = this.listener;
        if (callback != null) {
            // Example: inserting 2 items at index 0 of a 3-item list passes 5 + 1 = 6.
            callback.invoke(super.size() + 1, this);
        }
        return addAll;
    }

    public final boolean remove(Object obj) {
        boolean remove = super.remove(obj);
        Function2 callback = this.listener;
        if (callback != null) {
            // The listener runs even when obj was absent and the list is unchanged.
            callback.invoke(super.size() + 1, this);
        }
        return remove;
    }

    public final Object remove(int index) {
        Object remove = super.remove(index);
        Function2 callback = this.listener;
        if (callback != null) {
            callback.invoke(super.size() + 1, this);
        }
        return remove;
    }

    public final boolean add(Object obj) {
        boolean add = super.add(obj);
        Function2 callback = this.listener;
        if (callback != null) {
            callback.invoke(super.size(), this);
        }
        return add;
    }

    public final boolean addAll(Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        boolean addAll = super.addAll(collection);
        Function2 callback = this.listener;
        if (callback != null) {
            callback.invoke(super.size(), this);
        }
        return addAll;
    }

    public final void clear() {
        super.clear();
        Function2 callback = this.listener;
        if (callback != null) {
            // Example: clearing a 3-item list passes 0 + 1 = 1, not the old size 3.
            callback.invoke(super.size() + 1, this);
        }
    }

    public final boolean removeAll(Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        boolean removeAll = super.removeAll(collection);
        Function2 callback = this.listener;
        if (callback != null) {
            callback.invoke(super.size() + 1, this);
        }
        return removeAll;
    }

    public final boolean retainAll(Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        boolean retainAll = super.retainAll(collection);
        Function2 callback = this.listener;
        if (callback != null) {
            callback.invoke(super.size() + 1, this);
        }
        return retainAll;
    }

    public final int size() {
        return super.size();
    }

    public final void removeRange(int fromIndex, int toIndex) {
        super.removeRange(fromIndex, toIndex);
        Function2 callback = this.listener;
        if (callback != null) {
            callback.invoke(super.size() + 1, this);
        }
    }

    public final boolean removeIf(Predicate predicate) {
        Intrinsics.checkNotNullParameter(predicate, "filter");
        boolean removeIf = super.removeIf(predicate);
        Function2 callback = this.listener;
        if (callback != null) {
            callback.invoke(super.size() + 1, this);
        }
        return removeIf;
    }
}
