package app.chat3

import androidx.compose.runtime.Composable

/**
 * Wraps ConversationRoute so the title can be passed as a no-argument composable.
 */
internal class StringArgContent(
    private val title : String
) {
    @Composable
    operator fun invoke() {
        ConversationRoute(title)
    }
}
