/*
 * Finds the next delimiter in a text from a start index and reports it as a Pair of match index
 * and match length, or null when none is left; it serves as the next-match function a
 * MatchSequence is built with. Kind 0 looks for any char of a char array, so every match has
 * length 1. Other kinds in findNext read a list of strings: a single case-sensitive delimiter uses
 * a plain indexOf, and otherwise each position is tried in turn against the list. Through invoke,
 * kinds other than 0 and 1 instead add a CoroutineContext element to a context.
 */
package app.util2;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntProgression;
import kotlin.text.StringsKt;

import app.util.range.IntRange;

public final class DelimiterSearch extends Lambda implements Function2 {

    // kind 0 searches char array delimiters, kind 1 a list of string delimiters; any other kind combines a context with an element
    public final Object delimiters;
    /**
     * Applies to both the char and the string comparisons.
     */
    public final boolean ignoreCase;
    public final int kind;

    public DelimiterSearch(Object delimiters, boolean ignoreCase, int kind) {
        // Arity 2 for the Kotlin Lambda base.
        super(2);
        this.kind = kind;
        this.delimiters = delimiters;
        this.ignoreCase = ignoreCase;
    }

    @Override // functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                CharSequence sequence = (CharSequence) p1;
                // The second argument arrives boxed as a Number and is unboxed to the start index.
                return findNext(((Number) p2).intValue(), sequence);
            }
            case 1: {
                CharSequence sequence = (CharSequence) p1;
                return findNext(((Number) p2).intValue(), sequence);
            }
            default:
                return ((CoroutineContext) p1).plus((CoroutineContext.Element) p2);
        }
    }

    public final Pair findNext(int startIndex, CharSequence sequence) {
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(sequence, "$this$$receiver");
                char[] chars = (char[]) delimiters;
                // indexOfAny gives the lowest index at or after startIndex that holds any
                // delimiter char.
                int index = StringsKt.indexOfAny(sequence, chars, startIndex, this.ignoreCase);
                if (index >= 0) {
                    return new Pair(Integer.valueOf(index), Integer.valueOf(1));
                }
                return null;
            }
            default: {
                Intrinsics.checkNotNullParameter(sequence, "$this$$receiver");
                final List list = (List) delimiters;
                final boolean ignoreCase = this.ignoreCase;
                Pair found = null;
                // The indexOf shortcut below is taken only for exactly one delimiter compared
                // case-sensitively; every other list is scanned position by position.
                if (ignoreCase || list.size() != 1) {
                    // A negative start is clamped to 0.
                    int index = startIndex < 0 ? 0 : startIndex;
                    // The scan walks from index toward the sequence length by the range's step and
                    // stops on a match or once it reaches the range's last value.
                    IntProgression range = new IntRange(index, sequence.length());
                    int step = range.getStep();
                    int last = range.getLast();
                    // A String input goes through the String regionMatches and other CharSequences
                    // through regionMatchesImpl, with the same result shape.
                    if (!(sequence instanceof String)) {
                        if ((step > 0 && index <= last) || (step < 0 && last <= index)) {
                            while (true) {
                                String match = null;
                                Iterator it = list.iterator();
                                while (it.hasNext()) {
                                    String candidate = (String) it.next();
                                    // Delimiters are tried in list order and the first that
                                    // matches here wins, not the longest: for ["a", "ab"] on "xab"
                                    // from 0, index 1 yields "a" and the result is (1, 1).
                                    if (StringsKt.regionMatchesImpl(candidate, 0, sequence, index, candidate.length(), ignoreCase)) {
                                        match = candidate;
                                        break;
                                    }
                                }
                                if (match != null) {
                                    found = new Pair(Integer.valueOf(index), match);
                                    break;
                                }
                                if (index == last) {
                                    break;
                                }
                                index += step;
                            }
                        }
                    } else {
                        if ((step > 0 && index <= last) || (step < 0 && last <= index)) {
                            while (true) {
                                String match = null;
                                Iterator it = list.iterator();
                                while (it.hasNext()) {
                                    String candidate = (String) it.next();
                                    if (StringsKt.regionMatches(candidate, 0, (String) sequence, index, candidate.length(), ignoreCase)) {
                                        match = candidate;
                                        break;
                                    }
                                }
                                if (match != null) {
                                    found = new Pair(Integer.valueOf(index), match);
                                    break;
                                }
                                if (index == last) {
                                    break;
                                }
                                index += step;
                            }
                        }
                    }
                } else {
                    // Only reached with a one-element list, so neither check throws here.
                    int size = list.size();
                    if (size == 0) {
                        throw new NoSuchElementException("List is empty.");
                    }
                    if (size != 1) {
                        throw new IllegalArgumentException("List has more than one element.");
                    }
                    String delimiter = (String) list.get(0);
                    int index = StringsKt.indexOf(sequence, delimiter, startIndex, false);
                    if (index >= 0) {
                        found = new Pair(Integer.valueOf(index), delimiter);
                    }
                }
                if (found != null) {
                    // The matched string is replaced by its length, giving for example (1, 2) when
                    // "ab" is found at index 1.
                    return new Pair(found.getFirst(), Integer.valueOf(((String) found.getSecond()).length()));
                }
                return null;
            }
        }
    }
}
