/*
 * Lazy sequence description holding an input, a start index, a limit and a DelimiterSearch for
 * locating delimiters; each call to iterator builds a new MatchIterator over this object.
 */
package app.util2;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;
import kotlin.sequences.Sequence;

public final class MatchSequence implements Sequence {
    public final CharSequence input;
    public final int limit;
    public final Function2 nextMatch;
    public final int startIndex;

    public MatchSequence(CharSequence input, int startIndex, int limit, DelimiterSearch nextMatch) {
        Intrinsics.checkNotNullParameter(input, "input");
        this.input = input;
        this.startIndex = startIndex;
        this.limit = limit;
        this.nextMatch = nextMatch;
    }

    @Override
    public final Iterator iterator() {
        return new MatchIterator(this);
    }
}
