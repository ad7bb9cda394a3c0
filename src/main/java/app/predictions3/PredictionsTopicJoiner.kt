/*
 * Joins the "predictions" Phoenix topic each time the predictions socket reports Connected, but
 * only if the remote feature flag is enabled at construction. On every Connected emission it sends
 * a currency-specific prediction subscription, then a join request. The join reply callback logs
 * success, or on "error" schedules another join after NetworkTimeouts.fiveSecondsMillis.
 */
package app.predictions3

import android.util.Log
import phoenix.PhoenixChannels
import controllers.BonusController
import currency.CurrencyManager as CurrencyRepository
import diagnostics.Diagnostics
import app.predictions.RemoteFeatureFlow
import siGZ7Gr6osPava1xPb34Sm8zk2.NetworkTimeouts
import siGZ7Gr6osPava1xPb34Sm8zk2.ChannelEventHandler
import scheduler.Scheduler
import app.socket.ConnectionState
import com.lorremex.trading.data.websockets.phoenix.request.JoinTopicPhoenixRequest
import com.lorremex.trading.data.websockets.phoenix.request.prediction.PredictionSubscriptionRequest
import com.lorremex.trading.data.websockets.phoenix.response.BaseReplyPayload
import com.lorremex.trading.data.websockets.phoenix.topic.Topic
import dev.zacsweers.metro.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PredictionsTopicJoiner @Inject constructor(
    override val scope: CoroutineScope,
    predictionsAvailabilityConfig: RemoteFeatureFlow,
    private val predictionsSocketClient: PredictionsSocketRequestHandler,
    private val predictionsSocketConnectionRepository: PredictionsSocketConnection,
    private val currencyRepository: CurrencyRepository,
) : BonusController {

    /**
     * The flag is read once here, so enabling it later does not start joining.
     */
    init {
        if (predictionsAvailabilityConfig.isEnabled()) {
            joinPredictionsTopic()
        }
    }

    private fun joinPredictionsTopic() {
        // Collection lives in the injected scope, so later Connected emissions, such as after a
        // reconnect, resend both requests.
        scope.launch {
            predictionsSocketConnectionRepository.connectionState
                .collect { state ->
                    if (state is ConnectionState.Connected) {
                        // The subscription goes out before the join and uses the ISO code current
                        // at that moment.
                        subscribePredictions()
                        sendJoinTopicRequest()
                    }
                }
        }
    }

    private fun sendJoinTopicRequest() {
        val request = JoinTopicPhoenixRequest(predictionsTopic.topicName)
        predictionsSocketClient.sendRequest(request, createJoinCallback())
    }

    private fun subscribePredictions() {
        // With a null listener, replies to the subscription are not handled here.
        predictionsSocketClient.sendRequest(PredictionSubscriptionRequest(currencyRepository.getIsoCode()), listener = null)
    }

    /**
     * getValue throws NoSuchElementException if the predictions topic is missing from
     * PhoenixChannels.channels.
     */
    private fun createJoinCallback() = TopicJoinCallback(
        PhoenixChannels.channels.getValue(predictionsTopic.topic).replyEvent,
        this,
    )

    /**
     * Keeps a reference to the joiner so an error reply can resend the join, and passes the
     * channel's reply event name to the base handler.
     */
    private class TopicJoinCallback(
        assetName: String,
        private val joiner: PredictionsTopicJoiner,
    ) : ChannelEventHandler<BaseReplyPayload>(assetName) {
        override fun handle(data: BaseReplyPayload) {
            // Statuses other than "ok" and "error" are ignored.
            when (data.status) {
                "ok" -> {
                    Diagnostics.log(Log.DEBUG, "socket_topic", joinMessage)
                }
                "error" -> {
                    Diagnostics.log(Log.ERROR, "socket_topic", joinErrorMessage)
                    // Retry joining the topic after a delay
                    Scheduler.postDelayed(NetworkTimeouts.fiveSecondsMillis) {
                        joiner.sendJoinTopicRequest()
                    }
                }
            }
        }
    }

    companion object {
        private val predictionsTopic = Topic("predictions")

        private val TAG = PredictionsTopicJoiner::class.java.simpleName
        private val joinMessage = "$TAG Join to topic predictions"
        private val joinErrorMessage = "$TAG Failed to join topic predictions"
    }
}
