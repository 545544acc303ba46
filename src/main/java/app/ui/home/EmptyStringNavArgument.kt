/*
 * Sets a navigation argument to string type with an empty default, the same setup as
 * DefaultTextNavArgument.
 */
package app.ui.home

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object EmptyStringNavArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(argument: NavArgumentBuilder) {
        argument.type = NavType.StringType
        argument.defaultValue = ""
    }
}
