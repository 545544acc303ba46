/*
 * Checks the home scaffold hosted in a bare ComponentActivity. Each test composes
 * HomeComposables.ScaffoldLambda.instance() inside AppTheme and clicks through the Chat, Explore
 * and More tabs. Navigation is read from the intents the activity starts, through its Robolectric
 * shadow: the ConventionActivity component plus the home_intent_topic and home_intent_param
 * extras. Recents are read from the recentlyUsedItems JSON in MyPrefs. A user is signed in before
 * each test and the premium flag is cleared after, because the screens read AppConfig as shared
 * process state. The last test drives HomeViewModel through HomeScreen to check remote settings,
 * the login record and the force-update flag.
 */
package app.ui.nav

import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import app.config.AppConfig
import app.config.Constants
import app.ui.settings.AppTheme
import com.braderio.voicegpt.BuildConfig
import com.braderio.voicegpt.ui.ConventionActivity
import com.braderio.voicegpt.ui.home.HomeViewModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import testutil.readOnce
import org.json.JSONArray
import app.chat2.ConversationModel
import com.braderio.voicegpt.data.AppDatabase
import kotlinx.coroutines.runBlocking
import androidx.compose.ui.test.onAllNodesWithText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HomeTest {
    /**
     * The rule creates the ComponentActivity; setContent places the home UI in it, and that
     * activity's shadow collects every intent the screen starts.
     */
    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()

    @Before fun signIn() { FirebaseAuth.getInstance().signInLocal("u10", "u10@example.com") }
    @After fun unpaid() { AppConfig.isPremium = false }

    private fun home() = compose.setContent { AppTheme.Theme { HomeComposables.ScaffoldLambda.instance() } }
    /**
     * Pops the next started intent off the shadow's queue, so each call consumes one and returns
     * null when nothing was started.
     */
    private fun started() = shadowOf(compose.activity).nextStartedActivity

    @Test
    fun bottomBarSwitchesTabsAndHighlightsTheCurrentOne() {
        home()
        // Chat is the tab selected on first composition.
        compose.onNodeWithText("Chat").assertIsSelected()
        compose.onNodeWithText("How can I help you?").assertExists()
        compose.onNodeWithText("Explore").performClick()
        compose.onNodeWithText("Explore").assertIsSelected()
        compose.onNodeWithText("Explore tools collection").assertExists()
        compose.onNodeWithText("More").performClick()
        compose.onNodeWithText("More").assertIsSelected()
        compose.onNodeWithText("Privacy").assertExists()
    }

    @Test
    fun chatTabInputOpensANewConversation() {
        home()
        compose.onNodeWithText("Ask me anything").performClick()
        val intent = started()
        assertEquals(ConventionActivity::class.java.name, intent.component!!.className)
        // A new conversation carries no topic extra, unlike Explore cards and stored
        // conversations.
        assertNull(intent.getStringExtra("home_intent_topic"))
    }

    @Test
    fun exploreChipsSelectTheGridAndACardOpensItsTool() {
        home()
        compose.onNodeWithText("Explore").performClick()
        // The chip switches the grid to the Business cards before one is tapped.
        compose.onNodeWithText("Business").performClick()
        compose.onNodeWithText("Business plan").performClick()
        val intent = started()
        assertEquals(ConventionActivity::class.java.name, intent.component!!.className)
        assertEquals("Home_Business", intent.getStringExtra("home_intent_topic"))
        // Param 0 is the card's index within its category.
        assertEquals(0, intent.getIntExtra("home_intent_param", -1))
        compose.onNodeWithText("Recent").performClick()
        // After the tap, the card is listed under the Recent chip.
        compose.onNodeWithText("Business plan").assertExists()
    }

    @Test
    fun recentsPutTheLastTapFirstAndKeepFive() {
        home()
        compose.onNodeWithText("Explore").performClick()
        compose.onNodeWithText("Business").performClick()
        listOf("Business plan", "Business competitor", "Business meeting").forEach { compose.onNodeWithText(it).performClick() }
        compose.onNodeWithText("Language").performClick()
        listOf("Grammar", "Translate").forEach { compose.onNodeWithText(it).performClick() }
        compose.onNodeWithText("Writing").performClick()
        compose.onNodeWithText("Email").performClick()
        compose.onNodeWithText("Business").performClick()
        // A second tap on a card already in recents moves it to the front instead of listing it
        // twice.
        compose.onNodeWithText("Business meeting").performClick()
        val json = compose.activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("recentlyUsedItems", null)
        val saved = JSONArray(json)
        // Joins each entry's route and arguments, so route Home_Business with arguments 2 becomes
        // "Home_Business2".
        val routes = (0 until saved.length()).map { saved.getJSONObject(it).let { o -> o.getString("route") + o.getInt("arguments") } }
        // Email (writing 0) and Business plan (business 0) are different cards; plan, the oldest, fell out.
        assertEquals(listOf("Home_Business2", "Home_Writing0", "Home_Lang1", "Home_Lang0", "Home_Business1"), routes)
    }

    @Test
    fun topicsRowListsStoredConversationsAndOpensOneById() {
        val dao = AppDatabase.getInstance(compose.activity).conversationDao()
        // Stored under id c-42 for u10, the user signIn signs in, before the home screen is
        // composed.
        runBlocking { dao.insert(ConversationModel("c-42", "Trip to Rome", 1L, "u10")) }
        home()
        compose.onNodeWithText("Explore").performClick()
        // The topics row loads from the database after composition, so the test waits up to 5
        // seconds for the title.
        compose.waitUntil(5000) { compose.onAllNodesWithText("Trip to Rome").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Trip to Rome").performClick()
        // A stored conversation is opened by passing its id as the topic extra.
        assertEquals("c-42", started().getStringExtra("home_intent_topic"))
    }

    @Test
    fun moreTabShowsTheSubscribeCardUntilTheOnePremiumFlagIsSet() {
        home()
        compose.onNodeWithText("More").performClick()
        compose.onNodeWithText("A Premium gift has sent\nto you,Tab to receive").performClick()
        assertEquals("Home_Subscribe", started().getStringExtra("home_intent_topic"))
        // Before any plan is active, the More tab shows no PRO badge.
        compose.onNodeWithText("PRO").assertDoesNotExist()
        AppConfig.isActivePlan = true
        // Switching away and back recomposes the More tab so it reads the changed flag.
        compose.onNodeWithText("Chat").performClick()
        compose.onNodeWithText("More").performClick()
        compose.onNodeWithText("PRO").assertExists()
        compose.onNodeWithText("u10@example.com").assertExists()
        // Constants.isPro follows AppConfig.isActivePlan; no other flag is set here.
        assertTrue(Constants.isPro)
    }

    @Test
    fun logoutConfirmSignsTheAccountOutAndCloses() {
        home()
        compose.onNodeWithText("More").performClick()
        // The settings list is scrolled until the Logout row is composed, so that it can be
        // clicked.
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Logout"))
        compose.onNodeWithText("Logout").performClick()
        compose.onNodeWithText("OK").performClick()
        // Runs the work posted to the main looper, so the sign-out and finish have happened before
        // the asserts.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertTrue(compose.activity.isFinishing)
    }

    @Test
    fun startUpWorkComparesTheForceUpdateCodeAndRecordsTheLogin() {
        // Blanked first, so matching the settings afterwards shows that start-up copied them in.
        AppConfig.apiKey = ""
        AppConfig.totalChatMessagesPerConversation = 0
        // key on the model means assigning a new HomeViewModel recomposes HomeScreen from scratch,
        // running its start-up work again.
        val model = mutableStateOf(HomeViewModel())
        // One above the build's version code.
        AppConfig.settings.setProperty("forceUpdateVersionCode", (BuildConfig.VERSION_CODE + 1).toString())
        AppConfig.settings.setProperty("ssl_url", "https://ssl.example")
        compose.setContent { key(model.value) { HomeScreen(model.value) } }
        // waitForIdle settles Compose; idling the main looper then runs callbacks posted outside
        // it.
        compose.waitForIdle(); shadowOf(Looper.getMainLooper()).idle()
        // Remote code above the build's: force the update.
        assertEquals(true, model.value.showForceUpdate.value)
        assertEquals("https://ssl.example", Constants.ssl_url)
        // The remote values are copied into AppConfig.
        assertEquals(AppConfig.settings.getProperty("apiKey"), AppConfig.apiKey)
        assertEquals(AppConfig.settings.getProperty("baseUrl"), AppConfig.baseUrl)
        assertEquals(AppConfig.settings.getProperty("TotalChatMessagesPerConversation").toLong(),
            AppConfig.totalChatMessagesPerConversation)
        val user = readOnce(FirebaseDatabase.getInstance(Constants.DATABASE_URL).getReference(Constants.USER_TABLE_NAME).child("u10"))
        assertEquals("u10@example.com", user.child("email").value)
        // One login recorded for this user by this start-up.
        assertEquals(1, user.child("loginCount").getValue(Int::class.java))
        // Billing finds no Play Store: the app stays unpaid.
        assertFalse(AppConfig.isPremium)
        // Remote code equal to the build's: no forced update.
        AppConfig.settings.setProperty("forceUpdateVersionCode", BuildConfig.VERSION_CODE.toString())
        // The state is swapped on the UI thread, and the fresh model reruns start-up with the
        // lowered remote code.
        compose.runOnUiThread { model.value = HomeViewModel() }
        compose.waitForIdle(); shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, model.value.showForceUpdate.value)
    }
}
