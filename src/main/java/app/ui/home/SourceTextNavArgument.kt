package app.ui.home

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Identical to DefaultTextNavArgument and EmptyStringNavArgument; change all three together.
 */
object SourceTextNavArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(p1: NavArgumentBuilder) {
        p1.type = NavType.StringType
        p1.defaultValue = ""
    }
}
