/*
 * Mode 0 casts owner and payload to a query helper and a string. Any other mode passes an emitter
 * and a data snapshot to a static snapshot listener method.
 */
package app.task

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.ktx.`DatabaseKt$snapshots$1$listener$1`
import events.Emitter

class SnapshotTask(val mode:Int, val owner:Any?, val payload:Any?): Runnable {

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

            else -> `DatabaseKt$snapshots$1$listener$1`.a(owner as Emitter, payload as DataSnapshot)
        }
    }
}
