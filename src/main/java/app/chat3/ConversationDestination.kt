package app.chat3

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class ConversationDestination(
    val navController: NavHostController,
    val conversationId: String?
) {
    /**
     * Content for the "conversation" route; the screen receives only the nav controller and the
     * conversation id.
     */
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        ConversationScreen(navController, conversationId)
    }
}
