/*
 * A thin ConversationRepository that hands each insert straight to the injected ConversationDao,
 * adding nothing.
 */
package repository

import app.chat2.ConversationDao
import app.chat2.ConversationModel

/** ConversationRepository over the Conversation table. */
class ConversationRepositoryImpl(private val dao: ConversationDao) : ConversationRepository {
    override suspend fun insert(conversation: ConversationModel) = dao.insert(conversation)
}
