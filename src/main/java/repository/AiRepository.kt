package repository

import app.chat2.TextCompletionParam
import kotlinx.coroutines.flow.Flow

/** Generates text: the answer to a [TextCompletionParam], streamed as the pieces arrive. */
interface AiRepository {
    fun textCompletion(param: TextCompletionParam): Flow<String>

    /** The names the chat, language and business view models call it by. */
    fun complete(param: TextCompletionParam) = textCompletion(param)
    fun streamText(param: TextCompletionParam) = textCompletion(param)
    fun chat(param: TextCompletionParam) = textCompletion(param)
}

typealias OpenAIRepository = AiRepository
