/*
 * Registers the "conversation" and "subscribe" routes on a NavGraphBuilder, and each route builds
 * its destination from the captured controller.
 */
package app.chat3

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

class ConversationNavGraph(
    val navController: NavHostController,
    val conversationId: String?
) {
    operator fun invoke(builder: NavGraphBuilder) {
        // The conversation id is fixed when the graph is built and is not read from the entry.
        builder.composable(
            "conversation",
            content = { entry -> ConversationDestination(navController, conversationId)(entry) }
        )
        builder.composable(
            "subscribe",
            content = { entry -> SubscribeDestination(navController)(entry) }
        )
    }
}
