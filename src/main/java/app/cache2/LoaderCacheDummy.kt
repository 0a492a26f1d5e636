/*
 * Factory that builds a CacheStore from Glide's data source and first-resource flag.
 */
package app.cache2

import com.bumptech.glide.load.DataSource as LoaderKey

/** Builds the CacheStore (transition) for a load, given where it came from. */
interface LoaderCacheDummy {
    fun build(dataSource: LoaderKey?, isFirstResource: Boolean): CacheStore
}
