/*
 * Drives the language tools under Robolectric. Most tests launch ConventionActivity with the
 * Home_Lang topic and a tool index, type into the Compose input, and check two things: the
 * streamed answer on screen and the row kept in the writing table under type 5. setUp must run
 * before any screen opens, since it starts ApiServer, points AppConfig.baseUrl at it and signs a
 * user in. tearDown puts back the AppConfig values that the gate test changes. Other tests call
 * LTViewModel directly, drive the language sheet and its recentLangs preference, or open the
 * history screen.
 */
package app.ui.home

import android.Manifest
import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.chat2.WritingModel
import app.config.AppConfig
import com.braderio.voicegpt.data.AppDatabase
import com.braderio.voicegpt.ui.ConventionActivity
import com.braderio.voicegpt.ui.language.LTViewModel
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import openai.ApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Locale
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The language tools as ConventionActivity opens them from an Explore card, against the local API stand-in. */
@RunWith(RobolectricTestRunner::class)
class LanguageToolsTest {
    /**
     * An empty rule attaches no activity, so each test launches ConventionActivity itself through
     * ActivityScenario and the rule only queries whatever Compose hierarchy is showing.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        // The port is read back from the started server rather than assumed, so the base URL
        // always matches the socket that server actually bound.
        val server = ApiServer.start(0)
        AppConfig.baseUrl = "http://${server.address.hostString}:${server.address.port}/"
        FirebaseAuth.getInstance().signInLocal("lang-user", "lang@example.com")
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @After
    fun tearDown() {
        // AppConfig is process-wide state, so the premium flag and free-message count changed by
        // freeUseGateOpensSubscribeUnlessPremium would otherwise leak into the next test.
        AppConfig.isPremium = false
        AppConfig.totalFreeMessage = 5
    }

    /**
     * Builds the same intent an Explore card sends; the scenario is returned so a caller can close
     * it with use before launching another.
     */
    private fun open(param: Int) = ActivityScenario.launch<ConventionActivity>(
        Intent(app, ConventionActivity::class.java)
            .putExtra("home_intent_topic", "Home_Lang").putExtra("home_intent_param", param)
    )

    /**
     * Matches on substring because the answer streams in pieces and the node text grows; returns
     * once any node contains the text, failing after 20 seconds.
     */
    private fun awaitText(text: String) = compose.waitUntil(20_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Reads every stored row of type 5, the kind the history test files under the Language tab,
     * blocking the test thread until the DAO returns.
     */
    private fun language(): List<WritingModel> = runBlocking { AppDatabase.getInstance(app).writingDao().getByType(5) }

    /** Opens tool [param] (0 grammar check, 1 translation), submits [text] and waits until its answer shows and is kept. */
    private fun submit(param: Int, text: String) {
        open(param)
        compose.onNode(hasSetTextAction()).performTextInput(text)
        compose.onNodeWithText("Submit").performClick()
        // The answers served here are the input with a period appended, so "she go to school &
        // work" is awaited as "she go to school & work." on screen.
        awaitText("$text.")
        // Showing the answer and storing it are checked separately: the table is polled for up to
        // 5 seconds until a row with this question exists.
        compose.waitUntil(5_000) { language().any { it.question == text } }
    }

    @Test
    fun grammarCheckStreamsTheCorrectedTextAndKeepsIt() {
        // All checks of this test live in submit: the streamed text appears and its row is kept.
        submit(0, "she go to school & work")
    }

    @Test
    fun translationStreamsIsKeptAndCopied() {
        submit(1, "good morning & 100% #1")
        // onNode fails unless exactly one node matches, so the copy icon must be the only
        // clickable node with an empty content description on this screen.
        compose.onNode(hasContentDescription("") and hasClickAction()).performClick()
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // The copied text keeps the ampersand, percent and hash signs exactly as typed, plus the
        // appended period.
        assertEquals("good morning & 100% #1.", clip.getItemAt(0).text.toString())
        assertEquals("Copy successful!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun eachNormalizeOrTranslateShowsAndKeepsOnlyItsOwnOutput() {
        val viewModel = LTViewModel()
        runBlocking {
            // Two calls in a row: the output must hold only the second answer, "two.", and not the
            // first or both joined.
            viewModel.normalizeText("one")
            viewModel.normalizeText("two")
            assertEquals("two.", viewModel.outputFlow.value)
            viewModel.translateText("three", "French")
        }
        assertEquals("three.", viewModel.outputFlow.value)
        // Only the rows for "two" and "three" are read; sorting their answers alphabetically gives
        // "three." before "two.".
        assertEquals(listOf("three.", "two."), language().filter { it.question in listOf("two", "three") }.map { it.answer }.sorted())
    }

    /**
     * A getter, so each read goes to the current preferences file that the screen writes
     * recentLangs into.
     */
    private val prefs get() = app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)

    /** Opens the sheet from the "to" row, ticks box [n] (the RECENT rows come first, then ALL) and applies it. */
    private fun pick(n: Int) {
        compose.onNodeWithText("to").performClick()
        // Counts every toggleable node in display order; with five recents stored, index 5 is the
        // first box of ALL.
        compose.onAllNodes(isToggleable())[n].performClick()
        compose.onNodeWithText("Apply").performClick()
        // Waits until the applied choice has reached both the "to" row and the stored preference
        // before the caller asserts on them.
        compose.waitForIdle()
    }

    @Test
    @Config(qualifiers = "w400dp-h1200dp")
    fun applyingALanguageSetsItAndKeepsRecentsNewestFirstAtMostFive() {
        // Seeds the full five recents, so the next apply must push the oldest, Dutch, out.
        prefs.edit().putString("recentLangs", "English\nGerman\nSpanish\nItalian\nDutch").apply()
        open(1)
        compose.mainClock.advanceTimeBy(600)
        // ALL lists Locale.getAvailableLocales()'s languages; its first rows may be the unnamed root locale.
        val all = Locale.getAvailableLocales().map { it.displayLanguage }.distinct()
        val first = all.first { it.isNotEmpty() }
        // Skips the recent rows: if all were ["", "Afrikaans", ...], first is "Afrikaans" at index
        // 1 and box 6 is ticked.
        pick(5 + all.indexOf(first))
        compose.onNode(hasText("to") and hasText(first)).assertExists()
        // The new language goes first and the list is cut back to five, dropping Dutch.
        assertEquals("$first\nEnglish\nGerman\nSpanish\nItalian", prefs.getString("recentLangs", null))
        // Recents are now first, English, German, Spanish, Italian, so box 3 is Spanish.
        pick(3)
        compose.onNode(hasText("to") and hasText("Spanish")).assertExists()
        // An existing entry moves to the front instead of being added twice, and the count stays
        // five.
        assertEquals("Spanish\n$first\nEnglish\nGerman\nItalian", prefs.getString("recentLangs", null))
    }

    @Test
    @Config(qualifiers = "w400dp-h1200dp")
    fun searchTextFiltersBothLanguageLists() {
        prefs.edit().putString("recentLangs", "English\nGerman").apply()
        open(1)
        compose.mainClock.advanceTimeBy(600)
        compose.onNodeWithText("to").performClick()
        // The search field is the text-input node whose text includes "Language".
        compose.onNode(hasSetTextAction() and hasText("Language")).performTextInput("germ")
        // Expected rows: the recents that contain "germ" ignoring case (only German of English and
        // German), then every ALL language that does.
        val shown = listOf("German") + Locale.getAvailableLocales().map { it.displayLanguage }.distinct().filter { it.contains("germ", true) }
        compose.waitForIdle()
        // Equal counts show the query filtered both lists, not just one.
        assertEquals(shown.size, compose.onAllNodes(isToggleable()).fetchSemanticsNodes().size)
        // The last box is the last ALL match, which the "to" row must then show.
        compose.onAllNodes(isToggleable())[shown.size - 1].performClick()
        compose.onNodeWithText("Apply").performClick()
        compose.waitForIdle()
        compose.onNode(hasText("to") and hasText(shown.last())).assertExists()
    }

    @Test
    @Config(qualifiers = "w1000dp-h800dp")
    fun historyIconOpensTheWritingHistoryWithLanguageRecordsUnderTheirTab() {
        runBlocking {
            // One language record (type 5) and one writing record (type 3), so the Language tab
            // has something both to keep and to hide.
            AppDatabase.getInstance(app).writingDao().insert(WritingModel(question = "bonjour", answer = "hello", createdAt = 1L, type = 5))
            AppDatabase.getInstance(app).writingDao().insert(WritingModel(question = "a letter", answer = "Dear Ann", createdAt = 2L, type = 3))
        }
        open(0)
        compose.onNode(hasContentDescription("") and hasClickAction()).performClick()
        awaitText("a letter")
        // Several nodes carry "Language"; the first one is taken as the tab.
        compose.onAllNodesWithText("Language")[0].performClick()
        // The type 3 row disappearing shows the tab filtered the list; the type 5 row must remain.
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("a letter")).fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("bonjour").assertExists()
    }

    @Test
    fun freeUseGateOpensSubscribeUnlessPremium() {
        // No free messages left, so the first submit has to hit the gate.
        AppConfig.totalFreeMessage = 0
        // use closes this first activity before the premium launch, so later node queries see only
        // the second screen.
        open(0).use {
            compose.onNode(hasSetTextAction()).performTextInput("i has a cat")
            compose.onNodeWithText("Submit").performClick()
            compose.waitForIdle()
            compose.onNodeWithText("Upgrade to Premium").assertExists()
            // The input never shows up in any node, so no answer was produced for it.
            assertTrue(compose.onAllNodes(hasText("i has a cat", substring = true)).fetchSemanticsNodes().isEmpty())
        }
        // With the premium flag set, the same zero-message count no longer blocks, and the answer
        // streams in.
        AppConfig.isPremium = true
        open(0)
        compose.onNode(hasSetTextAction()).performTextInput("i has a dog")
        compose.onNodeWithText("Submit").performClick()
        awaitText("i has a dog.")
    }
}
