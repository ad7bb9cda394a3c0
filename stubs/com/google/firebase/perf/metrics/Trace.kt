// Stand-in for Firebase Performance Monitoring's trace (see README): it times itself and keeps
// its metrics in memory.
package com.google.firebase.perf.metrics

class Trace internal constructor(val name: String) {

    private val metrics = mutableMapOf<String, Long>()
    var startNanos: Long = 0
        private set
    var durationNanos: Long = -1
        private set

    fun start() {
        startNanos = System.nanoTime()
    }

    fun stop() {
        durationNanos = System.nanoTime() - startNanos
    }

    fun putMetric(metricName: String, value: Long) {
        metrics[metricName] = value
    }

    fun getLongMetric(metricName: String): Long = metrics[metricName] ?: 0
}
