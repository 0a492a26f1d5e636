/*
 * Scores two strings from 0 to 1 by the Jaccard index of their sets of distinct 2-character grams,
 * taken from NGramProfile; how often a gram occurs is ignored.
 */
package text.similarity;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class NGramJaccard
        extends NGramProfile
        implements Serializable {

    public NGramJaccard() {
        super(2);
    }

    public double similarity(final String s1, final String s2) {

        if (s1 == null) {
            throw new NullPointerException("s1 must not be null");
        }

        if (s2 == null) {
            throw new NullPointerException("s2 must not be null");
        }

        // Equal strings score 1 even when they are too short to have any grams.
        if (s1.equals(s2)) {
            return 1;
        }

        final Map<String, Integer> profile1 = profile(s1);
        final Map<String, Integer> profile2 = profile(s2);

        final Set<String> union = new HashSet<>();
        union.addAll(profile1.keySet());
        union.addAll(profile2.keySet());

        // The union is empty only when neither string has a gram, that is, both are shorter than
        // two characters.
        if (union.isEmpty()) {
            return 0;
        }

        // Uses |A∩B| = |A| + |B| - |A∪B|. For "abc" and "abd", the grams {ab,bc} and {ab,bd} give
        // 2 + 2 - 3 = 1, so the score is 1/3.
        int intersection = profile1.keySet().size() + profile2.keySet().size() - union.size();

        return (1.0 * intersection / union.size());
    }

}
