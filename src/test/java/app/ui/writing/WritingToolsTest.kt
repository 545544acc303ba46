/*
 * Exercises the writing tools under Robolectric at a fixed phone size, both through
 * ConventionActivity screens opened with the Home_Writing topic and a tool index, and through
 * WritingViewModel directly. Requests go to a MockWebServer that serve() loads with streamed
 * chat-completion chunks and then points AppConfig.baseUrl at. serve must therefore run before a
 * screen or view model sends anything. Each test starts from a dropped AppDatabase singleton, an
 * emptied writing table and a cleared Firebase user node. Results are checked on screen, in the
 * stored rows and their type, in the request bodies the server recorded, and in the user's
 * totalSendCount.
 */
package app.ui.writing

import android.Manifest
import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.braderio.voicegpt.ui.ConventionActivity
import android.content.Intent
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.chat2.WritingModel
import app.config.AppConfig
import app.config.Constants
import com.braderio.voicegpt.ui.writing.WritingViewModel
import com.braderio.voicegpt.data.AppDatabase
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import testutil.readOnce
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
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
import org.robolectric.shadows.ShadowToast

/** The writing tools' jobs from ConventionActivity's "Home_Writing" start, then the rules they rest on. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp-xxhdpi")
class WritingToolsTest {
    /** Effects resume on the test's main thread after a database call, as on the app's main dispatcher. */
    @get:Rule val compose = createEmptyComposeRule(StandardTestDispatcher())

    /**
     * Getters, so each access asks AppDatabase for its instance again and gets a new one after
     * dropSharedDatabase has cleared it.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val dao get() = AppDatabase.getInstance(app).writingDao()
    /**
     * Points at the same uid that signIn signs in, u1.
     */
    private val user get() = FirebaseDatabase.getInstance(Constants.DATABASE_URL).getReference("users").child("u1")
    /**
     * A new server per test instance; reset shuts it down after each test.
     */
    private val server = MockWebServer()

    /** Each test has its own database file: the shared instance of the test before is closed and dropped. */
    @Before @After
    fun dropSharedDatabase() {
        // Reads the private static INSTANCE by reflection; it is closed if set, then nulled, so
        // the next getInstance builds a new database.
        val field = AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        (field.get(null) as AppDatabase?)?.close()
        field.set(null, null)
    }

    @Before
    fun signIn() {
        FirebaseAuth.getInstance().signInLocal("u1", "u1@example.com")
        // Clearing the node removes any totalSendCount left by an earlier test.
        user.setValue(null)
        runBlocking { dao.getAll().forEach { dao.delete(it) } }
    }

    /**
     * Captured when the test object is built, before serve changes AppConfig.baseUrl, and restored
     * in reset.
     */
    private val baseUrl = AppConfig.baseUrl

    @After
    fun reset() {
        AppConfig.isPremium = false
        AppConfig.baseUrl = baseUrl
        server.shutdown()
    }

    /**
     * Requiring a click action picks out the Advanced button rather than other text containing the
     * word.
     */
    private val advanced = hasText("Advanced") and hasClickAction()

    /**
     * Matches whole texts unless substring is set; waits up to 5 seconds for any node with that
     * text.
     */
    private fun waitForText(text: String, substring: Boolean = false) =
        compose.waitUntil(5000) { compose.onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty() }

    /** What a tap on an Explore writing card starts: ConventionActivity with the topic and the tool index. */
    private fun open(index: Int): ActivityScenario<ConventionActivity> = ActivityScenario.launch<ConventionActivity>(
        Intent(app, ConventionActivity::class.java).putExtra("home_intent_topic", "Home_Writing").putExtra("home_intent_param", index)
    ).also { compose.mainClock.advanceTimeBy(600) }

    /** The history icon of a tool screen (the essay screen has no menu, so it is its only unnamed icon). */
    private fun openHistory() {
        open(1)
        // Index 1 is the essay tool.
        compose.onNodeWithContentDescription("").performClick()
    }

    /**
     * The stored send count, or null when the node has none.
     */
    private fun sendCount() = readOnce(user.child("totalSendCount")).getValue(Long::class.java)

    private fun typeAndSubmit(text: String) {
        compose.onNode(hasSetTextAction()).performTextInput(text)
        compose.onNodeWithText("Submit").performClick()
    }

    /** The API stand-in: answers the next requests with these pieces as a streamed chat completion. */
    private fun serve(vararg pieces: String, times: Int = 1) {
        // Each response holds one data line per piece and a closing [DONE]. For example,
        // serve("Roses ", "are ", "red.") streams three deltas that join to "Roses are red.".
        // times queues the same body that many times, and the responses are served in queue order.
        repeat(times) {
            server.enqueue(MockResponse().setHeader("Content-Type", "text/event-stream").setBody(
                pieces.joinToString("") { "data: {\"choices\":[{\"delta\":{\"content\":\"$it\"}}]}\n\n" } + "data: [DONE]\n\n"))
        }
        // The server is started here, so serve is called once per test, and times covers repeated
        // requests.
        server.start()
        AppConfig.baseUrl = server.url("/").toString()
    }

    @Test
    fun toolScreenShowsTitleMenuAndAdvancedSheet() {
        listOf("Email", "Essay", "Social", "Story", "Lyric", "Poem").forEachIndexed { i, title ->
            open(i).use { compose.onNodeWithText(title).assertExists() }
        }
        open(2).use {
            // Tapping the current platform opens a choice that includes LinkedIn.
            compose.onNodeWithText("Facebook").performClick()
            compose.onNodeWithText("LinkedIn").assertExists()
        }
        open(0)
        compose.onNodeWithText("Email create").performClick()
        compose.onNodeWithText("Respond to an email").performClick()
        // Switching the email mode to respond changes the input hint.
        compose.onNodeWithText("Paste the email you want to respond to").assertExists()
        compose.onNode(advanced).performClick()
        // With the input still empty, Advanced does not bring the sheet up.
        compose.onNodeWithText("Apply").assertIsNotDisplayed()
        compose.onNode(hasSetTextAction()).performTextInput("a meeting")
        compose.onNode(advanced).performClick()
        // Once text is entered, the sheet appears; the wait covers its showing up.
        compose.waitUntil(5000) { runCatching { compose.onNodeWithText("Apply").assertIsDisplayed() }.isSuccess }
        compose.onNodeWithText("Cancel").assertIsDisplayed()
    }

    @Test
    fun submitOpensTheResultRouteWithTheValues() {
        serve("Hi")
        open(0)
        compose.onNode(hasSetTextAction()).performTextInput("Tom & Jerry? 100%")
        compose.onNode(advanced).performClick()
        compose.waitUntil(5000) { runCatching { compose.onNodeWithText("Friendly").assertIsDisplayed() }.isSuccess }
        compose.onNodeWithText("Friendly").performClick()
        compose.onNodeWithText("Apply").performClick()
        compose.onNodeWithText("Submit").performClick()
        // The result route shows the built prompt with the input kept as typed, including the
        // ampersand, question mark and percent signs.
        waitForText("write a Short email about :\n Tom & Jerry? 100%")
        compose.onNodeWithText("The tone is Friendly").assertExists()
        waitForText("Hi")
    }

    @Test
    fun generateStreamsCountsAndStoresTheWriting() {
        serve("Roses ", "are ", "red.")
        open(5)
        typeAndSubmit("spring")
        waitForText("Roses are red.")
        // The row is stored after the text shows, so the table is polled first.
        compose.waitUntil(5000) { runBlocking { dao.getAll() }.isNotEmpty() }
        val stored = runBlocking { dao.getAll() }.single()
        // The stored type is 3, the kind the history's Writing tab lists, not the tool index 5.
        assertEquals(listOf("spring", "Roses are red.", "3"), listOf(stored.question, stored.answer, "${stored.type}"))
        compose.onNodeWithText("write a poem about:\n spring").assertExists()
        // The request prompt reads "write a poem about spring", without the colon and line break
        // shown on screen.
        assertTrue(server.takeRequest().body.readUtf8().contains("write a poem about spring"))
    }

    @Test
    fun copyPutsTheResultOnTheClipboard() {
        serve("A story.")
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        open(3)
        typeAndSubmit("a fox")
        waitForText("A story.")
        // Takes the second node with an empty content description on the result screen.
        compose.onAllNodesWithContentDescription("")[1].performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("A story.", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("Copy successful!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun historyTabsListByTypeAndOpenTheDetail() {
        runBlocking {
            // Stored with a tone and a technique, so the detail screen has both lines to show.
            dao.insert(WritingModel(question = "a letter", answer = "Dear Ann", createdAt = 1, type = 3, tone = "Formal", tech = "AIDA"))
            dao.insert(WritingModel(question = "a plan", answer = "Plan", createdAt = 2, type = 4))
        }
        AppConfig.isPremium = true
        openHistory()
        waitForText("a plan")
        compose.onNodeWithText("a letter").assertExists()
        compose.onAllNodesWithText("Writing")[0].performClick()
        // The type 4 row disappearing shows the Writing tab lists type 3 only.
        compose.waitUntil(5000) { compose.onAllNodes(hasText("a plan")).fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("a letter").performClick()
        waitForText("Dear Ann")
        compose.onNodeWithText("write/reply a email about a letter").assertExists()
        compose.onNodeWithText("The tone is Formal").assertExists()
        compose.onNodeWithText("advanced writing skill is AIDA").assertExists()
        // The detail screen's copy icon is named, unlike those on the tool screens.
        compose.onNodeWithContentDescription("copy").performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("Dear Ann", clipboard.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun deleteFromHistoryRemovesTheRow() {
        runBlocking {
            dao.insert(WritingModel(question = "keep", answer = "k", createdAt = 1, type = 3))
            dao.insert(WritingModel(question = "drop", answer = "d", createdAt = 2, type = 3))
        }
        openHistory()
        waitForText("drop")
        val row = runBlocking { dao.getAll() }.indexOfFirst { it.question == "drop" }
        // Uses the row's position in getAll order and takes the second of two unnamed icons per
        // row: row 1 gives node 3.
        compose.onAllNodesWithContentDescription("")[row * 2 + 1].performClick()
        compose.onNodeWithText("Delete this record?").assertExists()
        compose.onNodeWithText("Delete").performClick()
        compose.waitUntil(5000) { compose.onAllNodes(hasText("drop")).fetchSemanticsNodes().isEmpty() }
        // Only the confirmed row is gone from storage.
        assertEquals(listOf("keep"), runBlocking { dao.getAll() }.map { it.question })
    }

    @Test
    fun promptFollowsToolTypeAndModeAndEachCallShowsAndKeepsOnlyItsOwnResult() {
        // Each entry is tool type, mode and a fragment the request prompt must contain.
        val prompts = listOf(
            Triple(0, 0, "write an email about x"), Triple(0, 1, "this is a email content:x,you should reply"),
            Triple(1, 0, "write an academic essay about x"), Triple(2, 0, "write an Facebook about x"),
            Triple(2, 1, "write an Twitter about x"), Triple(2, 2, "write an Linkin about x"),
            Triple(3, 0, "write a story about x"), Triple(4, 0, "write a song about x"), Triple(5, 0, "write a poem about x"))
        // One queued response per call, since each generateWriting sends one request.
        serve("ok", times = prompts.size)
        val viewModel = WritingViewModel()
        for ((type, mode, prompt) in prompts) {
            // Blocks until the call has streamed its answer and stored it.
            runBlocking { viewModel.generateWriting("x", "Formal", "Short", "None", type, mode) }
            // takeRequest returns requests in arrival order, so each body is matched to its own
            // entry; the expected fragment is the failure message.
            assertTrue(prompt, server.takeRequest().body.readUtf8().contains(prompt))
            // The result is replaced on each call, never appended, so it is "ok" rather than
            // repeated.
            assertEquals("ok", viewModel.result.value)
        }
        // Every call kept its own row: nine rows, all with the answer "ok".
        assertEquals(List(prompts.size) { "ok" }, runBlocking { dao.getAll() }.map { it.answer })
    }

    @Test
    fun freeSendGateCountsSendsAndLetsPremiumPass() {
        serve("ok", times = 2)
        // One send left under the free limit.
        user.child("totalSendCount").setValue(AppConfig.freeLimit - 1)
        open(1)
        typeAndSubmit("rivers")
        waitForText("ok")
        compose.onNodeWithContentDescription("Back").performClick()
        // The allowed send raised the count to exactly the limit.
        assertEquals(AppConfig.freeLimit, sendCount())
        AppConfig.isPremium = true
        // At the limit, the premium flag lets this send through.
        compose.onNodeWithText("Submit").performClick()
        waitForText("ok")
        compose.onNodeWithContentDescription("Back").performClick()
        AppConfig.isPremium = false
        // Limit reached and the premium flag cleared, so this submit is gated.
        compose.onNodeWithText("Submit").performClick()
        waitForText("Upgrade to Premium")
    }

    @Test
    fun historyLoadsAndReloadsByType() {
        val viewModel = WritingViewModel()
        runBlocking {
            // Two of the four rows have type 4.
            listOf(3, 4, 5, 4).forEach { dao.insert(WritingModel(question = "q$it", answer = "a", createdAt = 0, type = it)) }
            viewModel.loadHistoryByCategory(4)
            assertEquals(listOf(4, 4), viewModel.history.value!!.map { it.type })
            // Removing one of the loaded rows leaves one type 4 entry in the list.
            viewModel.updateHistory(viewModel.history.value!![0], false)
            assertEquals(listOf(4), viewModel.history.value!!.map { it.type })
            viewModel.loadHistory()
            // Four rows were inserted, so getting three back shows that the removal reached the
            // stored rows too.
            assertEquals(listOf(3, 4, 5), viewModel.history.value!!.map { it.type }.sorted())
        }
    }
}
