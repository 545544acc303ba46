package app.chat3

import androidx.compose.runtime.Composable

/**
 * Wraps ConversationRoute so the conversation id can be passed as a no-argument composable.
 */
internal class ConversationRouteContent(
    private val conversationId : String
) {
    @Composable
    operator fun invoke() {
        ConversationRoute(conversationId)
    }
}
