package com.braderio.voicegpt

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start command (README): starts the app as Android does, under Robolectric. The manifest's
 * Application is created first, then the MAIN/LAUNCHER activity through its intent; the main
 * looper runs so that timers and posted work run, and each activity that a screen starts is
 * followed. For every screen it prints the activity's class name and the texts on screen, and
 * saves a PNG of it under target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppStart {
    private var shot = 0
    private val screens = mutableListOf<ActivityController<out Activity>>()
    private val HOME = "com.braderio.voicegpt.ui.home.MainActivity"

    @Test
    fun start() {
        // The local API stand-in (stubs/); the app reaches it through its own base-URL setting.
        openai.ApiServer.start()
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        if (intent == null) { println("No MAIN/LAUNCHER activity in the manifest"); return }
        var caller: Activity? = null
        // Frames run as the clock moves, so a screen that animates without end (the sign-in
        // spinner) does not hold up the start of the next one.
        ShadowChoreographer.setPaused(true)
        while (intent != null && shot < 10) {
            val name = intent.component?.className
                ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
            val cls = try {
                Class.forName(name!!).asSubclass(Activity::class.java)
            } catch (e: ClassNotFoundException) {
                println("Could not start $name: it is not in the build"); return
            }
            val activity = Robolectric.buildActivity(cls, Intent(intent)).also { screens += it }.setup().get()
            idle(activity)
            show(activity)
            // The home is the end of the start path; elsewhere a screen that starts nothing by
            // itself gets the tap a user would make: its first button.
            if (name == HOME) break
            var next = started(activity)
            if (next == null && !activity.isFinishing && tap(activity.window.decorView)) next = started(activity)
            val shadow = shadowOf(activity)
            if (next == null && activity.isFinishing && caller != null) {
                println("   (answers ${shadow.resultCode} to ${caller.javaClass.name})")
                shadowOf(caller).receiveResult(intent, shadow.resultCode, shadow.resultIntent)
                next = started(caller)
            }
            caller = activity
            intent = next
        }
        // Destroyed at the end so that no animation frame stays pending for the next test.
        screens.forEach { it.destroy() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun started(activity: Activity): Intent? {
        return shadowOf(activity).nextStartedActivity
    }

    /** Taps the first clickable thing on screen (a view, or a node of a Compose screen). */
    private fun tap(view: View): Boolean = when {
        view is ViewRootForTest -> nodeTap(view.semanticsOwner.rootSemanticsNode)
        view is ViewGroup -> (0 until view.childCount).any { tap(view.getChildAt(it)) }
        view.isClickable -> { println("   (tap: ${(view as? TextView)?.text})"); view.performClick() }
        else -> false
    }

    private fun nodeTap(node: SemanticsNode): Boolean {
        val click = node.config.getOrNull(SemanticsActions.OnClick)
        if (click?.action == null) return node.children.any { nodeTap(it) }
        println("   (tap: ${nodeTexts(node).joinToString(" ")})")
        return click.action!!()
    }

    private fun idle(activity: Activity) {
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)) }
    }

    private fun show(activity: Activity) {
        val root = activity.window.decorView
        println("== Screen ${++shot}: ${activity.javaClass.name}")
        texts(root).forEach { println("   $it") }
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/screens/$shot-${activity.javaClass.simpleName}.png")
            file.parentFile.mkdirs()
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("   (saved ${file.path})")
        }
    }

    private fun texts(view: View): List<String> = when {
        view is ViewRootForTest -> nodeTexts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodeTexts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text) +
            node.children.flatMap { nodeTexts(it) }
}
