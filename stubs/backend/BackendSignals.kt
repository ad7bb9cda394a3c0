// Stand-in for the backend's trading signals service (not served outside): the signals that its
// analysts publish on an asset (tests publish them), each a trend that holds until its actual_before
// for a deal that expires at expire_at; GET trading-signals/v1/trading_signals lists an asset's, and
// the socket's trading_signals topic pushes each new one.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.Date
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

internal class BackendSignals {

    private class Signal(val id: String, val ric: String, val trend: String, val actualBefore: Date, val expireAt: Date)

    private val signals = CopyOnWriteArrayList<Signal>()

    /** Publishes a signal on [ric]: the signal as the socket pushes it. */
    fun publish(ric: String, trend: String, actualBefore: Date, expireAt: Date): JsonObject =
        Signal(UUID.randomUUID().toString(), ric, trend, actualBefore, expireAt).also { signals += it }.let(::json)

    /** The signals published on [ric], newest first. */
    fun list(ric: String?): JsonArray = JsonArray().apply {
        signals.filter { it.ric == ric }.reversed().forEach { add(json(it)) }
    }

    private fun json(signal: Signal) = JsonObject().apply {
        addProperty("id", signal.id)
        addProperty("asset_ric", signal.ric)
        addProperty("trend", signal.trend)
        addProperty("actual_before", BackendStandIn.formatDate(signal.actualBefore))
        addProperty("expire_at", BackendStandIn.formatDate(signal.expireAt))
    }
}
