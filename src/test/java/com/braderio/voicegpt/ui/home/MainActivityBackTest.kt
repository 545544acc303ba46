package com.braderio.voicegpt.ui.home

import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MainActivityBackTest {
    // A second press within 2000 ms ends the process (exitProcess), which would end this JVM too,
    // so only the presses that stay are driven here: the first one, and one after the window.
    @Test
    fun backShowsTheToastAndAPressAfterTheWindowStartsANewOne() {
        FirebaseAuth.getInstance().signInLocal("u6", "u6@example.com")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        ShadowToast.reset()
        Thread.sleep(2100)
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }
}
