package analytics

import android.util.Log
import app.cookies.TradingApiServices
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
 * Sends analytics events to the click-stream collector: a signed-in user's to `v1/event`, a
 * guest's to `v1/unreg/event`, each with its own id and the device's time in UTC. Null values are
 * left out; a failed send is logged and dropped.
 */
class ClickStreamEventRepository(
    private val apiServices: () -> TradingApiServices,
    private val clock: () -> Long = System::currentTimeMillis,
) {
    fun trackAuthenticated(eventName: String, meta: Map<String, Any?>) =
        send(eventName) { apiServices().getClickStreamApiService().sendEvent(event(eventName, meta)) }

    fun trackAnonymous(eventName: String, meta: Map<String, Any?>) =
        send(eventName) { apiServices().unauthorizedClickStreamApiService.postUnregEvent(event(eventName, meta)) }

    @Suppress("UNCHECKED_CAST")
    private fun event(eventName: String, meta: Map<String, Any?>) = ClickStreamEvent(
        event = eventName,
        uuid = UUID.randomUUID().toString(),
        meta = meta.filterValues { it != null } as Map<String, Any>,
        clientTimestamp = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date(clock())),
    )

    private fun send(eventName: String, call: () -> Call<EmptyResponse>) {
        val request = try {
            call()
        } catch (e: IllegalStateException) {
            // No backend target yet (before the start has pointed the clients at it).
            Log.w(TAG, "click-stream event $eventName not sent: ${e.message}")
            return
        }
        request.enqueue(object : Callback<EmptyResponse> {
            override fun onResponse(call: Call<EmptyResponse>, response: Response<EmptyResponse>) {
                if (!response.isSuccessful) Log.w(TAG, "click-stream event $eventName refused: ${response.code()}")
            }

            override fun onFailure(call: Call<EmptyResponse>, t: Throwable) {
                Log.w(TAG, "click-stream event $eventName not sent", t)
            }
        })
    }

    private companion object {
        const val TAG = "ClickStream"
    }
}
