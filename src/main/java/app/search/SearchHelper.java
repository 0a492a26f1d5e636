/*
 * Holds one NGramJaccard instance, created when the class loads, that SearchResultAdapter shares
 * for all similarity scoring.
 */
package app.search;

import text.similarity.NGramJaccard;

public abstract class SearchHelper {
    public static final NGramJaccard matcher;

    static {
        matcher = new NGramJaccard();
    }
}
