/*
 * Pairs a regex Matcher with the input it runs on; only the input is checked for null.
 */
package app.util2;

import java.util.regex.Matcher;

import kotlin.jvm.internal.Intrinsics;

public final class MatchResultImpl {
    public final Matcher matcher;
    public final CharSequence input;

    public MatchResultImpl(Matcher matcher, CharSequence input) {
        Intrinsics.checkNotNullParameter(input, "input");
        this.matcher = matcher;
        this.input = input;
    }
}
