/*
 * Drives the chat screen end to end under Robolectric. Each test launches ConventionActivity
 * through ActivityScenario, types and taps through the Compose rule, and has the app's API calls
 * answered by a MockWebServer queued with event-stream bodies. Results are checked in the Room
 * database, the user's Firebase node, the shadowed text-to-speech engine, the clipboard and
 * toasts. setUp must run before open, since it resets the database singleton, signs in and points
 * AppConfig.baseUrl at the server; tearDown undoes the static changes some tests make, so they do
 * not leak into later tests in the same process.
 */
package app.chat3

import android.content.ClipboardManager
import android.content.Context
import android.speech.tts.TextToSpeech
import android.content.Intent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescriptionExactly
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.chat2.ConversationModel
import app.chat2.MessageModel
import app.config.AppConfig
import app.speech.SpeechManager
import com.braderio.voicegpt.data.AppDatabase
import com.braderio.voicegpt.ui.ConventionActivity
import com.braderio.voicegpt.ui.convention.ConversationViewModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.Gson
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import testutil.readOnce
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** The chat's jobs, each from the screen a tap opens, against a local API stand-in (MockWebServer). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ChatTest {
    /**
     * An empty rule starts no activity itself; ActivityScenario launches it, and the rule only
     * finds and syncs with its composition.
     */
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * JUnit builds a new instance per test, so each test gets its own server, started in setUp and
     * shut down in tearDown.
     */
    private val server = MockWebServer()
    /**
     * Assigned only by open; the tests that build ConversationViewModel directly never read it.
     */
    private lateinit var scenario: ActivityScenario<ConventionActivity>
    /**
     * nanoTime gives each test a fresh user id, so Firebase counters and the conversations
     * filtered by uid start empty.
     */
    private val uid = "user-${System.nanoTime()}"
    private val context get() = ApplicationProvider.getApplicationContext<Context>()
    private val users get() = FirebaseDatabase.getInstance(AppConfig.DATABASE_URL).getReference("users")

    @Before fun setUp() {
        // Each test has its own app and message.db: the shared database of the last one is dropped.
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        // Signing in before any launch means the screen already has a user whose id is uid, the id
        // userValue and storeConversation use.
        FirebaseAuth.getInstance().signInLocal(uid, "$uid@local")
        server.start()
        // server.url needs a started server; the trailing slash from "/" keeps relative API paths
        // under the server root.
        AppConfig.baseUrl = server.url("/").toString()
    }

    @After fun tearDown() {
        server.shutdown()
        // Some tests set AD_READY, isPremium or the limiter singleton; resetting them keeps one
        // test's state out of the next.
        AppConfig.AD_READY = false
        AppConfig.isPremium = false
        MessageLimiter.instance = null
    }

    /** Opens the chat as a tap does: null starts a new chat, an id reopens a stored one. */
    private fun open(topic: String?) {
        // The extra is added only for a non-null topic, so its absence is what marks a new chat.
        scenario = ActivityScenario.launch(Intent(context, ConventionActivity::class.java)
            .apply { if (topic != null) putExtra("home_intent_topic", topic) })
        // Waits for the first composition, so SpeechManager.INSTANCE exists before the !! below;
        // if the activity never created it, that throws NullPointerException.
        compose.waitForIdle()
        // The TTS engine reports that it is ready, as a device's engine does after binding.
        shadowOf(SpeechManager.INSTANCE!!.tts).onInitListener.onInit(TextToSpeech.SUCCESS)
    }

    /**
     * Builds a body the repository can parse: one data line per piece, with the piece as its delta
     * content, then a [DONE] line. Gson quotes and escapes each piece, so sse("Hi", "!") gives
     * content "Hi" then "!", which the screen shows joined as "Hi!".
     */
    private fun sse(vararg pieces: String) = MockResponse().setHeader("Content-Type", "text/event-stream")
        .setBody(pieces.joinToString("") { "data: {\"choices\":[{\"index\":0,\"delta\":{\"content\":${Gson().toJson(it)}}}]}\n\n" } + "data: [DONE]\n\n")

    private fun send(prompt: String) {
        // onNode needs exactly one editable node on screen; a second text field would make this
        // fail.
        compose.onNode(hasSetTextAction()).performTextInput(prompt)
        compose.onNodeWithContentDescription("sendMessage").performClick()
        compose.waitForIdle()
    }

    /**
     * Each poll idles the main looper so posted callbacks run first; substring matching finds
     * streamed text inside a larger node, and the wait throws after 10 seconds.
     */
    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        ShadowLooper.idleMainLooper()
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    /** The top bar's close and mute buttons, in that order. */
    private fun topBarButton(i: Int) = compose.onAllNodes(hasContentDescriptionExactly("") and
        SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))[i]

    /** The share, copy and speak icons under the answers, in that order. */
    private fun answerIcon(i: Int) = compose.onAllNodes(hasContentDescriptionExactly("") and hasClickAction() and
        SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Image))[i]

    /**
     * Reads the user's node once and returns the child as an Int, or null while the key is
     * missing.
     */
    private fun userValue(key: String) = readOnce(users.child(uid)).child(key).getValue(Int::class.java)

    /**
     * Writes to Room before launch: the title is the first question, the conversation is stamped
     * 1L and every turn 2L. At least one turn is needed, or turns[0] throws.
     */
    private fun storeConversation(id: String, vararg turns: Pair<String, String>) = runBlocking {
        database.conversationDao().insert(ConversationModel(id, turns[0].first, 1L, uid))
        turns.forEach { database.messageDao().insert(MessageModel(conversationId = id, question = it.first, answer = it.second, createdAt = 2L)) }
    }

    /**
     * A getter, so after setUp clears the singleton the first access builds this test's database.
     */
    private val database get() = AppDatabase.getInstance(context)
    private fun storedMessages(conversationId: String) = runBlocking { database.messageDao().getMessages(conversationId) }
    private fun storedConversations() = runBlocking { database.conversationDao().getConversations(uid) }

    /**
     * Index 1 is the mute button and index 0 the close button; muting must stop the engine, and
     * closing must finish the activity.
     */
    @Test fun newChatShowsGreetingAndTopBarClosesAndMutes() {
        open(null)
        compose.onNodeWithText("Hello! How can I help you today?").assertExists()
        compose.onNodeWithText("GPT-3.5").assertExists()
        val tts = shadowOf(SpeechManager.INSTANCE!!.tts)
        topBarButton(1).performClick()
        compose.waitForIdle()
        assertTrue(tts.isStopped)
        topBarButton(0).performClick()
        scenario.onActivity { assertTrue(it.isFinishing) }
    }

    @Test fun sendPromptStreamsTheAnswerStoresAndCountsIt() {
        open(null)
        // An empty prompt only shows a toast; nothing is queued yet, so a request here would get
        // no answer.
        send("")
        assertEquals("Please enter a message", ShadowToast.getTextOfLatestToast())
        // The one-second header delay keeps the request pending long enough for the thinking
        // placeholder to be seen.
        server.enqueue(sse("Hi", " there", "!", " Bye").setHeadersDelay(1, TimeUnit.SECONDS))
        send("Hello bot")
        // The first prompt stores its conversation before the question shows.
        waitForText("Let me thinking...")
        compose.onNodeWithText("Hello bot").assertExists()
        // The four pieces join to "Hi there! Bye"; once that shows, the placeholder must be gone.
        waitForText("Hi there! Bye")
        compose.onNodeWithText("Let me thinking...").assertDoesNotExist()
        // The counter reaches Firebase asynchronously, so it is polled rather than read once.
        compose.waitUntil(5_000) { ShadowLooper.idleMainLooper(); userValue("totalGpt3ChatCount") == 1 }
        // single() also asserts that exactly one conversation and one message were stored.
        val conversation = storedConversations().single()
        assertEquals("Hello bot", conversation.title)
        val stored = storedMessages(conversation.id).single()
        assertEquals("Hello bot", stored.question)
        assertEquals("Hi there! Bye", stored.answer)
        // The sentence before the lone "!" is read aloud while the answer streams.
        compose.waitUntil(5_000) { "Hi there" in shadowOf(SpeechManager.INSTANCE!!.tts).spokenTextList }
    }

    @Test fun reopenedConversationShowsItsStoredMessages() {
        storeConversation("c-reopen", "What is Kotlin?" to "A programming language.")
        open("c-reopen")
        waitForText("A programming language.")
        compose.onNodeWithText("What is Kotlin?").assertExists()
        // The stored turn must show on reopen, and the new-chat greeting must not.
        compose.onNodeWithText("Hello! How can I help you today?").assertDoesNotExist()
    }

    @Test fun speakerIconReadsTheAnswerAloud() {
        storeConversation("c-speak", "Say hi" to "Hi to you.")
        open("c-speak")
        waitForText("Hi to you.")
        // Index 2 is the speak icon, which must hand the answer text to the engine unchanged.
        answerIcon(2).performClick()
        assertEquals("Hi to you.", shadowOf(SpeechManager.INSTANCE!!.tts).lastSpokenText)
    }

    @Test fun copyIconPutsTheAnswerOnTheClipboard() {
        storeConversation("c-copy", "Give a word" to "Banana")
        // The permission is granted before the activity launches, ahead of the copy tap.
        shadowOf(context as android.app.Application).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        open("c-copy")
        waitForText("Banana")
        answerIcon(1).performClick()
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("Banana", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Copy successful!", ShadowToast.getTextOfLatestToast())
    }

    @Test fun answersRenderAsMarkdown() {
        storeConversation("c-md", "Show markdown" to "Some **bold** words\n\n| Name | Age |\n|---|---|\n| Ann | 31 |")
        open("c-md")
        waitForText("bold")
        // No node may still show the bold markers, and each table cell must render as its own text
        // node.
        compose.onAllNodesWithText("**", substring = true).assertCountEquals(0)
        compose.onNodeWithText("Ann").assertExists()
        compose.onNodeWithText("31").assertExists()
    }

    private fun chooseGpt4() {
        // The sheet gets its content 500 ms after the screen opens.
        compose.mainClock.advanceTimeBy(1_000)
        // The model chip is found by its current label; the second checkbox is GPT-4, and
        // Subscribe confirms the choice.
        compose.onNode(hasText("GPT-3.5") and hasClickAction()).performClick()
        compose.waitForIdle()
        compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Checkbox))[1].performClick()
        compose.onNodeWithText("Subscribe").performClick()
        compose.waitForIdle()
    }

    @Test fun choosingGpt4WithoutPremiumOpensSubscribeElseTheNextPromptUsesIt() {
        open(null)
        chooseGpt4()
        // Without premium or AD_READY the choice leads to the subscribe screen; closing the
        // scenario ends that activity before the second launch.
        waitForText("Upgrade to Premium")
        scenario.close()

        // With AD_READY set the choice sticks: the chip reads GPT-4, and the next request body
        // names the model gpt-4.
        AppConfig.AD_READY = true
        open(null)
        chooseGpt4()
        compose.onNode(hasText("GPT-4") and hasClickAction()).assertExists()
        server.enqueue(sse("Sure."))
        send("Use the big model")
        waitForText("Sure.")
        val body = JsonParser.parseString(server.takeRequest().body.readUtf8()).asJsonObject
        assertEquals("gpt-4", body.get("model").asString)
    }

    // The rules the jobs rest on.

    @Test fun limiterAllowsThirtySendsInAThreeHourWindow() = runBlocking {
        // also installs this limiter as the singleton, so the sends below are counted against
        // these timestamps.
        val limiter = MessageLimiter(context).also { MessageLimiter.instance = it }
        val now = System.currentTimeMillis()
        // Thirty sends a minute old fill the window, so the thirty-first is refused: its answer is
        // the refusal text and the server gets no request.
        repeat(30) { limiter.timestamps.addLast(now - 60_000) }
        val viewModel = ConversationViewModel()
        // The asserts follow at once inside runBlocking, so sendPrompt returns only after the
        // answer or refusal is stored.
        viewModel.sendPrompt(context, "One more")
        assertEquals("Too many messages in the current time window...", viewModel.getMessages(viewModel.conversationId.value)[0].answer)
        assertEquals(0, server.requestCount)

        // Sends older than the window no longer count.
        limiter.timestamps.clear()
        // A minute past WINDOW_MILLIS these thirty no longer count, so the send goes through, and
        // afterwards only its own timestamp is left.
        repeat(30) { limiter.timestamps.addLast(now - MessageLimiter.WINDOW_MILLIS - 60_000) }
        server.enqueue(sse("Fine."))
        viewModel.sendPrompt(context, "Again")
        assertEquals("Fine.", viewModel.getMessages(viewModel.conversationId.value)[0].answer)
        assertEquals(1, limiter.timestamps.size)
    }

    @Test fun aFailedAnswerEndsTheLoadingAndTheQuestionIsStored() = runBlocking {
        // A 500 status makes the stream throw HttpException; loading must still end, and the
        // question must stay stored.
        server.enqueue(MockResponse().setResponseCode(500))
        val viewModel = ConversationViewModel()
        viewModel.sendPrompt(context, "Lost question")
        assertEquals(false, viewModel.isLoading.value)
        assertEquals("Lost question", storedMessages(viewModel.conversationId.value).single().question)
    }

    @Test fun freeSendGateOpensSubscribeAtTheLimitWhileSubscribersSendBelowTheirThreshold() {
        // The user starts exactly at the free limit; the first send still goes through because the
        // count is only read back after it.
        users.child(uid).child("totalSendChatCount").setValue(AppConfig.freeMessageLimit.toInt())
        open(null)
        server.enqueue(sse("First."))
        send("First prompt")
        waitForText("First.")
        // 500 ms after a free send the count is read back from the user's node.
        compose.mainClock.advanceTimeBy(1_000)
        ShadowLooper.idleMainLooper()
        compose.waitForIdle()

        AppConfig.isPremium = true
        server.enqueue(sse("Second."))
        send("Second prompt")
        waitForText("Second.")

        // Back on the free plan, the third prompt opens the subscribe screen instead of sending,
        // so the server sees only two requests.
        AppConfig.isPremium = false
        send("Third prompt")
        waitForText("Upgrade to Premium")
        assertEquals(2, server.requestCount)
    }

    @Test fun historyGoesWithThePromptAfterTheSystemLinesWithoutPlaceholders() {
        storeConversation("c-history", "Q1" to "A1", "Q2" to "A2")
        open("c-history")
        waitForText("A2")
        server.enqueue(sse("A3"))
        send("Q3")
        waitForText("A3")
        val messages = JsonParser.parseString(server.takeRequest().body.readUtf8()).asJsonObject.getAsJsonArray("messages")
            .map { it.asJsonObject.get("role").asString to it.asJsonObject.get("content").asString }
        // Two system lines come first, the first being the markdown instruction; then the stored
        // turns alternate user and assistant, ending with the new prompt, with nothing else in
        // between.
        assertEquals(listOf("system", "system"), messages.take(2).map { it.first })
        assertEquals("Markdown style if exists code", messages[0].second)
        assertEquals(listOf("Q1", "A1", "Q2", "A2", "Q3"), messages.drop(2).map { it.second })
        assertEquals(listOf("user", "assistant", "user", "assistant", "user"), messages.drop(2).map { it.first })
    }
}
