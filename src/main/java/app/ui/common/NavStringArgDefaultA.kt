/*
 * Configures a navigation argument as a string type, with a default that applies when the route
 * omits it.
 */
package app.ui.common

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object NavStringArgDefaultA : (NavArgumentBuilder) -> Unit {
    override fun invoke(it: NavArgumentBuilder) {
        it.type = NavType.StringType
        it.defaultValue = ""
    }
}
