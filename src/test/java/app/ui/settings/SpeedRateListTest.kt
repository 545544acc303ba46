package app.ui.settings

import android.content.Context
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpeedRateListTest {
    @get:Rule val compose = createComposeRule()

    @Test
    fun tappingARateSavesItsIndex() {
        compose.setContent { SpeedRateList() }
        compose.onNodeWithText("1.5x").performClick()
        val prefs = ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences("Speech_Rate", Context.MODE_PRIVATE)
        assertEquals(3, prefs.getInt("Speech_Rate", -1))
    }
}
