/*
 * Tracks whether the active network has validated internet access and publishes each value through
 * a replaying shared flow. A default-network callback rechecks the state when a network becomes
 * available, is lost or changes capabilities. Only a switch from offline to online calls refresh
 * on every registered Refreshable.
 */
package network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.util.Log
import app.cookies.Refreshable
import app.flow2.createSharedFlowWithReplay
import app.flow2.observableWithInitial
import kotlinx.coroutines.flow.Flow
import diagnostics.Diagnostics


private const val CONNECTIVITY_TAG = "network_connectivity"

class ModuleHolder (private val connectivityManager: ConnectivityManager, private val staleConnectionEvictors: Set<Refreshable>) {
    private val onlineState = createSharedFlowWithReplay<Boolean>()
    /**
     * Backed by onlineState through observableWithInitial with a starting value of false, so
     * onlineState must be declared first.
     */
    var isNetworkOnline: Boolean by observableWithInitial(onlineState, false)
        private set

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            Diagnostics.log(Log.DEBUG, CONNECTIVITY_TAG, "Connectivity available")

            onConnectionChanged()
        }

        override fun onLost(network: Network) {
            Diagnostics.log(Log.DEBUG, CONNECTIVITY_TAG, "Connectivity lost")

            // A loss only recomputes the state, and no evictors run because onConnectionChanged
            // refreshes them only on an offline-to-online switch.
            refreshOnlineState()
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            val validated = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)

            // Skipped while already online, so repeated capability updates on a validated network
            // do not refresh the evictors again.
            if (!isNetworkOnline && validated) {
                Diagnostics.log(Log.DEBUG, CONNECTIVITY_TAG, "Connectivity validated")

                onConnectionChanged()
            }
        }
    }

    init {
        refreshOnlineState()

        // Registered after the first check so the state is correct even before any callback fires;
        // networkCallback is already initialized above.
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    private fun refreshOnlineState() {
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        // A null active network or null capabilities both yield false.
        isNetworkOnline = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true

        Diagnostics.log(Log.DEBUG, CONNECTIVITY_TAG, "Connection changed isOnline: $isNetworkOnline")
    }

    private fun onConnectionChanged() {
        // Captured before refreshing: for example, offline followed by a validated network
        // refreshes every evictor, while online followed by online does nothing.
        val wasOffline = !isNetworkOnline

        refreshOnlineState()

        if (wasOffline && isNetworkOnline) {
            staleConnectionEvictors.forEach { it.refresh() }
        }
    }

    fun observeOnline(): Flow<Boolean> = onlineState
}
