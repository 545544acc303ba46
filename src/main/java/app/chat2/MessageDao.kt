package app.chat2

/** The MessageModel table (MessageDaoImpl). */
interface MessageDao {
    suspend fun insert(message: MessageModel): Long

    suspend fun getMessages(conversationId: String): List<MessageModel>
}
