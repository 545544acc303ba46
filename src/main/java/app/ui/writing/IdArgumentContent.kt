package app.ui.writing

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import n1.z_2

internal class IdArgumentContent(
    private val navController: z_2,
) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        // A missing arguments bundle renders nothing. An absent id becomes an empty string and
        // still renders.
        entry.arguments?.getString("id", "")?.let { id ->
            ScreenComposables.detailScreen(navController, id, 0)
        }
    }
}
