/*
 * Named option whose identity is its key alone: two Options with the same key are equal and hash
 * alike whatever their value or updater.
 */
package app.loader;

import android.text.TextUtils;

import app.bookshelf2.EpubParser;

public final class Option {
    public static final EpubParser defaultUpdater = new EpubParser();
    public final DigestUpdater callback;
    /**
     * Filled lazily by Options.updateDiskCacheKey; volatile so bytes cached on one thread are seen
     * by others.
     */
    public volatile byte[] keyBytes;
    public final String key;
    public final Object value;

    public Option(String key, Object value, DigestUpdater callback) {
        // TextUtils.isEmpty is true for both null and the empty string, so either one is rejected
        // here.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.value = value;
        this.callback = callback;
    }

    /**
     * Takes value then key, the reverse of the constructor, and always uses the shared
     * defaultUpdater.
     */
    public static Option of(Object value, String key) {
        return new Option(key, value, defaultUpdater);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Option) {
            return this.key.equals(((Option) obj).key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        return strings.PathBuilder.appendAll(new StringBuilder("Option{key='"), this.key, "'}");
    }
}
