package app.ui.nav

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Image
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

data class ListItemModel(
    var height: Int,
    val color: Color,
    val topicValue: String,
    val paramValue: Int,
    @Transient val icon: ImageVector,
    val title: Int,
    val desc: Int
) {
    // Secondary constructor for default values
    constructor() : this(
        0, Color.Transparent, "", 0, Icons.Default.Image, 0, 0
    )

    override fun toString(): String =
        "ListItem(height=$height, color=$color, topicValue=$topicValue, paramValue=$paramValue, icon=$icon, title=$title, desc=$desc)"
}
