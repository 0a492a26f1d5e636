/*
 * Yields the ints first, first+step, and so on up to last. last must be reachable from first in
 * whole steps, because iteration ends only when the value equals last exactly.
 */
package app.util.range;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IntProgressionIterator implements Iterator, KMappedMarker {
    public final int last;
    public final int step;
    public boolean hasMore;
    public int nextValue;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        boolean hasMore = true;
        // Example: first 5, last 1 is empty for step 1 but not for step -1, since 5 < 1 is false.
        if (step > 0 ? first > last : first < last) {
            hasMore = false;
        }

        this.hasMore = hasMore;
        // When empty, nextValue starts at last, so the first nextInt call takes the last-value
        // path and throws.
        this.nextValue = !hasMore ? last : first;
    }

    public final Object nextElement() {
        return this.nextInt();
    }

    /**
     * Trace for 1, 5, step 2: returns 1, 3, 5; at 5 hasMore becomes false, and a further call
     * finds 5 == last with no more values and throws NoSuchElementException.
     */
    public final int nextInt() {
        int value = this.nextValue;
        if (value == this.last) {
            if (!this.hasMore) {
                throw new NoSuchElementException();
            }
            this.hasMore = false;
        } else {
            this.nextValue = this.step + value;
        }

        return value;
    }

    public final void rejectModification() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public final Object next() {
        return this.nextElement();
    }

    @Override
    public final void remove() {
        // rejectModification always throws, so the following throw is never reached.
        this.rejectModification();
        throw null;
    }
}
