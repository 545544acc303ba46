package app.recorder

import android.content.Context
import java.io.ByteArrayOutputStream

/**
 * The app's one audio recorder (imported as Recorder by the tasks that report to its
 * listener). It holds the application context, the listener and the recorded bytes.
 */
class IdealRecorder private constructor() {
    var context: Context? = null
    var listener: RecorderListener? = null
    val outputBuffer = ByteArrayOutputStream()

    companion object {
        private val instance = IdealRecorder()

        @JvmStatic
        fun getInstance(): IdealRecorder = instance
    }
}
