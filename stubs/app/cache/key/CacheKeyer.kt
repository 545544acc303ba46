// Stand-in for Coil's Keyer under a renamed name: the memory-cache key of a piece of data.
package app.cache.key

import coil.request.Options

interface CacheKeyer<T : Any> {
    fun resolveKey(Key: T, options: Options): String
}
