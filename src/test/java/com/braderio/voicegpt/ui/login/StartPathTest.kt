/*
 * Drives the start path under Robolectric: splash, then sign-in, then home. Activities are built
 * through start, which records each controller so the after hook can destroy them and run the main
 * looper. The before hook signs out, so only the test that signs in locally skips the sign-in
 * screen. A sign-in result is fed back with receiveResult, on the intent that tapping the Compose
 * button started; the button is found by walking the semantics tree.
 */
package com.braderio.voicegpt.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.braderio.voicegpt.ui.home.MainActivity
import com.braderio.voicegpt.ui.splash.SplashActivity
import com.firebase.ui.auth.IdpResponse
import com.firebase.ui.auth.SignInActivity
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartPathTest {
    private val started = mutableListOf<ActivityController<out Activity>>()

    @Before
    fun signOut() = FirebaseAuth.getInstance().signOut()

    /** Destroys the screens (the sign-in spinner never stops), so no frame stays pending. */
    @After
    fun destroy() {
        started.forEach { it.destroy() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * setup takes the activity through create, start and resume, so anything it starts on opening
     * is already queued when the test looks.
     */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).also { started += it }.setup().get()

    @Test
    fun splashOpensSignInOnceAfterItsTimer() {
        val splash = start(SplashActivity::class.java)
        // Nothing has started after 500 ms, but something has by 1500 ms, which places the splash
        // timer between the two. nextStartedActivity removes the intent it returns, so the second
        // null shows there was only one start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertNull(shadowOf(splash).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals(FirebaseUIActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertNull(shadowOf(splash).nextStartedActivity)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun signingInOpensTheHome() {
        val login = start(FirebaseUIActivity::class.java)
        // This is an OK result carrying the local email, after which the screen must start
        // MainActivity and finish itself.
        val answer = Intent().putExtra(IdpResponse.EXTRA_EMAIL, SignInActivity.LOCAL_EMAIL)
        shadowOf(login).receiveResult(tapSignIn(login), Activity.RESULT_OK, answer)
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertTrue(login.isFinishing)
    }

    @Test
    fun cancellingShowsTheLongToast() {
        val login = start(FirebaseUIActivity::class.java)
        // A cancel comes with no data intent; the screen must answer with a long toast and start
        // nothing.
        shadowOf(login).receiveResult(tapSignIn(login), Activity.RESULT_CANCELED, null)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Sign in canceled by user"))
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().duration)
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun aSignedInUserGoesStraightHome() {
        FirebaseAuth.getInstance().signInLocal("u1", "u1@localhost")
        val login = start(FirebaseUIActivity::class.java)
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertTrue(login.isFinishing)
    }

    /** Taps "Sign in with Google" and returns the sign-in intent the screen launched. */
    private fun tapSignIn(login: Activity): Intent {
        val node = find(composeRoot(login.window.decorView)!!.semanticsOwner.rootSemanticsNode)!!
        node.config[SemanticsActions.OnClick].action!!()
        // receiveResult matches a result to its request by this intent, so the caller passes it
        // back unchanged.
        return shadowOf(login).nextStartedActivity
    }

    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }

    /**
     * Matches only a node that has both the exact text Sign in with Google and a click action.
     * Otherwise it searches the children in order, depth first.
     */
    private fun find(node: SemanticsNode): SemanticsNode? =
        if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Sign in with Google" } == true &&
            node.config.getOrNull(SemanticsActions.OnClick) != null) node
        else node.children.firstNotNullOfOrNull { find(it) }
}
