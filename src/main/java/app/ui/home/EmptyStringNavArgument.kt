package app.ui.home

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Same body as the other two NavArgument objects; edits must stay matched.
 */
object EmptyStringNavArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(p1: NavArgumentBuilder) {
        p1.type = NavType.StringType
        p1.defaultValue = ""
    }
}
