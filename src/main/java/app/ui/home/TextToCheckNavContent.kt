/*
 * Destination content that reads the textToBeCheck argument from the back stack entry and shows
 * CheckResultScreen with that text.
 */
package app.ui.home

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class TextToCheckNavContent(
    private val navController: NavHostController
) : @Composable (NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(entry: NavBackStackEntry) {
        // The default makes the value non-null whenever the arguments bundle exists, so only a
        // null bundle reaches the assertion below.
        val textToBeCheck = entry.arguments?.getString("textToBeCheck", "")

        // Throws when entry.arguments is null, before CheckResultScreen is reached.
        textToBeCheck!!

        CheckResultScreen(
            textToBeCheck = textToBeCheck,
            navController = navController
        )
    }
}
