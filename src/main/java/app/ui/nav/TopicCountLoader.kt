/*
 * Loads the number of stored messages for the topic at index and writes it to countState; invoke
 * ignores the scope it receives.
 */
package app.ui.nav

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.chat2.ConversationModel
import app.chat2.MessageDao
import kotlinx.coroutines.CoroutineScope

class TopicCountLoader
constructor(
    private val countState: MutableState<Int>,
    private val repository: MessageDao,
    private val topics: SnapshotStateList<ConversationModel>,
    private val index: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        // The topic id is read at call time, so an index past the list end throws.
        val messages = repository.getMessages(topics[index].id)
        countState.value = messages.size
    }
}
