/*
 * Navigation destination content that opens the writing detail screen for the id read from the
 * back-stack entry.
 */
package app.ui.writing

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class IdArgumentContent(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        // With no arguments bundle nothing is drawn; a missing id gives an empty string, always
        // passed with 0.
        entry.arguments?.getString("id", "")?.let { id ->
            WritingDetailScreen(navController, id, 0)
        }
    }
}
