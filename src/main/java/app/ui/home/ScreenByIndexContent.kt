/*
 * Navigation destination content that ignores the back stack entry and renders ScreenByIndex for
 * the index fixed at construction, passing the nav controller on.
 */
package app.ui.home

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class ScreenByIndexContent(
    private val index: Int,
    private val navController: NavHostController
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(entry: NavBackStackEntry) {
        ScreenByIndex(index = index, navController = navController)
    }
}
