/*
 * One step of a running hash: the value is added to the hash so far, and the sum is multiplied by
 * factor.
 */
package app.hash;

/**
 * Outlined data-class hash step: (hash + value) * factor.
 */
public final class HashCodes {
    private HashCodes() {
    }

    public static int combine(int value, int hash, int factor) {
        // int arithmetic wraps silently on overflow; e.g. hash 1, value 2 and factor 31 give 93.
        return (hash + value) * factor;
    }
}
