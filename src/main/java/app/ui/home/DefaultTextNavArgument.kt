/*
 * Sets a navigation argument to string type, with an empty default used when the route leaves it
 * out.
 */
package app.ui.home

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object DefaultTextNavArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(argument: NavArgumentBuilder) {
        argument.type = NavType.StringType
        argument.defaultValue = ""
    }
}
