/*
 * Keeps one record per HTTP request path, holding its latest status and its start and end times in
 * a concurrent map. Every write goes through updateLog, so the first start or end time stored for
 * a path is kept and later calls only replace the status. markLoading stamps the start and
 * markFinished the end from the injected clock. getLogs turns each entry into a RequestLog with a
 * formatted start and a duration, sorted by start. Running it as a splash step clears every entry.
 */
package app.connection.state

import app.datetime.DateUtils2
import diagnostics.Diagnostics
import SeltaRia.SplashStep
import app.logo.SystemClock2
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.Duration.Companion.milliseconds
import okhttp3.HttpUrl
import tracking.RequestTracker
import tracking.RequestTracker.RequestStatus

class RequestLogTracker(
    private val systemTimeProvider: SystemClock2
) : SplashStep, RequestTracker {

    // Internal map to hold raw Long data during the request lifecycle
    private val requestLogs = ConcurrentHashMap<String, RequestLogData>()

    override fun addRequestLog(url: HttpUrl, status: RequestStatus, startTime: Long?, endTime: Long?) =
        recordRequest(url, status, startTime, endTime)

    fun recordRequest(url: HttpUrl, status: RequestStatus, startTimeMs: Long? = null, endTimeMs: Long? = null) {
        // Only the encoded path is the key, so calls for the same path with a different host or
        // query share one entry.
        val requestName = url.encodedPath
        updateLog(requestName, status, startTimeMs, endTimeMs)
    }

    // Times already stored for a request take precedence over the given ones.
    private fun updateLog(requestName: String, status: RequestStatus, startTimeMs: Long?, endTimeMs: Long?) {
        // compute runs atomically per key; e.g. markLoading at 100 then again at 200 keeps start
        // 100.
        requestLogs.compute(requestName) { _, existing ->
            val start = existing?.startMs ?: startTimeMs
            val end = existing?.endMs ?: endTimeMs

            RequestLogData(
                startMs = start,
                endMs = end,
                status = status
            )
        }
    }

    fun getLogs(): List<RequestLog> {
        return requestLogs.map { (requestName, data) ->
            data.toRequestLog(requestName)
        }.sortedWith(RequestLogComparator())
    }

    fun markFinished(requestName: String, status: RequestStatus) {
        // For a name never marked loading this creates an entry with a null start, so its duration
        // stays null.
        updateLog(requestName, status, null, systemTimeProvider.now())
    }

    fun markLoading(requestName: String) {
        updateLog(requestName, RequestStatus.LOADING, systemTimeProvider.now(), null)
    }

    override suspend fun execute() = reset()

    suspend fun reset() {
        try {
            requestLogs.clear()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Diagnostics.report(
                IllegalStateException("${this::class.simpleName}: reset failed", e)
            )
        }
    }

    // Comparator for RequestLog objects based on their start time.
    private class RequestLogComparator : Comparator<RequestLog> {
        /**
         * This compares the formatted start strings, not the raw milliseconds.
         */
        override fun compare(a: RequestLog, b: RequestLog): Int {
            // compareValues orders nulls first.
            return compareValues(a.start, b.start)
        }
    }

    private data class RequestLogData(
        val startMs: Long?,
        val endMs: Long?,
        val status: RequestStatus
    )

    private fun RequestLogData.toRequestLog(
        requestName: String
    ): RequestLog {
        /**
         * For start 1000 and end 2500 this yields "1.5s".
         */
        val duration = if (startMs != null && endMs != null) {
            (endMs - startMs).milliseconds.toString()
        } else {
            null
        }

        return RequestLog(
            requestName = requestName,
            start = startMs?.let { DateUtils2.formatIsoUtc(it) },
            duration = duration,
            status = status,
        )
    }

    data class RequestLog(
        val requestName: String,
        // This holds the final, FORMATTED string, only when needed
        val start: String?,
        val duration: String?,
        val status: RequestStatus,
    )
}
