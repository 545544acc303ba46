/*
 * Launches ConventionActivity with a topic extra and checks the screen that each topic opens. The
 * voice setting screen stores the tapped speech rate in shared preferences. The privacy and terms
 * topics load their page into a WebView, whose URL is read back from Robolectric's shadow.
 */
package com.braderio.voicegpt.ui

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConventionActivityTest {
    @get:Rule val compose = createEmptyComposeRule()

    private fun open(topic: String) = ActivityScenario.launch<ConventionActivity>(
        Intent(ApplicationProvider.getApplicationContext(), ConventionActivity::class.java).putExtra("home_intent_topic", topic)
    )

    /**
     * Searches the view tree depth first and returns the first WebView it finds, or null when
     * there is none.
     */
    private fun webView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }

    @Test
    fun voiceSettingOpensTheSpeechRateScreenAndSavesTheTappedRate() {
        open("Voice_Setting").use {
            compose.onNodeWithText("Voice setting").assertExists()
            compose.onNodeWithText("0.75x").performClick()
            val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("Speech_Rate", Context.MODE_PRIVATE)
            // Tapping 0.75x stores 1 under the Speech_Rate key. The default of -1 would show up if
            // nothing had been saved.
            assertEquals(1, prefs.getInt("Speech_Rate", -1))
        }
    }

    @Test
    fun privacyAndTermsOpenTheirPages() {
        for ((topic, page) in listOf("Privacy_Policy" to "/page/10.html", "Term_of_service" to "/page/11.html")) {
            open(topic).use { scenario ->
                compose.waitForIdle()
                scenario.onActivity { activity ->
                    val url = shadowOf(webView(activity.window.decorView)!!).lastLoadedUrl
                    assertTrue(url, url.endsWith(page))
                }
            }
        }
    }
}
