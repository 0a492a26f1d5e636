package app.cache2;

import app.loader.LoadSource;
import app.wrap.CacheStoreWrapper;

public final class DecoratedCacheFactory implements CacheFactory {

    public final CacheFactory delegate;

    public DecoratedCacheFactory(MemoryOrDiskCacheFactory cache) {
        this.delegate = cache;
    }

    /**
     * Each store the delegate creates is wrapped in a CacheStoreWrapper, which also gets this
     * factory and the value 25.
     */
    @Override
    public final CacheStore createCache(LoadSource threadPolicy, boolean thumbLoadFlag) {
        CacheStore cache = delegate.createCache(threadPolicy, thumbLoadFlag);
        return new CacheStoreWrapper(this, cache, 25);
    }
}
