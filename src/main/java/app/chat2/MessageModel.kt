package app.chat2

/** One question and its answer in a conversation; a row of the MessageModel table. */
data class MessageModel(
    @JvmField val id: String = newId(),
    @JvmField val conversationId: String = "",
    @JvmField val question: String = "",
    @JvmField val answer: String = "",
    @JvmField val createdAt: Long
) {
    companion object {
        private var lastId = 0L

        /** Ids sort in creation order (MessageDao lists by id). */
        @Synchronized
        fun newId(): String {
            lastId = maxOf(lastId + 1, System.currentTimeMillis() * 1000)
            return lastId.toString()
        }

        fun withAnswer(message: MessageModel, answer: String) = message.copy(answer = answer)
    }
}
