/*
 * Keeps the user's verifiable documents in a state flow that starts as null, is filled by
 * loadDocuments and is reset by clearDocuments. It also relays document verification status events
 * from the user socket channel to collectors of status as GREEN or RED.
 */
package app.verification

import app.flow2.createSharedFlowWithDefaultBuffer
import app.flow2.observableDefault
import app.flow2.onStartAndCompletion
import websockets.WebSockets
import phoenix.PhoenixChannels
import siGZ7Gr6osPava1xPb34Sm8zk2.ChannelEventHandler

import com.lorremex.trading.data.types.VerifiableDocument
import com.lorremex.trading.data.websockets.phoenix.response.DocVerificationChangedStatusEvent

import dev.zacsweers.metro.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class VerificationDocumentsViewModel @Inject constructor(
    private val userVerificationDataLoader: VerificationDataLoader,
    private val webSocketClient: WebSockets
) {

    /**
     * Null means not loaded or cleared, which is distinct from an empty loaded list.
     */
    private val mutableDocuments = MutableStateFlow<List<VerifiableDocument>?>(null)
    val documentsFlow: Flow<List<VerifiableDocument>?> = mutableDocuments
    var documents by mutableDocuments.observableDefault()
        private set

    private val statusFlow = createSharedFlowWithDefaultBuffer<DocVerificationStatus>()

    // The socket listener is only registered while the status flow is being collected.
    val status: Flow<DocVerificationStatus> = statusFlow.onStartAndCompletion(
        onStart = { webSocketClient.addListener(statusSubscriber)
        },
        onCompletion = {
            webSocketClient.removeListener(statusSubscriber)
        }
    )

    /**
     * Declared after status, but it is referenced only inside those lambdas, which run at
     * collection time, so it is set before use.
     */
    private val statusSubscriber = object : ChannelEventHandler<DocVerificationChangedStatusEvent>(
        PhoenixChannels.UserChannel.documentVerificationStatusChanged
    ) {
        override fun handle(data: DocVerificationChangedStatusEvent) = emitStatus(data.status)
    }

    private fun emitStatus(value: String) {
        // Any other value throws IllegalStateException inside the socket handler and emits
        // nothing.
        val status = when(value) {
            "green" -> DocVerificationStatus.GREEN
            "red" -> DocVerificationStatus.RED
            else -> error("Unsupported verification status: $value")
        }
        updateStatus(status)
    }

    private fun updateStatus(docVerificationChangedStatus: DocVerificationStatus) {
        // tryEmit does not suspend, so the non-suspending socket handler can call it.
        statusFlow.tryEmit(docVerificationChangedStatus)
    }

    fun clearDocuments() {
        documents = null
    }

    suspend fun loadDocuments() {
        // The previous list stays until the fetch returns, and a thrown failure leaves it
        // unchanged.
        documents = userVerificationDataLoader.fetchDocuments()
    }
}
