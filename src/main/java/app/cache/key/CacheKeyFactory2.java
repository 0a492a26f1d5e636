/*
 * Turns a loaded object and its load options into a cache key string.
 */
package app.cache.key;

import coil.request.Options;

public interface CacheKeyFactory2 {
    String createKey(Object obj, Options loadOptions);
}
