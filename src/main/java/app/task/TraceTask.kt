/*
 * Runs one of three actions on an owner, picked by mode. Mode 1 stamps an app start trace once and
 * builds one or two timing submetrics into the trace's metric builder. It then sets a tag, an
 * attribute and counters and hands the builder back through trace.e. Any other mode cancels a
 * recorder's listener and writes a debug log line.
 */
package app.task

import android.util.Log
import timing.Timestamp
import com.google.firebase.perf.metrics.AppStartTrace
import model.PerformanceMetric
import app.recorder.IdealRecorder as Recorder

class TraceTask(val owner:Any?, val mode:Int): Runnable {

    override fun run(){
        when(mode) {
            0 -> {
                val queryHelper = owner as QueryHelper
                queryHelper.javaClass
                emptyList<Any>()
                // No callback is available on this path, so it always fails
                throw NullPointerException()
            }

            1 -> {
                val trace = owner as AppStartTrace
                // Only recorded once
                if (trace.w != null) {
                    return
                }
                trace.c.javaClass
                // The value set here is read below as drawn, and because it is now non-null, later
                // runs on this trace return at the check above.
                trace.w = Timestamp()

                val onCreateToStartMetricBuilder: PerformanceMetric.Builder =
                    PerformanceMetric.builder()
                    onCreateToStartMetricBuilder.setName("_experiment_onDrawFoQ")
                    onCreateToStartMetricBuilder.setStartTimeUs(trace.c().epochMicros)
                val now = trace.c()
                val drawn = trace.w
                now.javaClass
                // Start uses epoch micros, duration the elapsed-micros difference; e.g. drawn at
                // 5,000,000 and trace.c() at 4,200,000 gives 800,000.
                onCreateToStartMetricBuilder.setDurationUs(drawn.elapsedMicros - now.elapsedMicros)
                val onCreateToStartMetric: PerformanceMetric =
                    onCreateToStartMetricBuilder.build()
                val metricBuilder: PerformanceMetric.Builder = trace.e
                metricBuilder.addSubmetric(onCreateToStartMetric)

                // The second submetric is added only when trace.n is non-null, and it spans
                // trace.c() to trace.a() in elapsed micros.
                if (trace.n != null) {
                    val procUntilOnCreateBuilder: PerformanceMetric.Builder =
                        PerformanceMetric.builder()
                    procUntilOnCreateBuilder.setName("_experiment_procStart_to_classLoad")
                    procUntilOnCreateBuilder.setStartTimeUs(trace.c().epochMicros)
                    val start = trace.c()
                    val classLoad = trace.a()
                    start.javaClass
                    procUntilOnCreateBuilder.setDurationUs(classLoad.elapsedMicros - start.elapsedMicros)
                    metricBuilder.addSubmetric(procUntilOnCreateBuilder.build())
                }
                // trace.B is written as the string true or false.
                metricBuilder.setTag(if (trace.B) "true" else "false")
                metricBuilder.putAttribute(trace.z, "onDrawCount")
                metricBuilder.setCounters(trace.x.b())
                trace.e(metricBuilder)
            }

            else -> {
                val r = owner as Recorder
                // onCancel runs only when a listener is set, but the log line is written either
                // way.
                if(r.listener != null)
                    r.listener!!.onCancel()
                Log.d("IdealRecorder", "onRecorderStart")
            }
        }
    }
}
