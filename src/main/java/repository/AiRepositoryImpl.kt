/*
 * Turns a chat request into a cold Flow of answer text pieces. The param is mapped to a JSON body
 * and posted with a bearer key. The streamed response is then read line by line, and flowOn moves
 * all of that work, blocking network read included, onto the IO dispatcher.
 */
package repository

import app.chat.ChatRequestMapper
import app.chat2.TextCompletionParam
import app.config.AppConfig
import com.braderio.voicegpt.data.RetrofitClient
import com.braderio.voicegpt.data.api.OpenAIApi
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.HttpException

/**
 * Sends the request through [OpenAIApi] and reads the streamed answer: lines "data: {json}" with
 * the text in choices[0].delta.content, up to "data: [DONE]".
 */
class AiRepositoryImpl(private val api: OpenAIApi = RetrofitClient.openAIApi()) : AiRepository {

    override fun textCompletion(param: TextCompletionParam): Flow<String> = flow {
        val body = ChatRequestMapper.toJsonRequest(param)
        val auth = "Bearer ${AppConfig.apiKey}"
        // execute() blocks, and each new collection of the flow sends a new request.
        val response = api.textCompletionsTurboWithStream(body, auth).execute()
        // A non-2xx status throws HttpException to the collector before any piece is emitted.
        if (!response.isSuccessful) throw HttpException(response)
        // useLines closes the reader however the loop ends, including the break on [DONE].
        response.body()!!.charStream().buffered().useLines { lines ->
            for (line in lines) {
                if (!line.startsWith("data:")) continue
                // Dropping five characters removes "data:", and trim removes the following space,
                // so "data: [DONE]" becomes "[DONE]".
                val data = line.substring(5).trim()
                if (data == "[DONE]") break
                // Malformed JSON or an empty choices array throws and ends the flow.
                val piece = JsonParser.parseString(data).asJsonObject.getAsJsonArray("choices")[0].asJsonObject
                    .getAsJsonObject("delta")?.get("content")
                // A delta with no content, or a null one, emits nothing.
                if (piece != null && !piece.isJsonNull) emit(piece.asString)
            }
        }
    }.flowOn(Dispatchers.IO)
}
