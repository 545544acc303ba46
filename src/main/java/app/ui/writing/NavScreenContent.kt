/*
 * Navigation destination content that shows the writing history screen and hands it the stored
 * navigation controller.
 */
package app.ui.writing

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class NavScreenContent(private val navController: NavHostController) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) = WritingHistoryScreen(navController)
}
