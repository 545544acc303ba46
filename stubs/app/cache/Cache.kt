// Stand-in for Coil's DiskCache interface under a renamed name: the shape DiskCache implements.
package app.cache

import pa.k_2
import pa.z_2

internal interface Cache {
    val fileSystem: k_2

    fun edit(key: String): DiskCache.CacheEditor?

    fun get(key: String): Snapshot?

    interface Snapshot {
        fun edit(): DiskCache.CacheEditor?

        val data: z_2

        fun source(): z_2

        fun close()
    }
}
