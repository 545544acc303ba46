/*
 * Stores cache entries on disk by hashing each caller key to a SHA-256 hex name and delegating to
 * DiskLruCache, wrapping its editors and snapshots. Callers get an editor from edit or a snapshot
 * from get. Committing an editor yields a fresh snapshot, and a snapshot's edit closes it before
 * opening an editor, so the two wrappers hand one entry back and forth. Each entry has two files:
 * index 0 holds metadata and index 1 holds data.
 */
package app.cache

import app.cache.DiskLruCache.DiskLruCacheEditor
import app.cache.DiskLruCache.DiskLruCacheSnapshot
import kotlinx.coroutines.CoroutineDispatcher
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.ForwardingFileSystem
import okio.Path

internal class DiskCache(
    maxSize: Long,
    directory: Path,
    fileSystem: ForwardingFileSystem,
    dispatcher: CoroutineDispatcher
) : Cache {

    private val diskLruCache = DiskLruCache(fileSystem, directory, dispatcher, maxSize)

    override val fileSystem: FileSystem = fileSystem

    override fun edit(key: String): CacheEditor? {
        // Hashing gives a name of a fixed 64 lowercase hex characters whatever the key holds; get
        // uses the same digest, so both reach the same entry.
        val cacheKey = key.encodeUtf8()
            .sha256().hex()
        // A null editor from the underlying cache is passed straight back to the caller.
        val editor = diskLruCache.edit(cacheKey) ?: return null
        return CacheEditor(editor)
    }

    override fun get(key: String): Cache.Snapshot? {
        val cacheKey = key.encodeUtf8()
            .sha256()
            .hex()
        val snapshot = diskLruCache.get(cacheKey) ?: return null
        return CacheSnapshot(snapshot)
    }

    class CacheEditor(
        private val editor: DiskLruCacheEditor
    ) {

        fun abort() {
            editor.complete(false)
        }

        fun commit(): CacheSnapshot? {
            // Commit and read the entry back under the cache lock.
            val snapshot = synchronized(editor.diskLruCache) {
                editor.complete(true)
                editor.diskLruCache.get(editor.entry.key)
            }
            // Null when the entry cannot be read back after completing.
            return snapshot?.let(::CacheSnapshot)
        }

        fun metadataSink(): Path = editor.file(0)

        fun dataSink(): Path = editor.file(1)
    }

    class CacheSnapshot(
        private val snapshot: DiskLruCacheSnapshot
    ) : Cache.Snapshot {

        override fun edit(): CacheEditor? {
            // Close the snapshot and open an editor for the same entry under the cache lock.
            val editor = synchronized(snapshot.diskLruCache) {
                snapshot.close()
                snapshot.diskLruCache.edit(snapshot.entry.key)
            }
            return editor?.let(::CacheEditor)
        }

        override val data: Path get() = snapshot.file(1)

        override fun source(): Path = snapshot.file(0)

        override fun close() = snapshot.close()
    }
}
