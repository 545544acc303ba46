/*
 * Declares a navigation argument of string type whose default, used when the route gives no value,
 * is empty.
 */
package app.ui.writing

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object EmptyStringNavArgumentAlt : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
        builder.defaultValue = ""
    }
}
