package app.chat2

/** The chat models the app asks for. */
enum class GptModel(val modelName: String) {
    gpt35Turbo("gpt-3.5-turbo"),
    gpt4("gpt-4")
}
