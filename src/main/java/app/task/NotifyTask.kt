/*
 * Either tells invalidation observers about a set of table names or, for any mode other than 0,
 * records a metric from a collector for a timestamp. The observer path walks the observer map
 * while holding the lock on its observers, so other code that synchronizes on the same object
 * cannot change it during the loop.
 */
package app.task

import collectors.Collector
import timing.Timestamp

class NotifyTask(val mode:Int, val owner:Any?, val payload:Any?): Runnable {

    override fun run() {
        when(mode) {
            0 -> {
                val tracker = owner as InvalidationTracker
                val tables = payload as Array<String>
                val observerMap = tracker.observerMap
                // Each notified observer gets this copy, so later changes to the caller's array do
                // not reach it.
                val set = tables.copyOf()
                observerMap.javaClass
                synchronized(observerMap.observers) {
                    val it = observerMap.observers.iterator()
                    while (it.hasNext()) {
                        val entry = it.next()
                        val observer = entry.key
                        val observerWrapper = entry.value
                        observer.javaClass
                        // Listener observers are skipped; all others are told about the tables
                        if (!(observer is InvalidationTracker.Listener)) {
                            observerWrapper.notify(set)
                        }
                    }
                }
            }

            else -> {
                val sc = owner as Collector
                val fromMs = payload as Timestamp
                val logger = Collector.logger
                // A null metric is skipped rather than added.
                val m = sc.toMetric(fromMs)
                if (m != null) {
                    sc.metrics.add(m)
                }
            }
        }
    }
}
