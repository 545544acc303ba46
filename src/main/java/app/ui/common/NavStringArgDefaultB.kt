/*
 * Sets a navigation argument to the string type and gives it a default for routes that omit it.
 */
package app.ui.common

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object NavStringArgDefaultB : (NavArgumentBuilder) -> Unit {
    override fun invoke(it: NavArgumentBuilder) {
        it.type = NavType.StringType
        it.defaultValue = ""
    }
}
