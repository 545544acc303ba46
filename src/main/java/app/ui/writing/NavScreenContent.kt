package app.ui.writing

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import n1.z_2

internal class NavScreenContent(private val navController: z_2) {
    /**
     * Renders the list screen the same way, whichever back stack entry arrives.
     */
    @Composable
    operator fun invoke(entry: NavBackStackEntry) = ScreenComposables.listScreen(navController)
}
