package app.chat2

/** A generated text kept in history; a row of the WritingModel table. */
data class WritingModel(
    @JvmField val id: String = MessageModel.newId(),
    @JvmField val question: String,
    @JvmField val answer: String,
    @JvmField val createdAt: Long,
    @JvmField val type: Int = 0,
    @JvmField val length: String = "",
    @JvmField val tone: String = "",
    @JvmField val tech: String = ""
)
