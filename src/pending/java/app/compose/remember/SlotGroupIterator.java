/*
 * Walks a SlotTable's groups from start up to, but not including, end, returning an e0.e2_2 built
 * from the group index, the captured version and the table. table.o is captured at construction
 * and compared on every next call, so a change to it after the iterator is made causes next to
 * throw ConcurrentModificationException. The iterator is read-only.
 */
package app.compose.remember;

import androidx.compose.runtime.SlotTable;
import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.ConcurrentModificationException;
import java.util.Iterator;

public final class SlotGroupIterator implements Iterator, KMappedMarker {
    public final SlotTable table;
    public final int end;
    public int index;
    public final int version;

    public SlotGroupIterator(int start, int end, SlotTable table) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(table, "table");
        this.table = table;
        this.end = end;
        this.index = start;
        this.version = table.o;
        // Construction itself fails when table.j is set.
        if (table.j) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public final boolean hasNext() {
        // Only the index is compared here; the version is checked in next.
        return this.index < this.end;
    }

    @Override
    public final Object next() {
        SlotTable table = this.table;
        int currentVersion = table.o;
        int version = this.version;
        if (currentVersion != version) {
            throw new ConcurrentModificationException();
        }
        int group = this.index;
        // Skip over the whole group, including its children.
        this.index = com.bumptech.glide.d_2.l(group, table.c) + group;
        return new e0.e2_2(group, version, table);
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
