/*
 * Navigation destination content that draws the writing screen, passing the stored navigation
 * controller and the second constructor value.
 */
package app.ui.writing

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class ItemContentWrapper(
    private val second: Int,
    private val third: Int,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) = writingScreen(navController, second)
}
