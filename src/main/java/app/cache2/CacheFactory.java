/*
 * Creates a CacheStore for a Glide data source, using a boolean flag that the caller passes in.
 */
package app.cache2;

import com.bumptech.glide.load.DataSource;

public interface CacheFactory {
    /**
     * 创建cache实例
     * @return CacheStore
     */
    CacheStore createCache(DataSource type, boolean state);

}
