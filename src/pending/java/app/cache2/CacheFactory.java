package app.cache2;

import app.loader.LoadSource;

/**
 * Builds the CacheStore for a load source; implementations may return a shared instance.
 */
public interface CacheFactory {
    /**
     * 创建cache实例
     * @return CacheStore
     */
    CacheStore createCache(LoadSource type, boolean state);

}
