package app.chat3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat2.MessageModel
import app.chat4.ChatBubble

/**
 * Item content for a lazy list over messages; the index must stay within 0 until messages.size or
 * indexing throws.
 */
internal class MessageItemContent(
    private val messages: List<MessageModel>
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // For a one-item list, index 0 is both first and last.
        val lastItem = index == messages.size - 1
        Box(
            modifier = Modifier.padding(bottom = if (index == 0) 10.dp else 0.dp)
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
            ) {
                // Each message is drawn twice, first with explicit flags and then with defaults.
                ChatBubble(messages[index], true, lastItem)
                ChatBubble(messages[index])
            }
        }
    }
}
