/*
 * Points the shared AppConfig.baseUrl at a MockWebServer for each test, builds the repository, and
 * restores the saved URL afterwards, since AppConfig is global. One test feeds a streamed chat
 * answer and checks both the pieces the flow emits and the request that was sent. The other checks
 * that an HTTP error is thrown to whoever collects the flow.
 */
package repository

import app.chat2.ChatMessage
import app.chat2.GptModel
import app.chat2.Role
import app.chat2.TextCompletionParam
import app.config.AppConfig
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException

/** The repository against a local server: what it sends, and the streamed pieces it gives back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AiRepositoryImplTest {
    private val server = MockWebServer()
    /**
     * This is read when the test object is constructed, before start replaces it, so stop can put
     * the earlier value back.
     */
    private val baseUrl = AppConfig.baseUrl
    private lateinit var repository: AiRepository

    @Before
    fun start() {
        AppConfig.baseUrl = server.url("/").toString()
        repository = AiRepositoryImpl()
    }

    @After
    fun stop() {
        server.shutdown()
        AppConfig.baseUrl = baseUrl
    }

    /**
     * Builds a server-sent event body: each event as a data line followed by a blank line, then a
     * final [DONE] event. For example, stream("x") gives "data: x\n\ndata: [DONE]\n\n".
     */
    private fun stream(vararg events: String) = MockResponse().setHeader("Content-Type", "text/event-stream")
        .setBody(events.joinToString("") { "data: $it\n\n" } + "data: [DONE]\n\n")

    @Test
    fun chatModelStreamsTheDeltasInOrder() = runBlocking {
        server.enqueue(stream(
            """{"choices":[{"index":0,"delta":{"role":"assistant"}}]}""",
            """{"choices":[{"index":0,"delta":{"content":"Hello"}}]}""",
            """{"choices":[{"index":0,"delta":{"content":","}}]}""",
            """{"choices":[{"index":0,"delta":{"content":" world"}}]}""",
            """{"choices":[{"index":0,"delta":{"content":"!"}}]}""",
            """{"choices":[{"index":0,"delta":{},"finish_reason":"stop"}]}"""
        ))
        val param = TextCompletionParam("Say hello", GptModel.gpt35Turbo,
            listOf(ChatMessage("Be brief", Role.system), ChatMessage("Say hello", Role.user)))

        val pieces = repository.complete(param).toList()

        // The first delta has only a role, and the last is empty with a finish reason, so neither
        // adds a piece: six events give four strings.
        assertEquals(listOf("Hello", ",", " world", "!"), pieces)
        assertEquals("Hello, world!", pieces.joinToString(""))
        val request = server.takeRequest()
        assertEquals("POST /v1/chat/completions HTTP/1.1", request.requestLine)
        assertEquals("Bearer ${AppConfig.apiKey}", request.getHeader("Authorization"))
        // Both sides are parsed before the comparison, so key order and whitespace in the body do
        // not matter.
        assertEquals(JsonParser.parseString("""{"temperature":0.7,"stream":true,"model":"gpt-3.5-turbo",
            "messages":[{"content":"Be brief","role":"system"},{"content":"Say hello","role":"user"}]}"""),
            JsonParser.parseString(request.body.readUtf8()))
    }

    @Test
    fun anErrorStatusReachesTheCollector() {
        server.enqueue(MockResponse().setResponseCode(500))

        // toList collects the flow, so the 500 answer surfaces here as a retrofit HttpException.
        val error = assertThrows(HttpException::class.java) {
            runBlocking { repository.streamText(TextCompletionParam("Fix this", GptModel.gpt35Turbo)).toList() }
        }

        assertEquals(500, error.code())
    }
}
