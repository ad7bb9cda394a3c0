/*
 * Answers both as a one-off read of the active network's capabilities and as a flow driven by
 * default-network callbacks. The flow starts with the current answer and drops repeated values.
 */
package app.vpn

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Whether the device's active network runs through a VPN: read by the crash reporters and shown
 * on the splash screen.
 */
class VpnStatusRepository(context: Context) {

    private val connectivityManager = context.getSystemService(ConnectivityManager::class.java)!!

    fun isEnabled(): Boolean =
        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            ?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true

    fun observeVpnStatus(): Flow<Boolean> = callbackFlow {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
                trySend(capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
            }

            // A lost network brings no capabilities, so the state is read again from whichever
            // network is active at that moment.
            override fun onLost(network: Network) {
                trySend(isEnabled())
            }
        }
        // The first value is sent before registering, so a collector gets an answer even when no
        // callback ever fires.
        trySend(isEnabled())
        connectivityManager.registerDefaultNetworkCallback(callback)
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()
}
