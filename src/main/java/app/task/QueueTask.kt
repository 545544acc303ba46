/*
 * Runs one of three actions on a single owner, picked by mode. Mode 0 casts it to a query helper,
 * mode 1 passes a transaction runner to a static method, and others pass a throwable.
 */
package app.task

import com.google.firebase.firestore.core.TransactionRunner
import com.google.firebase.firestore.util.AsyncQueue

class QueueTask(val owner:Any?, val mode:Int): Runnable {

    override fun run() {
        when(mode) {
            0 -> {
                val queryHelper = owner as QueryHelper
                queryHelper.javaClass
                emptyList<Any>()
                // No callback is available on this path, so it always fails
                throw NullPointerException()
            }

            1 -> TransactionRunner.c(owner as TransactionRunner)
            else -> AsyncQueue.f(owner as Throwable)
        }
    }

}
