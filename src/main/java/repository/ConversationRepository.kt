package repository

import app.chat2.ConversationModel

/** The stored conversations, as ConversationViewModel uses them. */
interface ConversationRepository {
    suspend fun insert(conversation: ConversationModel)
}
