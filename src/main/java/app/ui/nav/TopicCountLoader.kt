package app.ui.nav

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.chat2.ConversationModel
import app.chat2.MessageDao
import kotlin.jvm.internal.Ref

class TopicCountLoader
constructor(
    private val countState: Ref.ObjectRef<MutableState<Int>>,
    private val repository: MessageDao,
    private val topics: Ref.ObjectRef<SnapshotStateList<ConversationModel>>,
    private val index: Int
) {

    // Reads the topic at index when load runs, then stores that topic's message count in the count
    // state.
    suspend fun load() {
        val state = countState.element
        val messages = repository.getMessages(topics.element[index].id)
        state.value = messages.size
    }
}
