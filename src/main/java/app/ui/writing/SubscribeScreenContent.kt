/*
 * Navigation destination content that ignores the back-stack entry and shows the subscription
 * screen with the shared navigation controller.
 */
package app.ui.writing

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import subscribe.subscribeScreen

class SubscribeScreenContent(private val navController: androidx.navigation.NavHostController) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
            subscribeScreen(navController = navController)
        }
}
