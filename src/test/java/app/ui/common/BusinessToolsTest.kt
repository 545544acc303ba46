/*
 * Runs the business writing tools under Robolectric. Each test launches ConventionActivity with
 * the Home_Business topic and a tool index, fills the form's text fields by position, taps
 * Generate and waits for the reply text. It then checks that the question and answer were stored
 * as a writing row of type 4. setUp starts the local ApiServer and points AppConfig.baseUrl at it
 * before any launch, and one test calls BusinessViewModel directly to check that each generation
 * keeps only its own reply.
 */
package app.ui.common

import android.Manifest
import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.chat2.WritingModel
import app.config.AppConfig
import com.braderio.voicegpt.data.AppDatabase
import com.braderio.voicegpt.ui.business.BusinessViewModel
import com.braderio.voicegpt.ui.ConventionActivity
import kotlinx.coroutines.runBlocking
import openai.ApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The business tools as ConventionActivity opens them from an Explore card, against the local API stand-in. */
@RunWith(RobolectricTestRunner::class)
class BusinessToolsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port; the address actually bound is read back on the
        // next line.
        val server = ApiServer.start(0)
        // The trailing slash keeps relative API paths under the server root.
        AppConfig.baseUrl = "http://${server.address.hostString}:${server.address.port}/"
        // Granted up front for the copy test, before any activity starts.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * The param picks the tool: 0 is the business plan, 1 the competitor analysis and 2 the
     * meeting summary, as the tests below use them.
     */
    private fun open(param: Int) = ActivityScenario.launch<ConventionActivity>(
        Intent(app, ConventionActivity::class.java)
            .putExtra("home_intent_topic", "Home_Business").putExtra("home_intent_param", param)
    )

    /**
     * The i-th value goes to the i-th editable node, so values must follow the form's field order;
     * a surplus value throws on the index.
     */
    private fun fill(vararg values: String) = values.forEachIndexed { i, v ->
        compose.onAllNodes(hasSetTextAction())[i].performTextInput(v)
    }

    /**
     * Waits up to 20 seconds for any node containing the text, then throws.
     */
    private fun awaitText(text: String) = compose.waitUntil(20_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Reads the stored rows of writing type 4, where these tests look for business results.
     */
    private fun business(): List<WritingModel> = runBlocking { AppDatabase.getInstance(app).writingDao().getByType(4) }

    /** Opens tool [param], fills its fields, runs [pick] and taps Generate. */
    private fun generate(param: Int, vararg fields: String, pick: () -> Unit = {}) {
        open(param)
        fill(*fields)
        pick()
        // pick runs after the fields are filled and before Generate, for choices that are not
        // typed, such as a tone.
        compose.onNodeWithText("Generate").performClick()
    }

    /**
     * Polls the database because storing the result may finish after the text shows.
     */
    private fun awaitKept(question: String) = compose.waitUntil(5_000) { business().any { it.question.contains(question) } }

    @Test
    fun businessPlanIsGeneratedAndKept() {
        generate(0, "Acme", "Rockets", "Space travel", "Reach orbit")
        awaitText("company name:Acme")
        awaitText("The goals is: Reach orbit.")
        awaitKept("company name:Acme")
    }

    @Test
    fun competitorAnalysisIsGeneratedAndKept() {
        generate(1, "Retail", "Shopco", "Shoes")
        awaitText("Industry:Retail")
        // The full sentence shows the three fields in industry, competitor, product order.
        awaitText("Please provide the most up-to-date and comprehensive data and insights possible. The industry is: Retail The competitor is: Shopco The product is: Shoes.")
        awaitKept("Competitor:Shopco")
    }

    @Test
    fun meetingSummaryIsGeneratedInTheChosenTone() {
        generate(2, "We agreed on the budget") { compose.onNodeWithText("Friendly").performClick() }
        awaitText("tone is:Friendly")
        awaitText("use tone Friendly to write a meeting summary about We agreed on the budget.")
        awaitKept("tone:Friendly")
    }

    @Test
    fun aSecondGenerateShowsAndKeepsOnlyItsOwnReply() {
        val viewModel = BusinessViewModel()
        // The three calls run one after another; responseFlow ends holding only the last reply,
        // the competitor analysis, while each stored row keeps the answer to its own question.
        runBlocking {
            viewModel.generateMeetingNote("Ship on Friday", "Calm")
            viewModel.generateBusinessPlan("Zeta", "Kites", "Toys", "Fly")
            viewModel.generateCompetitorAnalysis("Toys", "Kiteco", "Kites")
        }
        assertTrue(viewModel.responseFlow.value.startsWith("Please provide"))
        assertEquals(viewModel.responseFlow.value, business().single { "Kiteco" in it.question }.answer)
        assertTrue(business().single { "Zeta" in it.question }.answer.startsWith("As an experienced"))
    }

    @Test
    fun resultIsCopiedToTheClipboard() {
        generate(2, "Ship on Monday")
        awaitText("meeting summary about Ship on Monday.")
        // Index 1 among clickable nodes with an empty description is the copy icon.
        compose.onAllNodes(hasContentDescription("") and hasClickAction())[1].performClick()
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertTrue(clip.getItemAt(0).text.endsWith("meeting summary about Ship on Monday."))
        assertEquals("Copy successful!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun toolbarArrowLeavesTheTool() {
        val scenario = open(1)
        var activity: ConventionActivity? = null
        scenario.onActivity { activity = it }
        // The toolbar's Back arrow must finish the whole activity.
        compose.onNodeWithContentDescription("Back").performClick()
        assertTrue(activity!!.isFinishing)
    }

    @Test
    fun emptyFieldShowsAToastAndStaysOnTheForm() {
        // Only two of the four fields are filled, so Generate shows the empty-field toast and no
        // result text appears.
        generate(0, "Acme", "Rockets")
        assertEquals("product,niche and goals should not empty", ShadowToast.getTextOfLatestToast())
        assertEquals(0, compose.onAllNodes(hasText("company name:", substring = true)).fetchSemanticsNodes().size)
    }
}
