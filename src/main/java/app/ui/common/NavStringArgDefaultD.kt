/*
 * Makes a navigation argument string-typed, with a default value applied when no value is passed.
 */
package app.ui.common

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object NavStringArgDefaultD : (NavArgumentBuilder) -> Unit {
    override fun invoke(it: NavArgumentBuilder) {
        it.type = NavType.StringType
        it.defaultValue = ""
    }
}
