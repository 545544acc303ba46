/*
 * Builds image cache keys from a URI's string form, adding the night-mode bits for
 * android.resource URIs.
 */
package app.cache.key

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.key.Keyer
import coil.request.Options as RequestOptions

class UriCacheKeyer : Keyer<Uri> {

    override fun key(data: Uri, options: RequestOptions): String {
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // Resource URIs can resolve differently in day and night mode.
            val configuration = options.context.resources.configuration
            // Night mode gives 0x20, so the key ends in "-32"; day mode ends in "-16".
            data.toString() + '-' + (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        } else {
            data.toString()
        }
    }

}
