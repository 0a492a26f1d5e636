/*
 * Returns a no-op store for results that come from Glide's memory cache. For every other data
 * source it returns one lazily created DiskCacheStore, built from capacity and persistent.
 */
package app.cache2;

import com.bumptech.glide.load.DataSource;
import app.store.DiskCacheStore;

public final class MemoryOrDiskCacheFactory implements CacheFactory {
    public final int capacity;

    public final boolean persistent;

    public DiskCacheStore diskCache;

    public MemoryOrDiskCacheFactory(int size, boolean persistent) {
        this.capacity = size;
        this.persistent = persistent;
    }

    @Override
    public final CacheStore createCache(DataSource type, boolean thumbFlag) {
        if (type == DataSource.MEMORY_CACHE) {
            return NoOpCache.INSTANCE;
        } else {
            // Created once on the first non-memory request and reused after that. The thumb flag
            // plays no part in the choice.
            if (diskCache == null) {
                diskCache = new DiskCacheStore(capacity, persistent);
            }
            return diskCache;
        }
    }
}
