/*
 * Tells the recorder's listener, when one is set, that recording has finished.
 */
package app.recorder

class RecorderStopRunnable(reason: Int, private val recorder: IdealRecorder) : Runnable {
    override fun run() {
        recorder.listener?.onFinish()
    }
}
