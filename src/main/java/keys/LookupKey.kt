package keys

import coil.decode.ImageSource as Source

/**
 * Holds a [Source] together with an optional label and a mode value.
 */
data class LookupKey(
    val source: Source,
    val label: String?,
    val mode: Int,
) : FetchResult()
