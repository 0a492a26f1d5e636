package app.cache2

import app.interaction.LoaderKey

/** Builds the CacheStore (transition) for a load, given where it came from. */
interface LoaderCacheDummy {
    fun build(dataSource: LoaderKey?, isFirstResource: Boolean): CacheStore
}
