/*
 * Passes message reads and writes straight through to the injected MessageDao, with no caching or
 * mapping.
 */
package repository

import app.chat2.MessageDao
import app.chat2.MessageModel

/** MessageRepository over the MessageModel table. */
class MessageRepositoryImpl(private val dao: MessageDao) : MessageRepository {
    /**
     * The query by conversation id is left wholly to the DAO.
     */
    override suspend fun getMessagesByConversation(conversationId: String) = dao.getMessages(conversationId)

    override suspend fun insert(message: MessageModel) {
        dao.insert(message)
    }
}
