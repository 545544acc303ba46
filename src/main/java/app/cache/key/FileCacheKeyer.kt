package app.cache.key

import coil.request.Options as RequestOptions
import java.io.File

class FileCacheKeyer(val includeLastModifiedDate: Boolean) : CacheKeyer<File> {

    override fun resolveKey(Key: File, options: RequestOptions): String {
        // With the date, editing the file changes the key, e.g. "/a.png:1700000000000".
        return if (includeLastModifiedDate) {
            Key.path + ":" + Key.lastModified()
        } else {
            Key.path
        }
    }

}
