/*
 * Composable content for the "subscribe" route that ignores its back-stack entry and shows the
 * subscribe screen with the nav controller.
 */
package app.chat3

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import subscribe.subscribeScreen

internal class SubscribeDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
       subscribeScreen(navController)
    }
}
