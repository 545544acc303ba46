/*
 * Types a navigation argument as a string and assigns the default that navigation uses when the
 * argument is absent.
 */
package app.ui.common

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object NavStringArgDefaultE : (NavArgumentBuilder) -> Unit {
    override fun invoke(it: NavArgumentBuilder) {
        it.type = NavType.StringType
        it.defaultValue = ""
    }
}
