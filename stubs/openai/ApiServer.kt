// Stand-in for the OpenAI-style API server (not to be had here): answers POST v1/chat/completions
// with a streamed text/event-stream body in the OpenAI format. The answer
// restates the request's text (the last user message) word by word, each
// punctuation mark a piece of its own, and ends with a full stop if the text has no closing mark.
package openai

import app.config.AppConfig
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL

object ApiServer {
    private var server: HttpServer? = null

    /** Starts the server on the loopback, on the port of AppConfig.baseUrl (0: any free port); returns it. */
    @Synchronized
    @JvmStatic
    fun start(port: Int = URL(AppConfig.baseUrl).port): HttpServer = server ?: HttpServer.create(
        InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0
    ).apply {
        createContext("/v1/chat/completions") { answer(it) }
        start()
        server = this
    }

    /** The answer's pieces: the words of [text], a space before each but the first, marks alone. */
    private fun pieces(text: String): List<String> {
        val tokens = Regex("[.,!?;:]|[^\\s.,!?;:]+").findAll(text).map { it.value }.toList()
        val words = tokens.mapIndexed { i, t -> if (i == 0 || t.matches(Regex("[.,!?;:]"))) t else " $t" }
        return if (tokens.lastOrNull()?.matches(Regex("[.!?]")) == true) words else words + "."
    }

    private fun answer(exchange: HttpExchange) = exchange.use {
        val request = JsonParser.parseString(it.requestBody.reader().readText()).asJsonObject
        val text = request.getAsJsonArray("messages").map { m -> m.asJsonObject }
            .last { m -> m["role"].asString == "user" }["content"].asString
        it.responseHeaders.add("Content-Type", "text/event-stream")
        it.sendResponseHeaders(200, 0)
        val out = it.responseBody.bufferedWriter()
        for (piece in pieces(text)) {
            val choice = JsonObject().apply { addProperty("index", 0) }
            choice.add("delta", JsonObject().apply { addProperty("content", piece) })
            val event = JsonObject().apply {
                addProperty("object", "chat.completion.chunk")
                addProperty("model", request["model"].asString)
                add("choices", JsonArray().apply { add(choice) })
            }
            out.write("data: $event\n\n")
            out.flush()
        }
        out.write("data: [DONE]\n\n")
        out.flush()
    }
}
