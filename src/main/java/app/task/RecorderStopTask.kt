/*
 * In mode 0, casts owner to a query helper. For any other mode, it tells a recorder's listener to
 * stop and then start again, in that order.
 */
package app.task

import app.recorder.IdealRecorder as Recorder

class RecorderStopTask(val owner:Any?, val mode:Int): Runnable {

    override fun run() {
        when(mode) {
            0 -> {
                val queryHelper = owner as QueryHelper
                queryHelper.javaClass
                emptyList<Any>()
                // No callback is available on this path, so it always fails
                throw NullPointerException()
            }

            else -> {
                val r = owner as Recorder
                // With no listener set, this branch does nothing.
                if(r.listener != null) {
                    r.outputBuffer.toByteArray()
                    r.listener!!.onStop()
                    r.listener!!.onStart()
                }
            }
        }
    }
}
