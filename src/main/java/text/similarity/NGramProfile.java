/*
 * Counts the overlapping k-character substrings of a string after collapsing each run of
 * whitespace to one space. NGramJaccard builds on these counts.
 */
package text.similarity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public abstract class NGramProfile {

    public final static Pattern WHITESPACE = Pattern.compile("\\s+");

    public final int gramSize;

    public NGramProfile() {
        this(3);
    }

    public NGramProfile(int k) {
        // k must be at least 1; the no-argument constructor uses 3.
        if (k <= 0) {
            throw new IllegalArgumentException("k should be positive!");
        }
        this.gramSize = k;
    }

    public final Map<String, Integer> profile(final String s) {
        final Map<String, Integer> profile = new HashMap<>();
        String string = WHITESPACE.matcher(s).replaceAll(" ");

        // The loop runs length - k + 1 times. For example, "a  b" becomes "a b", which with k = 2
        // yields "a " and " b". A string shorter than k gives an empty map.
        for (int i = 0; i < string.length() - gramSize + 1; i++) {
            String ngram = string.substring(i, i + gramSize);
            Integer count = profile.get(ngram);
            if (count != null) {
                profile.put(ngram, count + 1);
            } else {
                profile.put(ngram, 1);
            }
        }

        // Returns a read-only view, so callers cannot alter the counts.
        return Collections.unmodifiableMap(profile);
    }

}
