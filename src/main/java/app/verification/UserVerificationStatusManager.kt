/*
 * Tracks the user's verification request status as a state flow. refreshStatus loads the status
 * and maps its numeric code. After subscribe, two websocket listeners overwrite it when requested
 * or verified events arrive. unsubscribe removes both listeners and clears the status. status is
 * delegated to mutableStatus through observableDefault, and statusFlow exposes the flow read-only.
 */
package app.verification

import phoenix.PhoenixChannels.UserChannel
import app.flow2.observableDefault
import siGZ7Gr6osPava1xPb34Sm8zk2.ChannelEventHandler
import websockets.WebSockets
import com.lorremex.trading.data.types.VerificationStatus
import com.lorremex.trading.data.websockets.phoenix.response.PhoenixData
import dev.zacsweers.metro.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class UserVerificationStatusManager @Inject constructor(
    private val userVerificationDataLoader: VerificationDataLoader,
    private val webSocketClient: WebSockets
) {

    /**
     * Null until refreshStatus or a listener sets a value, and null again after unsubscribe.
     */
    private val mutableStatus = MutableStateFlow<RequestStatus?>(null)
    val statusFlow: StateFlow<RequestStatus?> = mutableStatus.asStateFlow()

    var status: RequestStatus? by mutableStatus.observableDefault()
        private set

    suspend fun refreshStatus() {
        // A code outside 1 to 3 makes toUiStatus throw, so the status stays as it was and the
        // exception reaches the caller.
        status = userVerificationDataLoader.fetchStatus().toUiStatus()
    }

    fun unsubscribe() {
        webSocketClient.removeListener(approvedListener)
        webSocketClient.removeListener(requestedListener)
        status = null
    }

    fun subscribe() {
        webSocketClient.addListener(requestedListener)
        webSocketClient.addListener(approvedListener)
    }

    /**
     * Each listener is one instance per manager, so removeListener in unsubscribe gets the same
     * object that subscribe added.
     */
    private val requestedListener: ChannelEventHandler<PhoenixData> = object :
        ChannelEventHandler<PhoenixData>(UserChannel.userVerificationRequested) {
        override fun handle(data: PhoenixData) {
            status = RequestStatus.REQUESTED
        }
    }

    private val approvedListener: ChannelEventHandler<PhoenixData> =
        object : ChannelEventHandler<PhoenixData>(UserChannel.userVerified) {
            override fun handle(data: PhoenixData) {
                status = RequestStatus.APPROVED
            }
        }

    // Maps the numeric verification code to the UI status.
    private fun VerificationStatus.toUiStatus(): RequestStatus {
        // For example, code 2 maps to REQUESTED.
        return when (code) {
            1 -> RequestStatus.NOT_REQUESTED
            2 -> RequestStatus.REQUESTED
            3 -> RequestStatus.APPROVED
            else -> error("Unsupported UserVerificationState $this")
        }
    }

}
