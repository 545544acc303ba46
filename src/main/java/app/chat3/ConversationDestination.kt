package app.chat3

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class ConversationDestination(
    val navController: NavHostController,
    val title: String?
) {
    /**
     * Content for the "conversation" route; the screen receives only the nav controller and title.
     */
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        ConversationScreen(navController, title)
    }
}
