// Stand-in for Coil's DiskLruCache under a renamed name: entries of two files (metadata, data)
// under the directory, one editor at a time per entry, the least recently used entries dropped
// past maxSize. No journal: the index lives in memory.
package app.cache

import kotlinx.coroutines.CoroutineDispatcher
import okio.ForwardingFileSystem
import okio.Path

/**
 * Trimming runs synchronously under the cache lock and the dispatcher is never used, whereas
 * Coil's DiskLruCache runs its cleanup on that dispatcher.
 */
internal class DiskLruCache(
    private val fileSystem: ForwardingFileSystem,
    private val directory: Path,
    private val dispatcher: CoroutineDispatcher,
    private val maxSize: Long,
) {
    private val entries = LinkedHashMap<String, Entry>(0, 0.75f, true)

    inner class Entry(val key: String) {
        var readable = false
        var editor: DiskLruCacheEditor? = null
        val cleanFiles = List(2) { directory.resolve("$key.$it") }
        val dirtyFiles = List(2) { directory.resolve("$key.$it.tmp") }
    }

    @Synchronized
    fun edit(key: String): DiskLruCacheEditor? {
        val entry = entries.getOrPut(key) { Entry(key) }
        if (entry.editor != null) return null
        fileSystem.createDirectories(directory)
        return DiskLruCacheEditor(entry).also { entry.editor = it }
    }

    @Synchronized
    fun get(key: String): DiskLruCacheSnapshot? {
        val entry = entries[key] ?: return null
        return if (entry.readable) DiskLruCacheSnapshot(entry) else null
    }

    @Synchronized
    private fun trimToSize() {
        var size = entries.values.filter { it.readable }.sumOf { e -> e.cleanFiles.sumOf { fileSystem.metadataOrNull(it)?.size ?: 0L } }
        val it = entries.values.iterator()
        while (size > maxSize && it.hasNext()) {
            val e = it.next()
            if (e.editor != null || !e.readable) continue
            e.cleanFiles.forEach { f -> size -= fileSystem.metadataOrNull(f)?.size ?: 0L; if (fileSystem.exists(f)) fileSystem.delete(f) }
            it.remove()
        }
    }

    inner class DiskLruCacheEditor(val entry: Entry) {
        val diskLruCache: DiskLruCache get() = this@DiskLruCache

        fun file(index: Int): Path = entry.dirtyFiles[index]

        fun complete(success: Boolean) {
            synchronized(diskLruCache) {
                if (success && entry.dirtyFiles.all { fileSystem.exists(it) }) {
                    entry.dirtyFiles.forEachIndexed { i, f -> fileSystem.atomicMove(f, entry.cleanFiles[i]) }
                    entry.readable = true
                } else {
                    entry.dirtyFiles.forEach { if (fileSystem.exists(it)) fileSystem.delete(it) }
                    if (!entry.readable) entries.remove(entry.key)
                }
                entry.editor = null
                trimToSize()
            }
        }
    }

    inner class DiskLruCacheSnapshot(val entry: Entry) {
        val diskLruCache: DiskLruCache get() = this@DiskLruCache
        private var closed = false

        fun file(index: Int): Path {
            check(!closed) { "snapshot is closed" }
            return entry.cleanFiles[index]
        }

        /**
         * Closing only blocks further file calls; unlike Coil, an open snapshot does not keep
         * trimToSize from deleting its entry's files.
         */
        fun close() {
            closed = true
        }
    }
}
