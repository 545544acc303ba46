/*
 * Runs one of several fixed actions picked by mode, after casting the untyped owner, payload and
 * extra values to the types that action needs. Mode 0 checks them as a query helper, SQL query and
 * interceptor. Modes 1 and 2, and every other value, pass all three on to a static method.
 */
package app.task

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.ktx.`DatabaseKt$childEvents$1$listener$1`
import com.google.firebase.firestore.util.AsyncQueue
import events.Emitter
import androidx.sqlite.db.SupportSQLiteQuery
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.Semaphore

/**
 * The meaning of owner, payload and extra depends wholly on mode, so a wrong type fails its cast
 * only when run is called, not at construction.
 */
class CallbackTask(val owner:Any?, val payload:Any?, val extra:Any?, val mode:Int): Runnable {

    override fun run() {
        when(mode) {
            0 -> {
                val queryHelper = owner as QueryHelper
                val query = payload as SupportSQLiteQuery
                val interceptor = extra as QueryInterceptorProgram
                queryHelper.javaClass
                query.sql
                interceptor.javaClass
                // No callback is available on this path, so it always fails
                throw NullPointerException()
            }

            1 -> Utils.e(owner as Callable<*>, payload as Executor, extra as TaskCompletionSource<*>)
            2 -> `DatabaseKt$childEvents$1$listener$1`.c(owner as Emitter, payload as DataSnapshot, extra as String)
            else -> AsyncQueue.g(owner as Runnable, payload as Array<Throwable>, extra as Semaphore)
        }
    }
}
