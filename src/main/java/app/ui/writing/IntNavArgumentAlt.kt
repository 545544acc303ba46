/*
 * Declares a navigation argument of integer type whose default, used when no value is given, is 0.
 */
package app.ui.writing

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object IntNavArgumentAlt : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.IntType
        builder.defaultValue = 0
    }
}
