// Stand-in for Coil's DiskCache interface under a renamed name: the shape DiskCache implements.
package app.cache

import okio.FileSystem
import okio.Path

internal interface Cache {
    val fileSystem: FileSystem

    fun edit(key: String): DiskCache.CacheEditor?

    fun get(key: String): Snapshot?

    interface Snapshot {
        fun edit(): DiskCache.CacheEditor?

        val data: Path

        fun source(): Path

        fun close()
    }
}
