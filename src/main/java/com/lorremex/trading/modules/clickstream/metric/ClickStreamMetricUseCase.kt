package com.lorremex.trading.modules.clickstream.metric

import android.util.Log
import app.remote.api.ClickStreamApi2
import com.lorremex.trading.data.EmptyResponse
import com.lorremex.trading.data.types.ClickStreamEvent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Sends click-stream events to the collector (`v1/event`), each with its own id and the device's
 * time in UTC. Sending runs in the background; a failed send is logged and dropped, so tracking
 * never stops the screen that reports.
 */
class ClickStreamMetricUseCase internal constructor(
    private val api: () -> ClickStreamApi2,
    private val clock: () -> Long = System::currentTimeMillis,
) {
    fun trackEvent(event: ClickStreamEvent2, meta: Map<String, Any> = emptyMap()) {
        val body = ClickStreamEvent(
            event = event.eventName,
            uuid = UUID.randomUUID().toString(),
            meta = meta,
            clientTimestamp = timestamp(clock()),
        )
        val call = try {
            api().sendEvent(body)
        } catch (e: IllegalStateException) {
            // No backend target yet (before the session's start): the event is dropped.
            Log.w(TAG, "click-stream event ${event.eventName} not sent: ${e.message}")
            return
        }
        call.enqueue(object : Callback<EmptyResponse> {
            override fun onResponse(call: Call<EmptyResponse>, response: Response<EmptyResponse>) {
                if (!response.isSuccessful) {
                    Log.w(TAG, "click-stream event ${event.eventName} refused: ${response.code()}")
                }
            }

            override fun onFailure(call: Call<EmptyResponse>, t: Throwable) {
                Log.w(TAG, "click-stream event ${event.eventName} not sent", t)
            }
        })
    }

    /** The same as [trackEvent], under the name some callers use. */
    fun sendEvent(event: ClickStreamEvent2) = trackEvent(event)

    private fun timestamp(timeMs: Long): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date(timeMs))

    private companion object {
        const val TAG = "ClickStream"
    }
}
