/*
 * A store answers contains for a key, with a Glide ViewAdapter passed alongside the key.
 */
package app.cache2;

import com.bumptech.glide.request.transition.Transition.ViewAdapter;

public interface CacheStore {
    boolean contains(Object key, ViewAdapter callback);
}
