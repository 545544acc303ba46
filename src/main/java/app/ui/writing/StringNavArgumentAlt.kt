/*
 * Declares a navigation argument of string type, defaulting to the text passed to the constructor.
 */
package app.ui.writing

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal class StringNavArgumentAlt(
    private val first: String,
) : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
        builder.defaultValue = first
    }
}
