package app.chat2

/** Who wrote a chat message, as the API's role field names it. */
enum class Role(val modelName: String) {
    system("system"),
    user("user"),
    assistant("assistant")
}
