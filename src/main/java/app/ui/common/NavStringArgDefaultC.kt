/*
 * Declares a navigation argument as a string and supplies a default used whenever the route leaves
 * it out.
 */
package app.ui.common

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object NavStringArgDefaultC : (NavArgumentBuilder) -> Unit {
    override fun invoke(it: NavArgumentBuilder) {
        it.type = NavType.StringType
        it.defaultValue = ""
    }
}
