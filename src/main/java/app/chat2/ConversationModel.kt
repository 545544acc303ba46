package app.chat2

/** A stored conversation of one author; a row of the Conversation table. */
data class ConversationModel(
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val createdAt: Long,
    @JvmField val author: String
)
