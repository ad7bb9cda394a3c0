package Diagnostics

import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Reports non-fatal problems found while reading data (unknown payloads, missing fields): each
 * one is written to the log and handed to every registered sink, such as a crash reporter.
 */
object Reporter {
    private const val TAG = "Reporter"

    fun interface Sink {
        fun onReport(throwable: Throwable)
    }

    private val sinks = CopyOnWriteArrayList<Sink>()

    fun addSink(sink: Sink) {
        sinks.addIfAbsent(sink)
    }

    fun removeSink(sink: Sink) {
        sinks.remove(sink)
    }

    fun report(throwable: Throwable) {
        Log.w(TAG, throwable.message, throwable)
        sinks.forEach { it.onReport(throwable) }
    }
}
