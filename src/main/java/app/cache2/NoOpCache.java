/*
 * Singleton store whose contains returns false for every key, so nothing is ever found through it.
 */
package app.cache2;

import com.bumptech.glide.request.transition.Transition.ViewAdapter;

import app.image.AppDataUtils;

public final class NoOpCache implements CacheStore {

    public static final NoOpCache INSTANCE = new NoOpCache();

    public static final AppDataUtils lock = new AppDataUtils();

    @Override
    public final boolean contains(Object k, ViewAdapter callback) {
        return false;
    }

}
