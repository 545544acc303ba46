/*
 * Navigation destination content that shows the subscription screen with the shared nav
 * controller; the back stack entry and its arguments are not used.
 */
package app.ui.home

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import subscribe.subscribeScreen

class SubscribeContent(
    private val navController: NavHostController
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(entry: NavBackStackEntry) {
        subscribeScreen(navController = navController)
    }
}
