/*
 * Splits input lazily. hasNext computes at most one range ahead, and next hands that range out and
 * clears it, so nextMatch is called only as ranges are used. currentStartIndex is where the next
 * range begins. nextSearchIndex is where the next search begins, and it becomes -1 once the last
 * range is out.
 */
package app.util2;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.Pair;
import kotlin.jvm.internal.markers.KMappedMarker;

import app.util.range.IntRange;

/**
 * The iterator of a MatchSequence: the ranges of the input between the matches that nextMatch
 * finds, from startIndex on; after limit - 1 ranges (limit > 0) the rest of the input is the last
 * range.
 */
public final class MatchIterator implements Iterator, KMappedMarker {
    public final MatchSequence sequence;
    // -1 not computed yet, 0 done, 1 nextItem is ready
    public int nextState = -1;
    public int currentStartIndex;
    public int nextSearchIndex;
    public IntRange nextItem;
    public int counter;

    public MatchIterator(MatchSequence sequence) {
        this.sequence = sequence;
        // startIndex is clamped to [0, input length], so a negative or too-large start still
        // yields ranges.
        this.currentStartIndex = Math.max(0, Math.min(sequence.startIndex, sequence.input.length()));
        this.nextSearchIndex = this.currentStartIndex;
    }

    private void calcNext() {
        CharSequence input = sequence.input;
        if (nextSearchIndex < 0) {
            nextState = 0;
            nextItem = null;
            return;
        }
        // counter counts ranges only when limit > 0. Example: with limit 2, "a,b,c" split at ","
        // first gives 0..0 ("a"); then counter reaches 2, and the rest, 2..4 ("b,c"), is the last
        // range. nextSearchIndex passes the length only after an empty match at the very end.
        if ((sequence.limit > 0 && ++counter >= sequence.limit) || nextSearchIndex > input.length()) {
            // A range such as 5..4 is empty, which is what the last range is when the input ends
            // with a match.
            nextItem = new IntRange(currentStartIndex, input.length() - 1);
            nextSearchIndex = -1;
        } else {
            // The result is read as the (index, length) of the next match at or after
            // nextSearchIndex, and null means no match remains.
            Pair match = (Pair) sequence.nextMatch.invoke(input, Integer.valueOf(nextSearchIndex));
            if (match == null) {
                nextItem = new IntRange(currentStartIndex, input.length() - 1);
                nextSearchIndex = -1;
            } else {
                int index = ((Integer) match.getFirst()).intValue();
                int length = ((Integer) match.getSecond()).intValue();
                nextItem = new IntRange(currentStartIndex, index - 1);
                currentStartIndex = index + length;
                // Without the extra step, an empty match would be found at the same place forever.
                // Example: an empty match at 3 ends the range at 2; the next range starts at 3 and
                // the next search at 4.
                nextSearchIndex = currentStartIndex + (length == 0 ? 1 : 0);
            }
        }
        nextState = 1;
    }

    @Override
    public boolean hasNext() {
        if (nextState == -1) {
            calcNext();
        }
        return nextState == 1;
    }

    @Override
    public Object next() {
        if (nextState == -1) {
            calcNext();
        }
        if (nextState == 0) {
            throw new NoSuchElementException();
        }
        IntRange result = nextItem;
        // Clearing the range and resetting nextState makes the next hasNext compute a fresh range.
        nextItem = null;
        nextState = -1;
        return result;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
