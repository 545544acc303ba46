package repository

import app.chat2.MessageModel

/** The stored messages, as ConversationViewModel uses them. */
interface MessageRepository {
    suspend fun getMessagesByConversation(conversationId: String): List<MessageModel>

    suspend fun insert(message: MessageModel)
}
