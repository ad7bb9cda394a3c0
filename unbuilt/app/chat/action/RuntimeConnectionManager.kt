package app.chat.action

import auth.AuthenticationErrorHandler
import faye.SunCoFayeClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import model.ConnectionStatus
import model.PushTokenEvent
import app.conversation.sendmessage.RefreshUserUseCase
import useraction.UserActionProcessorRepository
import zendesk.logger.Logger
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Connection manager with real-time connection awareness.
 * 
 * This class manages the realtime connection system by monitoring ConnectivityObserver status changes
 * and SunCoFayeClient connection events. It automatically starts realtime connections based on
 * network connectivity and provides user-initiated connection controls.
 * 
 * Key responsibilities:
 * - Monitor network connectivity changes and trigger realtime connections
 * - Track SunCoFayeClient connection status
 * - Provide a combined connection status built from the network and realtime status
 * - Disconnect when authentication events require it
 * - Trigger a user refresh when the realtime connection is established
 */
class RuntimeConnectionManager(
    private val eventDispatcher: EventDispatcher,
    private val connectivityObserver: TimerFormatter,
    private val coroutineScope: CoroutineScope,
    private val sunCoFayeClient: SunCoFayeClient,
    private val userActionProcessorRepository: UserActionProcessorRepository,
    private val refreshUserUseCase: RefreshUserUseCase,
    private val authenticationErrorHandler: AuthenticationErrorHandler
) {

    private var connectionJob: Job? = null
    private var disconnectionJob: Job? = null
    
    /**
     * This stays DISCONNECTED until the combined flow emits its first value.
     */
    private val _status = MutableStateFlow(ConnectionStatus.DISCONNECTED)
    val status: StateFlow<ConnectionStatus> = _status
    
    // Used to prevent multiple concurrent refresh calls when rapid state changes occur
    private val refreshInProgress = AtomicBoolean(false)
    
    /**
     * Nulling the job makes the isActive check treat the monitor as absent, so it can be started
     * again.
     */
    private fun cancelConnectionMonitor() {
        connectionJob?.cancel()
        connectionJob = null
    }

    private fun cancelDisconnectionMonitor() {
        disconnectionJob?.cancel()
        disconnectionJob = null
    }

    init {
        connectivityObserver.startObserving()
        startConnectionMonitoring()
        startDisconnectionMonitoring()
    }

    /**
     * Starts monitoring network connectivity and realtime connection status.
     * Automatically updates the combined connection status, dispatches events,
     * and triggers user refresh when realtime connection is established.
     * 
     * Uses a state variable to prevent multiple concurrent refresh calls during rapid state changes.
     */
    private fun startConnectionMonitoring() {
        // init already launched this job, so a call here only relaunches it after stopRealtime or
        // after the job has ended.
        val existingJob = connectionJob
        if (existingJob?.isActive == true) {
            Logger.w(tag = LOG_TAG, "Connection monitoring is already active. Skipping startConnectionMonitoring.")
            return
        }

        connectionJob = coroutineScope.launch {
            combine(
                connectivityObserver.observeConnectivity(),
                sunCoFayeClient.statusFlow
            ) { networkStatus, realtimeStatus ->
                Logger.d(tag = LOG_TAG, "Combining status - Network: $networkStatus, Realtime: $realtimeStatus")
                // Network DISCONNECTED always wins. For example, network DISCONNECTED with
                // realtime CONNECTED_REALTIME gives DISCONNECTED, and network CONNECTED with
                // realtime DISCONNECTED gives CONNECTED.
                val connectionStatus = when {
                    networkStatus == ConnectionStatus.DISCONNECTED -> ConnectionStatus.DISCONNECTED

                    // Network is available, so report realtime status directly.
                    realtimeStatus == ConnectionStatus.CONNECTED_REALTIME -> ConnectionStatus.CONNECTED_REALTIME
                    realtimeStatus == ConnectionStatus.CONNECTING_REALTIME -> ConnectionStatus.CONNECTING_REALTIME

                    // Realtime is not yet up or established.
                    // Report CONNECTED only when the network is connected, otherwise DISCONNECTED.
                    networkStatus == ConnectionStatus.CONNECTED -> ConnectionStatus.CONNECTED
                    else -> ConnectionStatus.DISCONNECTED
                }
                connectionStatus
            }
                .distinctUntilChanged()
                .collect { combinedStatus: ConnectionStatus ->
                    onStatusChanged(combinedStatus)
                }
        }
    }

    private suspend fun onStatusChanged(newStatus: ConnectionStatus) {
        Logger.d(tag = LOG_TAG, "Combined status changed: ${_status.value} -> $newStatus")
        // The state is set before dispatching, so handlers that read status see the new value.
        _status.update { newStatus }
        eventDispatcher.dispatch(
            listOf(PushTokenEvent.ConnectionStatusChanged(newStatus))
        )

        // CONNECTED means the network is up but realtime is neither connecting nor connected,
        // which is the case for a connect attempt.
        if (newStatus == ConnectionStatus.CONNECTED) {
            connectIfReadyImpl()
        }

        // When we get realtime status, trigger refresh of the user.
        if (newStatus == ConnectionStatus.CONNECTED_REALTIME) {
            // Only the caller that flips the flag from false to true launches a refresh. A repeat
            // CONNECTED_REALTIME during a running refresh is skipped, not queued.
            if (refreshInProgress.compareAndSet(false, true)) {
                coroutineScope.launch {
                    try {
                        Logger.d(tag = LOG_TAG, "Triggering user refresh on realtime connection")
                        refreshUserUseCase.refreshUser()
                    } finally {
                        // This is reset in finally so a failed or cancelled refresh doesn't block
                        // every later one.
                        refreshInProgress.set(false)
                    }
                }
            } else {
                Logger.d(tag = LOG_TAG, "Skipping user refresh - refresh already in progress")
            }
        }
    }
/**
 * Starts monitoring for critical authentication events that require disconnection from realtime services.
 * Listens for user revocation and re-authentication requirements from the AuthenticationErrorHandler,
 * and disconnects the realtime connection when such events occur.
 */
    private fun startDisconnectionMonitoring() {
        // As with connectionJob, an active job is kept, so repeated startRealtime calls don't add
        // a second listener.
        val existingJob = disconnectionJob
        if (existingJob?.isActive == true) {
            Logger.w(tag = LOG_TAG, "Disconnection event monitoring is already active. Skipping startDisconnectionEventMonitoring.")
            return
        }
        disconnectionJob = coroutineScope.launch {
           // stopRealtime cancels disconnectionJob, which is the job running this loop, so no
           // further event is handled after the first UserRevoked or ReauthRequired.
           for (event in authenticationErrorHandler.disconnectionEvents()) {
               Logger.d(tag = LOG_TAG, "Received disconnection event: $event")
               when (event) {
                   is AuthenticationErrorHandler.DisconnectionEvent.UserRevoked -> {
                       Logger.d(tag = LOG_TAG, "Disconnecting due to user revocation")
                       stopRealtime()
                   }
                   is AuthenticationErrorHandler.DisconnectionEvent.ReauthRequired -> {
                       Logger.d(tag = LOG_TAG, "Disconnecting due to re-authentication requirement")
                       stopRealtime()
                   }
               }
           }
        }

    }

    /**
     * Connects to the realtime system if the client is currently disconnected and the user
     * has conversations; otherwise logs why the connection attempt is skipped.
     * 
     * This method is called automatically by the connection monitor when the combined status
     * becomes CONNECTED, or manually by the user via startRealtime().
     */
    private suspend fun connectIfReadyImpl() {
        // A connect is tried only from DISCONNECTED, so a client already connecting or connected
        // is left alone.
        if (sunCoFayeClient.statusFlow.value == ConnectionStatus.DISCONNECTED) {
            val userNeedsConnection = userActionProcessorRepository.fetchUserUpdate().conversations.isNotEmpty()

            // A user with no conversations gets no realtime connection. A later CONNECTED status
            // change retries the check.
            if (userNeedsConnection) {
                sunCoFayeClient.connect()
                return
            }
        }

        // This is reached when the client wasn't DISCONNECTED or the user had no conversations.
        // Both values are read again for the log.
        val fayeStatus = sunCoFayeClient.statusFlow.value
        val userUpdate = userActionProcessorRepository.fetchUserUpdate()

        Logger.i(LOG_TAG, """"Skipping connection attempt as the faye client is $fayeStatus.
                        |User has ${userUpdate.conversations.size} conversations.
    """.trimMargin())
    }

    /**
     * Starts the realtime connection system and monitoring.
     * 
     * This method can be called by the user to start realtime connections and real-time
     * connection status monitoring.
     * 
     * **Behavior:**
     * - Starts connectivity observation
     * - Initiates connection if the realtime client is disconnected AND conversations exist
     * - Starts connection monitoring for real-time status updates
     * - Starts monitoring for disconnection events
     * - If any condition fails, monitoring starts but connection is deferred
     */
    suspend fun startRealtime() {
        Logger.d(tag = LOG_TAG, "Starting realtime connection system")
        connectivityObserver.startObserving()
        // This connects right away instead of waiting for the monitor's first CONNECTED emission.
        connectIfReadyImpl()
        startConnectionMonitoring()
        startDisconnectionMonitoring()
    }

    /**
     * Stops realtime connections and disconnects from all realtime services.
     * 
     * Sequence of operations:
     * 1. Cancel connection monitoring job (prevents automatic reconnections)
     * 2. Cancel disconnection event monitoring job
     * 3. Stop connectivity observation
     * 4. Disconnect from SunCoFaye
     * 
     * This method can be called by the user to stop all realtime connections.
     */
    fun stopRealtime() {
        Logger.d(tag = LOG_TAG, "Stopping realtime connection system")
        // The monitors are cancelled before disconnect(). Otherwise, with the network still up,
        // the realtime drop would combine to CONNECTED and connectIfReadyImpl would reconnect at
        // once.
        cancelConnectionMonitor()
        cancelDisconnectionMonitor()
        connectivityObserver.stopObserving()
        sunCoFayeClient.disconnect()
    }

    companion object {
        private const val LOG_TAG = "RuntimeConnManager"
    }
}
