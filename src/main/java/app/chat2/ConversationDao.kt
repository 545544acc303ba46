/*
 * Declares suspend operations to store a conversation and list one author's conversations.
 */
package app.chat2

/** The Conversation table (ConversationDaoImpl). */
interface ConversationDao {
    suspend fun insert(conversation: ConversationModel)

    suspend fun getConversations(author: String): List<ConversationModel>
}
