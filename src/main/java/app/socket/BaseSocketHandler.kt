/*
 * Wraps an AbstractSocketClient and relays its close, strategy and failure callbacks to registered
 * WebSocketListeners, logging each one. Subclasses supply the connection request. connect sends it
 * only when the client is not connected, while onReconnected resends it through the client's
 * fallback path. Per-event flows are built lazily and cached in two maps, and subscription hooks
 * clear both entries.
 */
package app.socket

import kotlinx.coroutines.flow.MutableSharedFlow
import app.flow2.createSharedFlowWithReplay
import app.flow2.shareWithSubscriptionHooks
import siGZ7Gr6osPava1xPb34Sm8zk2.AbstractSocketClient
import app.websocket.RetryStrategy as ConnectionStrategy
import com.lorremex.trading.data.websockets.phoenix.response.PhoenixData
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import okhttp3.Request
import app.websocket.listener.WebSocketListener

abstract class BaseSocketHandler(
    private val baseSocketClient: AbstractSocketClient
) : Diagnostics.SocketLifecycle {

    /**
     * Being a set, adding the same listener twice still notifies it once per callback.
     */
    private val listeners: MutableSet<WebSocketListener> = mutableSetOf()

    /**
     * Source shared flows keyed by channel event, each created with replay.
     */
    protected val pendingEvents = ConcurrentHashMap<String, MutableSharedFlow<PhoenixData>>()
    /**
     * Derived flows handed to callers, cached so repeated requests for one event return the same
     * instance.
     */
    protected val eventFlows = ConcurrentHashMap<String, Flow<PhoenixData>>()

    private val listenerBridge = object : SocketListener {
        override fun onClosed(code: Int, reason: String) {
            logInfo("Socket service disconnected. code: $code, reason: $reason")
            listeners.forEach {
                it.onClosed(code, reason)
            }
        }

        override fun onStrategySelected(connectionStrategy: ConnectionStrategy) {
            logInfo("Socket service connected. ConnectionStrategy: ${connectionStrategy::class.simpleName}")
            listeners.forEach {
                it.onConnectionStrategy(connectionStrategy)
            }
        }

        override fun onFailure(throwable: Throwable) {
            logError("Socket service error. $throwable")
            listeners.forEach {
                it.onError(throwable)
            }
        }
    }

    /**
     * The bridge reads the listener set at callback time, so listeners added after construction
     * are still notified.
     */
    init {
        baseSocketClient.setListener(listenerBridge)
    }

    override val tag: String
        get() = "socket_connection"
    override val socketClass: Class<*>
        get() = this::class.java

    open fun addListener(listener: WebSocketListener) {
        listeners.add(listener)
    }

    open fun isConnected(): Boolean {
        return baseSocketClient.isConnected()
    }

    open fun onReconnected() {
        logInfo("Socket service reconnected")
        listeners.forEach {
            it.onOpen()
        }
        // Listeners hear onOpen before the initial request is resent via the fallback send.
        baseSocketClient.sendRequestFallback(createRequest())
    }

    open fun connect() {
        if (!isConnected()) {
            // When already connected, neither listeners nor the client are touched.
            listeners.forEach { it.onOpen() }
            baseSocketClient.sendRequest(createRequest())
        }
    }

    open fun disconnect() {
        baseSocketClient.disconnect()
    }

    /**
     * Method to create initial connection request
     */
    protected abstract fun createRequest(): Request

    /**
     * Returns the cached flow for [channelEvent], creating and caching it on first use.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : PhoenixData> getEventFlow(channelEvent: String): Flow<T> =
        eventFlows.getOrPut(channelEvent) {
            pendingEvents.getOrPut(channelEvent) {
                createSharedFlowWithReplay()
            }.shareWithSubscriptionHooks {
                // Dropping both entries means the next getEventFlow for this event builds a fresh
                // source and derived flow.
                pendingEvents.remove(channelEvent)
                eventFlows.remove(channelEvent)
            }
        } as Flow<T>
}
