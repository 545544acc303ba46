package app.chat2

/** The models the app asks for; the first two are chat models, the last a completion model. */
enum class GptModel(val modelName: String) {
    gpt35Turbo("gpt-3.5-turbo"),
    gpt4("gpt-4"),
    davinci("text-davinci-003")
}
