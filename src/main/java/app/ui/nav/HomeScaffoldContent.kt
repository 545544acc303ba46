/*
 * Hosts the navigation graph, starting at the "home" route, with routes built by NavGraphContent
 * using the same controller.
 */
package app.ui.nav

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

class HomeScaffoldContent(private val navController: NavHostController
) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        NavHost(
            navController = navController,
            startDestination = "home",
            builder = NavGraphContent(navController)

        )
    }
}
