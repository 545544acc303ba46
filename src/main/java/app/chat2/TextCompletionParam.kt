package app.chat2

/** One text generation request: messages for the chat models, the prompt otherwise. */
data class TextCompletionParam(
    val prompt: String,
    val model: GptModel = GptModel.gpt35Turbo,
    val messages: List<ChatMessage> = emptyList(),
    val temperature: Number = 0.7,
    val stream: Boolean = true
)
