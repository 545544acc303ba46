package app.chat2

/** A model offered in the chat's model sheet. */
data class BigModel(val name: String, val desc: String, val pro: Boolean = false)
