/*
 * Tests the settings rows and the sign-out action on their own, outside the home scaffold. One
 * test places each row in a LazyColumn inside a bare ComponentActivity and checks what a click
 * does. Page rows are read through the ConventionActivity intent's home_intent_topic, the language
 * row through the system locale settings action, and the rate row through
 * ReviewHolder.reviewManager being set. The logout row is read only through the dialog flag it
 * flips. The other test calls SignOutAction directly.
 */
package app.ui.nav

import android.content.Intent
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.auth.ReviewHolder
import com.braderio.voicegpt.ui.ConventionActivity
import com.braderio.voicegpt.ui.login.FirebaseUIActivity
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsItemsTest {
    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun settingsItemsOpenTheirPagesRequestAReviewAndAskBeforeLogout() {
        val showDialog = mutableStateOf(false)
        compose.setContent {
            val context = LocalContext.current
            // Rows that need a launcher get one whose result callback ignores results.
            val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
            LazyColumn {
                // Two call shapes: these two rows return a function that is applied to the item
                // scope, while the *Lambda rows are invoked inside with so their invoke runs in
                // that scope.
                item { VoiceSettingItem(context, launcher)(this) }
                item { LanguageSettingItem(context)(this) }
                item { with(PrivacySettingItemLambda(context, launcher)) { invoke() } }
                item { with(TermsSettingItemLambda(context, launcher)) { invoke() } }
                // The rate row is given the activity itself rather than LocalContext.
                item { with(RateSettingItemLambda(compose.activity)) { invoke() } }
                item { with(LogoutSettingItemLambda(showDialog)) { invoke() } }
            }
        }
        val app = shadowOf(compose.activity)
        // Each click starts exactly one activity, popped in click order, so every intent is
        // checked against its own row.
        for ((label, topic) in listOf("Voice setting" to "Voice_Setting", "Privacy policy" to "Privacy_Policy", "Terms of service" to "Term_of_service")) {
            compose.onNodeWithText(label).performClick()
            val intent = app.nextStartedActivity
            assertEquals(ConventionActivity::class.java.name, intent.component!!.className)
            assertEquals(topic, intent.getStringExtra("home_intent_topic"))
        }
        compose.onNodeWithText("Language").performClick()
        // The language row goes to the system locale settings, not to ConventionActivity.
        assertEquals(Settings.ACTION_LOCALE_SETTINGS, app.nextStartedActivity.action)
        compose.onNodeWithText("Rate us").performClick()
        assertNotNull(ReviewHolder.reviewManager)
        compose.onNodeWithText("Logout").performClick()
        // Only the flag is checked; this content composes no dialog for it.
        assertTrue(showDialog.value)
    }

    @Test
    fun signOutEndsTheSessionAndReopensSignIn() {
        FirebaseAuth.getInstance().signInLocal("u11", "u11@example.com")
        // Called directly with the dialog flag already set, as it would be after the confirm
        // dialog is shown.
        SignOutAction(compose.activity, mutableStateOf(true))()
        // Runs the queued main-looper work so the sign-out, the new activity and finish have all
        // happened.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(FirebaseUIActivity::class.java.name, shadowOf(compose.activity).nextStartedActivity.component!!.className)
        assertTrue(compose.activity.isFinishing)
    }
}
