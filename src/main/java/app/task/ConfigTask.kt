/*
 * Runs one of three actions picked by mode, casting the untyped values to that action's types.
 * Mode 0 checks a query helper, query and interceptor; mode 1 passes a gauge manager, a string and
 * a record on; any other mode passes a config source, a string and a config container on.
 */
package app.task

import com.google.firebase.perf.session.gauges.GaugeManager
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import model.Record
import config.ConfigSource
import androidx.sqlite.db.SupportSQLiteQuery

class ConfigTask(val owner:Any?, val payload:Any?, val extra:Any?, val mode:Int): Runnable {

    override fun run() {
        when(mode) {
            0 -> {
                val queryHelper = owner as QueryHelper
                val query = payload as SupportSQLiteQuery
                val interceptors = extra as QueryInterceptorProgram
                queryHelper.javaClass
                query.sql
                interceptors.javaClass
                // No callback is available on this path, so it always fails
                throw NullPointerException()
            }

            1 -> GaugeManager.c(owner as GaugeManager, payload as String, extra as Record)
            else -> ConfigGetParameterHandler.a(owner as ConfigSource, payload as String, extra as ConfigContainer)
        }
    }

}
