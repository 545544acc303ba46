package app.ui.home

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Same two calls as SourceTextNavArgument and EmptyStringNavArgument; keep them matched.
 */
object DefaultTextNavArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(p1: NavArgumentBuilder) {
        p1.type = NavType.StringType
        p1.defaultValue = ""
    }
}
