package app.chat2

/** One message of the history sent to a chat model. */
data class ChatMessage(val content: String, val role: Role = Role.user)
