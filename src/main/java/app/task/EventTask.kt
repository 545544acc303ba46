/*
 * Dispatches on mode to one of four actions over an owner and a payload. Mode 0 casts them to a
 * query helper and a string. Modes 1 and 2 hand them to static methods. Any other mode turns a
 * timestamp into a sample for an accumulator.
 */
package app.task

import collectors.Accumulator
import timing.Timestamp
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.ktx.`DatabaseKt$childEvents$1$listener$1`
import com.google.firebase.firestore.LoadBundleTask
import com.google.firebase.firestore.OnProgressListener
import events.Emitter

class EventTask(val mode:Int, val owner:Any?, val payload:Any?) : Runnable {

    override fun run() {

        when(mode) {

            0 -> {

                val queryHelper = owner as QueryHelper
                val str = payload as String
                queryHelper.javaClass
                emptyList<Any>()
                // No callback is available on this path, so it always fails
                throw NullPointerException()
            }

            1 -> `DatabaseKt$childEvents$1$listener$1`.d(owner as Emitter, payload as DataSnapshot)
            2 -> LoadBundleTask.a(owner as LoadBundleTask, payload as OnProgressListener)
            else -> {
                val ac = owner as Accumulator
                val fromMs = payload as Timestamp
                val logger = Accumulator.logger
                // When toSample returns null, no sample is added for this timestamp.
                val s = ac.toSample(fromMs)
                if (s != null) {
                    ac.samples.add(s)
                }
            }
        }

    }

}
