package app.cache2;

import com.bumptech.glide.load.DataSource;

import app.image2.MultiTypeHolder;

public final class DecoratedCacheFactory implements CacheFactory {

    public final CacheFactory delegate;

    public DecoratedCacheFactory(MemoryOrDiskCacheFactory cache) {
        this.delegate = cache;
    }

    /**
     * Each store the delegate creates is wrapped in a MultiTypeHolder of kind 25, which draws a
     * Bitmap result as a BitmapDrawable and hands it to that store.
     */
    @Override
    public final CacheStore createCache(DataSource threadPolicy, boolean thumbLoadFlag) {
        CacheStore cache = delegate.createCache(threadPolicy, thumbLoadFlag);
        return new MultiTypeHolder(this, cache, 25);
    }
}
