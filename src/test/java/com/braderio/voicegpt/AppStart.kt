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
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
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

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        if (intent == null) { println("No MAIN/LAUNCHER activity in the manifest"); return }
        var caller: Activity? = null
        var requestCode = -1
        val seen = mutableSetOf<String>()
        while (intent != null) {
            val cls = try {
                Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            } catch (e: ClassNotFoundException) {
                println("Could not start ${intent.component!!.className}: it is not in the build"); return
            }
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            idle(activity)
            show(activity)
            val shadow = shadowOf(activity)
            val forResult = shadow.nextStartedActivityForResult
            val next = forResult?.intent ?: shadow.nextStartedActivity
            if (activity.isFinishing && caller != null && requestCode >= 0) {
                shadowOf(caller).receiveResult(intent, shadow.resultCode, shadow.resultIntent)
                idle(caller); show(caller)
            }
            if (next == null || next.component == null || !seen.add(next.component!!.className + shot)) break
            caller = activity; requestCode = forResult?.requestCode ?: -1
            intent = next
        }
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
