package app.cache2;

public interface CacheStore {
    /**
     * Whether the callback is used is up to the implementation; the no-op store ignores it.
     */
    boolean contains(Object key, Applier callback);
}
