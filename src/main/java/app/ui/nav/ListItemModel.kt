/*
 * Holds one navigation list entry: width, background colour, destination route with an integer
 * argument, icon, and string resource ids for its title and description.
 */
package app.ui.nav

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Image
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * icon is transient, and Gson skips transient fields by default, so parsed items keep the
 * placeholder icon set by the no-argument constructor.
 */
data class ListItemModel(
    var width: Int,
    val background: Color,
    val route: String,
    val arguments: Int,
    @Transient val icon: ImageVector,
    val titleResId: Int,
    val descResId: Int
) {
    // Secondary constructor for default values
    constructor() : this(
        0, Color.Transparent, "", 0, Icons.Default.Image, 0, 0
    )

    override fun toString(): String =
        "ListItem(width=$width, background=$background, route=$route, arguments=$arguments, icon=$icon, titleResId=$titleResId, descResId=$descResId)"
}
