/*
 * Builds image cache keys from a file's path, optionally followed by its modification time.
 */
package app.cache.key

import coil.key.Keyer
import coil.request.Options as RequestOptions
import java.io.File

class FileCacheKeyer(val includeLastModifiedDate: Boolean) : Keyer<File> {

    override fun key(data: File, options: RequestOptions): String {
        return if (includeLastModifiedDate) {
            // A missing file gives "path:0".
            data.path + ":" + data.lastModified()
        } else {
            data.path
        }
    }

}
