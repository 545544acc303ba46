package app.ui.settings

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

object AppShapes {
    /**
     * Small and medium components share 4dp corners, while large ones have square corners.
     */
    val shapes = Shapes(

        /**
         * The Shapes property allows you to customize the shapes of different components
         * such as buttons, cards, dialogs, etc. within your app.
         */
        // small: For small components like buttons, chips, etc
        small = RoundedCornerShape(4.dp),

        // medium: For medium components like cards, dialogs, etc.
        medium = RoundedCornerShape(4.dp),

        // large: For large components like bottom sheets, menus, etc.
        large = RoundedCornerShape(0.dp)
    )
}
